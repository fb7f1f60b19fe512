/*
 * Hides the comment input panel of a CircleCommentView whenever its list changes scroll state.
 */
package com.quavalia.frog.im.view;

import android.widget.AbsListView;

final class ListScrollListener implements AbsListView.OnScrollListener {

	private CircleCommentView chatView;

	ListScrollListener(CircleCommentView paramChatView) {
		this.chatView = paramChatView;
	}

	@Override
	public final void onScroll(AbsListView paramAbsListView,
			int paramInt1, int paramInt2, int paramInt3) {
	}

	@Override
	public final void onScrollStateChanged(
			AbsListView paramAbsListView, int paramInt) {
		// Runs on every state change, including the return to idle, so any scroll gesture closes
		// the panel.
		this.chatView.hideInputPanel();
	}
}
