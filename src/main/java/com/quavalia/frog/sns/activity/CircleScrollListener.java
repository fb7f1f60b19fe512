/*
 * Clears the circle screen's comment input whenever the list's scroll state changes; scroll
 * position updates themselves do nothing.
 */
package com.quavalia.frog.sns.activity;

import android.widget.AbsListView;

final class CircleScrollListener implements AbsListView.OnScrollListener {

	private CircleActivity activity;

	CircleScrollListener(CircleActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		// Called for every state, including the return to idle.
		activity.resetInput();
	}
}
