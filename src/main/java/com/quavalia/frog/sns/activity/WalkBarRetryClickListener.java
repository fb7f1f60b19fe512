package com.quavalia.frog.sns.activity;

import android.view.View;

import com.quavalia.frog.R;
import com.quavalia.frog.system.activity.BaseActivity;

/**
 * Tapping the error view puts the loading view back, which loads the first page again.
 */
final class WalkBarRetryClickListener implements View.OnClickListener {
	private WalkBarActivity activity;

	WalkBarRetryClickListener(WalkBarActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		BaseActivity.removeViewSafely(activity.rootLayout, activity.emptyView);
		activity.pageNumber = 0;
		activity.pageIndex = 1;
		// createLoadingView calls loadData, which starts the load.
		activity.emptyView = activity.createLoadingView();
		BaseActivity.addViewBelow(activity.rootLayout, activity.emptyView, R.id.headview);
	}
}
