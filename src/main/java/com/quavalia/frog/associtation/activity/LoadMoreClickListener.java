/*
 * Restarts the association list when the empty view is tapped. It hides the keyboard, swaps the
 * empty view for a fresh loading view and calls loadAssociationInfo.
 */
package com.quavalia.frog.associtation.activity;

import android.view.View;

final class LoadMoreClickListener implements View.OnClickListener
{
	private AssociationListTask	listTask;
	
	LoadMoreClickListener(AssociationListTask listTask)
	{
		this.listTask = listTask;
	}
	
	@Override
	public final void onClick(View v)
	{
		this.listTask.activity.titleView.hideKeyboard(false);
		this.listTask.activity.removeFullScreenView(this.listTask.activity.loadingView);
		this.listTask.activity.loadingView = this.listTask.activity.createLoadingView();
		// pageIndex is reset before loading, so the next list result clears the old rows.
		this.listTask.activity.pageIndex = 1;
		this.listTask.activity.addFullScreenView(this.listTask.activity.loadingView);
		this.listTask.activity.loadAssociationInfo();
	}
}
