/*
 * Attached to the generic error view of the address list. A tap hides the keyboard, removes the
 * error view through the activity and stores a new loading view in emptyView.
 */
package com.quavalia.frog.store.activity;

import android.view.View;

final class ListAddressRetryListener implements View.OnClickListener {
	private AddressLoadTask task;

	ListAddressRetryListener(AddressLoadTask task) {
		this.task = task;
	}

	@Override
	public final void onClick(View v) {
		task.activity.titleView.hideKeyboard(false);
		task.activity.removeContentView(task.activity.emptyView);
		task.activity.emptyView = task.activity.createLoadingView();
		task.activity.addContentView(task.activity.emptyView);
	}
}
