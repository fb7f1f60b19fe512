/*
 * Hides the input bar whenever the list's scroll state changes; scroll position updates themselves
 * are ignored.
 */
package com.quavalia.frog.sns.activity;

import android.widget.AbsListView;

final class WalkBarInfoScrollListener implements AbsListView.OnScrollListener {

	private WalkBarInfoActivity	activity;

	WalkBarInfoScrollListener(WalkBarInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {
	}

	@Override
	public final void onScrollStateChanged(AbsListView arg0, int arg1) {
		// Runs on every state change, including the change when scrolling stops.
		this.activity.hideInputBar();
	}

}
