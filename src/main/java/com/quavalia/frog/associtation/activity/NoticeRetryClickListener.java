/*
 * Replaces the empty-notice view with a loading view and reloads the notices at once.
 */
package com.quavalia.frog.associtation.activity;

import android.view.View;

// reloads the notices when the empty view is clicked
final class NoticeRetryClickListener implements View.OnClickListener
{

	private NoticeListLoadTask task;

	NoticeRetryClickListener(NoticeListLoadTask task)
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
		// Unlike NoticeRefreshClickListener, this listener does not reset pageIndex.
		task.activity.loadNotices();
	}
}
