/*
 * Handles a click on a live-chat row's box: it shows the opening text and asks
 * LiveChatAdapter.switchLiveChat for state "1" or "0".
 */
package com.quavalia.frog.activities.adapter;

import android.view.View;

import com.quavalia.frog.R;
import com.quavalia.frog.system.interf.TApplication;

final class ChatCheckListener implements View.OnClickListener {

	private LiveChatAdapter adapter;
	private final ChatViewHolder holder;
	private final int position;

	ChatCheckListener(LiveChatAdapter adapter, ChatViewHolder holder, int position) {
		this.adapter = adapter;
		this.holder = holder;
		this.position = position;
	}
	@Override
	public final void onClick(View view) {
		// By the time a click is delivered the box has already toggled, so isChecked gives the
		// state the user wants, not the old one.
		if (holder.checkBox.isChecked()) {
			holder.messageView.setText(adapter.context.getString(R.string.opening));
			LiveChatAdapter.switchLiveChat(adapter, position, TApplication.dataManager.getUserNo(), adapter.items.get(position).getId(), "1");
		} else {
			holder.messageView.setText(adapter.context.getString(R.string.opening));
			LiveChatAdapter.switchLiveChat(adapter, position, TApplication.dataManager.getUserNo(), adapter.items.get(position).getId(), "0");
		}
	}


}
