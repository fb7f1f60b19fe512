/*
 * Loads one page of association notices per run and updates AssociationNoticeActivity. It appends
 * results, shows an empty view with retry or an error view with refresh, and drives the list's
 * refresh state. pageIndex advances only after a successful page, so a failed page is requested
 * again next time.
 */
package com.quavalia.frog.associtation.activity;

import android.view.View;

import com.quavalia.frog.R;
import com.quavalia.frog.associtation.service.AssociationApi;
import com.quavalia.frog.sns.message.ListItemViewFactory;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.BackgroundWorker;

import java.util.ArrayList;

final class NoticeListLoadTask extends BackgroundWorker
{

	final AssociationNoticeActivity activity;

	NoticeListLoadTask(AssociationNoticeActivity activity)
	{
		this.activity = activity;
	}

	@Override
	protected final void onPrepare()
	{
	}

	@Override
	protected final void onResult(Object result)
	{
		ResponseBean data = (ResponseBean) result;
		// Any placeholder view already showing is removed first, so each result leaves at most the
		// one view it adds.
		AssociationNoticeActivity.removeContentView(activity, activity.emptyView);
		if (data.isSuccess())
		{
			// 第一页
			if (1 == activity.pageIndex)
			{
				activity.noticeList.clear();
			}
			// pageCount holds the size before the append, so an unchanged size afterwards means
			// the page brought nothing.
			activity.pageCount = activity.noticeList.size();
			activity.noticeList
					.addAll((ArrayList) data.getData());
			if (activity.noticeList.size() == 0)
			{
				activity.listView.setVisibility(View.GONE);
				new ListItemViewFactory();
				activity.emptyView = ListItemViewFactory.createItemView(
						activity,
						R.drawable.search_failed,
						activity.getString(R.string.notice_list_empty), "",
						0, null);
				activity.emptyView
						.setOnClickListener(new NoticeRetryClickListener(this));
				activity.addContentView(activity.emptyView);
			}
			else
			{
				activity.listView.setVisibility(View.VISIBLE);
				// Refreshing ends when nothing new arrived or when the whole list holds fewer than
				// 10 notices. For example, 10 notices plus an empty page 2 gives 10 == 10.
				if ((activity.pageCount == activity.noticeList.size())
						|| (activity.noticeList.size() < Integer.parseInt("10")))
				{
					activity.listView.onRefreshComplete();
				}

			}
			activity.noticeAdapter.notifyDataSetChanged();
			activity.listView.cancelRefresh();
			activity.pageIndex++;
		}
		else
		{
			// For this status, an empty list cancels the refresh and a non-empty list completes
			// it.
			if (data.isStatus60039())
			{
				if (activity.noticeList.size() == 0)
				{
					activity.listView.cancelRefresh();
				}
				else
				{
					activity.listView.onRefreshComplete();
				}
			}
			else
			{
				activity.listView.cancelRefresh();
				// An error on page 1 replaces the screen with an error view. On later pages the
				// loaded notices stay and only a toast shows.
				if (1 == activity.pageIndex)
				{
					activity.emptyView = activity.createErrorView();
					activity.emptyView
							.setOnClickListener(new NoticeRefreshClickListener(
									this));
					activity.addContentView(activity.emptyView);
				}
				else
				{
					AppHelper.showToast(activity, data.getInfo());
				}
			}
		}
	}

	@Override
	protected final Object doInBackground()
	{
		AssociationApi api = new AssociationApi();
		// pageIndex is sent as a string.
		return api.getAssociationAnnouncements(activity.associationId,
				String.valueOf(activity.pageIndex));
	}

}
