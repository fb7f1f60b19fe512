/*
 * When the error view is tapped, hides the keyboard, resets pageIndex to 1 and replaces the error
 * view with a new loading view.
 */
package com.quavalia.frog.associtation.activity;

import android.view.View;

final class ReloadClickListener implements View.OnClickListener
{
	private AssociationListTask	listTask;
	
	ReloadClickListener(AssociationListTask listTask)
	{
		this.listTask = listTask;
	}
	
	@Override
	public final void onClick(View v)
	{
		this.listTask.activity.titleView.hideKeyboard(false);
		this.listTask.activity.removeFullScreenView(this.listTask.activity.loadingView);
		this.listTask.activity.pageIndex = 1;
		this.listTask.activity.loadingView = this.listTask.activity.createLoadingView();
		this.listTask.activity.addFullScreenView(this.listTask.activity.loadingView);
	}
}
