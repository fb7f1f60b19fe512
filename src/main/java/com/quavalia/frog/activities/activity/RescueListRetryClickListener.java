/*
 * When the error view is clicked, removes it (loadingView) and puts a loading view below
 * refresh_root. The loading view is stored in emptyView, so the next RescueListLoadTask result
 * removes it.
 */
package com.quavalia.frog.activities.activity;

import android.view.View;

import com.quavalia.frog.R;

final class RescueListRetryClickListener implements View.OnClickListener
{
	private RescueListLoadTask task;
	
	RescueListRetryClickListener(RescueListLoadTask task){
		this.task = task;
	}
	
	@Override
	public final void onClick(final View view){
		RescueListActivity.removeViewSafely(this.task.activity.containerLayout, this.task.activity.loadingView);
		this.task.activity.emptyView = this.task.activity.createLoadingView();
		RescueListActivity.addViewBelow(this.task.activity.containerLayout, this.task.activity.emptyView, R.id.refresh_root);
	}
}
