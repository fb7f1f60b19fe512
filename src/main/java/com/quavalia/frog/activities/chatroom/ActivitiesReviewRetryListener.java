/*
 * Swaps the review list's error row for a new loading panel, whose creation runs loadData and
 * requests the same page again.
 */
package com.quavalia.frog.activities.chatroom;

import android.view.View;

final class ActivitiesReviewRetryListener implements View.OnClickListener {
	private ActivitiesReviewLoadTask task;

	ActivitiesReviewRetryListener(ActivitiesReviewLoadTask task) {
		this.task = task;
	}

	@Override
	public void onClick(View v) {
		task.outer.removeFromLayout(task.outer.container, task.outer.errorView);
		task.outer.loadingView = task.outer.createLoadingView();
		task.outer.addFullView(task.outer.container, task.outer.loadingView);
	}
}
