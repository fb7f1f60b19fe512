/*
 * Handles a tap on the empty-list view by showing a loading view and starting the notice load
 * again through GroupNoticeActivity.loadNotices.
 */
package com.quavalia.frog.im.activity;

import android.view.View;

final class GroupNoticeRetryClickListener implements View.OnClickListener {
	private GroupNoticeLoadTask task;

	GroupNoticeRetryClickListener(GroupNoticeLoadTask task) {
		this.task = task;
	}

	@Override
	public final void onClick(View v) {
		GroupNoticeActivity.removeContent(task.activity, task.activity.emptyView);
		task.activity.emptyView = task.activity.createLoadingView();
		task.activity.showContent(task.activity.emptyView);
		// page is not reset first, so the load asks for whatever page the activity currently
		// holds.
		GroupNoticeActivity.loadNotices(task.activity);
	}
}
