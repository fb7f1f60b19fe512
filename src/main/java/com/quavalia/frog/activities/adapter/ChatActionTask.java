/*
 * Runs the live-switch request for one LiveChatAdapter row. doInBackground passes the user, the
 * chat id and the wanted state to ActivityApi.openActivityLive. onResult either stores that state
 * on the row and redraws, or shows the server's message as a toast.
 */
package com.quavalia.frog.activities.adapter;

import com.quavalia.frog.activities.api.ActivityApi;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.BackgroundWorker;

final class ChatActionTask extends BackgroundWorker {

	private LiveChatAdapter adapter;
	private final String chatId;
	private final int position;
	/**
	 * The switch value sent, "1" or "0" as passed by ChatCheckListener; it is also the value the
	 * row stores on success.
	 */
	private final String type;

	private final String userId;

	ChatActionTask(LiveChatAdapter adapter, final int position, final String type, final String userId, final String chatId) {
		this.adapter = adapter;
		this.position = position;
		this.type = type;
		this.userId = userId;
		this.chatId = chatId;
	}
	@Override
	protected final void onPrepare() {

	}
	@Override
	protected final Object doInBackground() {
		new ActivityApi();
		return ActivityApi.openActivityLive(userId, chatId, type);
	}
	@Override
	protected final void onResult(final Object object) {
		// Casts without a check, so doInBackground must yield a ResponseBean.
		final ResponseBean response = (ResponseBean) object;
		if (response.isSuccess()) {
			// On success, the row's live switch takes the type that was sent and the list redraws. position
			// must still index items, or this throws.
			adapter.items.get(position).setSwitch(type);
			adapter.notifyDataSetChanged();
		} else {
			AppHelper.showToast(adapter.context, response.getInfo());
		}
	}

}
