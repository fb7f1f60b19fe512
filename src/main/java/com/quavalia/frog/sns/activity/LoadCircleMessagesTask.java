package com.quavalia.frog.sns.activity;

import com.quavalia.frog.sns.bean.UserInfoBean;
import com.quavalia.frog.system.image.BackgroundWorker;

import java.util.ArrayList;

/**
 * Loads one page of the stored circle messages about the user (type "0") and shows it. Page 0
 * replaces the list; later pages append. Works like CorrelationPageLoadTask does for
 * CorrelationMessageActivity.
 */
final class LoadCircleMessagesTask extends BackgroundWorker {
	private CircleMessageActivity activity;

	LoadCircleMessagesTask(CircleMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final void onPrepare() {
	}

	@Override
	protected final Object doInBackground() {
		return activity.dataHelper.loadCorrelations(activity.pageIndex, "0");
	}

	@SuppressWarnings("unchecked")
	@Override
	protected final void onResult(Object result) {
		CircleMessageActivity.removeContentView(activity, activity.emptyView);
		if (activity.pageIndex == 0) {
			activity.messages.clear();
		}
		int before = activity.messages.size();
		activity.messages.addAll((ArrayList<UserInfoBean>) result);
		// A full page of 10 moves on to the next page; a shorter one is the last.
		if (activity.messages.size() - before >= 10) {
			activity.pageIndex++;
			activity.listView.cancelRefresh();
		} else {
			activity.listView.onRefreshComplete();
		}
		activity.adapter.notifyDataSetChanged();
	}
}
