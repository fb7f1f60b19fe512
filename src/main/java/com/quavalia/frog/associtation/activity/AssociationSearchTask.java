package com.quavalia.frog.associtation.activity;

import com.github.mikephil.charting.charts.g;
import com.quavalia.frog.associtation.bean.AssociationBean;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.image.BackgroundWorker;
import com.quavalia.frog.system.interf.TApplication;

import java.util.List;

/**
 * Loads one page of search results into resultList.
 */
final class AssociationSearchTask extends BackgroundWorker
{

	private AssociationSearchActivity activity;

	AssociationSearchTask(AssociationSearchActivity activity)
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
		if (response.isSuccess())
		{
			// 第一页
			if (1 == activity.pageIndex)
			{
				// Page 1 replaces the results; pageIndex advances only on success.
				activity.resultList.clear();
			}
			activity.resultList.addAll((List<AssociationBean>) response
					.getData());
			activity.resultAdapter.notifyDataSetChanged();
			activity.listView.cancelRefresh();
			activity.pageIndex++;
		}
		else
		{
			activity.listView.cancelRefresh();
		}
	}

	@Override
	protected final Object doInBackground()
	{
		// With an associationId, the keyword is searched within that association. Without one, the
		// search goes by city code.
		if (activity.associationId != null) {
			return activity.associationService.findAssociationList(
					activity.pageIndex + "", activity.keyword, "",
					activity.associationId, "");
		} else {
			// The city code goes as city too only when g.a passes for it; otherwise an empty string
			// is sent.
			if (g.a(TApplication.dataManager.getCityCode())) {
				return activity.associationService.findAssociationList(
						activity.pageIndex + "", activity.keyword, TApplication.dataManager.getCityCode(),
						activity.associationId, TApplication.dataManager.getCityCode());
			} else {
				return activity.associationService.findAssociationList(
						activity.pageIndex + "", activity.keyword, TApplication.dataManager.getCityCode(),
						activity.associationId, "");
			}
		}
	}
}
