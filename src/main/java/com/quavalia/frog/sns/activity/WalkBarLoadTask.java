package com.quavalia.frog.sns.activity;

import com.quavalia.frog.R;
import com.quavalia.frog.sns.bean.CircleBean;
import com.quavalia.frog.system.activity.BaseActivity;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.BackgroundWorker;

import java.util.ArrayList;

/**
 * Loads page pageIndex of the walk bar feed (post type "1") and shows it.
 */
final class WalkBarLoadTask extends BackgroundWorker {
	final WalkBarActivity activity;

	WalkBarLoadTask(WalkBarActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final void onPrepare() {
	}

	@Override
	protected final Object doInBackground() {
		return activity.requester.requestWalkBarList(String.valueOf(activity.pageIndex), "1", "");
	}

	@SuppressWarnings("unchecked")
	@Override
	protected final void onResult(Object result) {
		ResponseBean response = (ResponseBean) result;
		// The loading or error view goes first, whatever the outcome.
		BaseActivity.removeViewSafely(activity.rootLayout, activity.emptyView);
		if (response.isSuccess()) {
			ArrayList<CircleBean> list = (ArrayList<CircleBean>) response.getData();
			boolean firstPage = activity.pageIndex == 1;
			// Page 1 replaces the feed; later pages are appended.
			if (firstPage) {
				activity.circles.clear();
			}
			activity.circles.addAll(list);
			activity.adapter.notifyDataSetChanged();
			if (firstPage) {
				// Local posts still marked as sending are marked failed, then the unsent walk
				// bar posts are put back on top so they can be resent.
				WalkBarActivity.updateSendState(activity, "", "0");
				WalkBarActivity.requestPost(activity, "1");
			}
			// The counters advance only on success, so a failed page is asked for again.
			activity.pageIndex++;
			activity.pageNumber++;
			// A short page is the last one: pull-up stops until the next pull-down.
			if (list.size() < 10) {
				activity.listView.onRefreshComplete();
			} else {
				activity.listView.cancelRefresh();
			}
		} else if (response.isStatus60039()) {
			activity.listView.onRefreshComplete();
		} else {
			activity.listView.cancelRefresh();
			// An empty feed gets an error view to retry from; otherwise the items stay and only
			// the server's message shows.
			if (activity.circles.isEmpty()) {
				activity.emptyView = activity.createErrorView();
				activity.emptyView.setOnClickListener(new WalkBarRetryClickListener(activity));
				BaseActivity.addViewBelow(activity.rootLayout, activity.emptyView, R.id.headview);
			} else {
				AppHelper.showToast(activity, response.getInfo());
			}
		}
	}
}
