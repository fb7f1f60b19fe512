/*
 * Loads one page of associations and updates the list screen. doInBackground chooses its request
 * arguments from associationId and the city code, and sends activity.pageIndex as the page. On
 * success, onResult clears the list for page 1, appends the new page, sets the tip text, shows an
 * empty view when needed and advances pageIndex. The task shares pageIndex, pageCount,
 * associations and loadingView with the activity and with the two click listeners it installs.
 */
package com.quavalia.frog.associtation.activity;

import android.view.View;

import com.github.mikephil.charting.charts.g;
import com.quavalia.frog.R;
import com.quavalia.frog.associtation.bean.AssociationBean;
import com.quavalia.frog.sns.message.ListItemViewFactory;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.BackgroundWorker;
import com.quavalia.frog.system.image.Logger;
import com.quavalia.frog.system.interf.TApplication;

import java.util.List;

final class AssociationListTask extends BackgroundWorker
{
	final AssociationActivity	activity;
	
	AssociationListTask(AssociationActivity activity)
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
		ResponseBean response = (ResponseBean) result;
		activity.removeFullScreenView(activity.loadingView);
		if (response.isSuccess())
		{
			if (1 == activity.pageIndex)
			{
				activity.associations.clear();
			}
			// pageCount holds the size before this page is appended, so the later check can see
			// whether the page added anything. For example, 10 before and 10 after means an empty
			// page.
			activity.pageCount = activity.associations.size();
			activity.associations.addAll((List<AssociationBean>) response.getData());
			if (activity.associationId != null)
			{
				if (activity.associations.size() != 0)
					activity.tipView.setText(String.format(activity.getString(R.string.associations_tips),
							((AssociationBean) activity.associations.get(0)).getMyAddAssCount()));
				else
					activity.tipView.setText(String.format(activity.getString(R.string.associations_tips),
							activity.associations.size()));
			}
			if (activity.associations.size() == 0)
			{
				activity.listView.setVisibility(View.GONE);
				activity.loadingView = ListItemViewFactory.createItemView(activity,
						R.drawable.icon_special, activity.getString(R.string.associations_empty), "", 0, null);
				activity.loadingView.setOnClickListener(new LoadMoreClickListener(this));
				activity.addFullScreenView(activity.loadingView);
			}
			else
			{
				activity.listView.setVisibility(View.VISIBLE);
				// onRefreshComplete is called when this page added nothing or the whole list holds
				// fewer than 10 entries. For example, 7 entries after page 1 triggers it.
				if (activity.pageCount == activity.associations.size()
						|| activity.associations.size() < Integer.parseInt("10"))
				{
					activity.listView.onRefreshComplete();
				}
			}
			activity.adapter.notifyDataSetChanged();
			activity.listView.cancelRefresh();
			activity.pageIndex++;
		}
		else if (response.isStatus60039())
		{
			// For status 60039 no data is added and pageIndex stays the same; only the list's
			// refresh state changes, depending on whether rows are already shown.
			if (activity.associations.size() == 0)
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
			// A failure on the first page puts up a tappable error view. On later pages the rows
			// stay and only a toast appears.
			if (1 == activity.pageIndex)
			{
				activity.loadingView = activity.createErrorView();
				activity.loadingView.setOnClickListener(new ReloadClickListener(this));
				activity.addFullScreenView(activity.loadingView);
			}
			else
			{
				AppHelper.showToast(activity, response.getInfo());
			}
		}
	}
	
	@Override
	protected final Object doInBackground()
	{
		Logger.log("CityCode=================>" + TApplication.dataManager.getCityCode());
		Object result = null;
		// With no association filter, the city code is the third argument, and also the fifth when
		// g.a returns true for it. With a filter, both city arguments are empty.
		if (activity.associationId == null)
		{
			if (g.a(TApplication.dataManager.getCityCode()))
			{
				result = activity.api.findAssociationList(String.valueOf(activity.pageIndex), "",
						TApplication.dataManager.getCityCode(), activity.associationId,
						TApplication.dataManager.getCityCode());
			}
			else
			{
				result = activity.api.findAssociationList(String.valueOf(activity.pageIndex), "",
						TApplication.dataManager.getCityCode(), activity.associationId, "");
			}
		}
		else
		{
			result = activity.api.findAssociationList(String.valueOf(activity.pageIndex), "", "",
					activity.associationId, "");
		}
		return result;
	}
}
