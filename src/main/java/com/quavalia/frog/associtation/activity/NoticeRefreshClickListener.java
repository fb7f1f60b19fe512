/*
 * Replaces the error view with a loading view and resets paging to page 1, so the next load clears
 * and refills the notice list. No load is started here.
 */
package com.quavalia.frog.associtation.activity;

import android.view.View;

// resets paging when the error view is clicked
final class NoticeRefreshClickListener implements View.OnClickListener
{

	private NoticeListLoadTask task;

	NoticeRefreshClickListener(NoticeListLoadTask task)
	{
		this.task = task;
	}

	@Override
	public final void onClick(View view)
	{
		AssociationNoticeActivity.removeContentView(task.activity,
				task.activity.emptyView);
		task.activity.emptyView = task.activity.createLoadingView();
		task.activity.addContentView(task.activity.emptyView);
		task.activity.pageIndex = 1;
	}
}
