/*
 * Closes the face panel of a CircleCommentView if it is showing and restores the emoji icon on the
 * toggle button, without touching the soft keyboard.
 */
package com.quavalia.frog.im.view;

import android.view.View;

import com.quavalia.frog.R;

final class HidePanelClickListener implements View.OnClickListener {

	private CircleCommentView chatView;

	HidePanelClickListener(CircleCommentView paramChatView) {
		this.chatView = paramChatView;
	}

	@Override
	public final void onClick(View paramView) {
		if (this.chatView.faceView.isShown()) {
			this.chatView.faceView.setVisibility(View.GONE);
			this.chatView.faceToggleButton.setImageResource(R.drawable.btn_emoji);
		}
	}
}
