/*
 * Used for the status-60039 placeholder. A tap swaps the current empty view for a loading view and
 * stores it in emptyView, so the next result step removes it.
 */
package com.quavalia.frog.store.activity;

import android.view.View;

final class ErrorAddressRetryListener implements View.OnClickListener {
	private AddressLoadTask task;

	ErrorAddressRetryListener(AddressLoadTask task) {
		this.task = task;
	}

	@Override
	public final void onClick(View v) {
		AddressAdminActivity.removeViewSafely(task.activity.container, task.activity.emptyView);
		task.activity.emptyView = task.activity.createLoadingView();
		task.activity.addContentView(task.activity.emptyView);
	}
}
