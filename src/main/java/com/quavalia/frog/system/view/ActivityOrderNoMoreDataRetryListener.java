/*
 * Click handler for the placeholder shown when status 60039 arrives with no orders: swaps it in
 * the loading container for a new loading view and keeps owner.emptyView pointing at that view.
 */
package com.quavalia.frog.system.view;

import android.view.View;

final class ActivityOrderNoMoreDataRetryListener implements View.OnClickListener {

	private ActivityOrderListLoadTask task;
	
	ActivityOrderNoMoreDataRetryListener(ActivityOrderListLoadTask task) {
		this.task = task;
	}

	@Override
	public final void onClick(View v) {
		ActivityOrderListView.removeFromLayout(task.owner.loadingContainer, task.owner.emptyView);
		task.owner.emptyView = task.owner.createLoadingView();
		ActivityOrderListView.addFullView(task.owner.loadingContainer, task.owner.emptyView);
	}

}
