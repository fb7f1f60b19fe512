/*
 * Replaces the task activity's error view with a loading view and resets paging to the first page.
 */
package com.quavalia.frog.im.activity;

import android.view.View;

final class GroupNoticeReloadClickListener implements View.OnClickListener {
	private GroupNoticeLoadTask task;

	GroupNoticeReloadClickListener(GroupNoticeLoadTask task) {
		this.task = task;
	}

	@Override
	public final void onClick(View v) {
		GroupNoticeActivity.removeContent(task.activity, task.activity.emptyView);
		task.activity.emptyView = task.activity.createLoadingView();
		task.activity.showContent(task.activity.emptyView);
		// Only page is reset here; this handler makes no load call itself.
		task.activity.page = 1;
	}
}
