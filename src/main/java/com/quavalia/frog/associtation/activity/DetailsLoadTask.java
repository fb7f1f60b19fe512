/*
 * Fetches the association named by the activity's associationId for the current user. It stores
 * the returned AssociationBean in activity.association and calls refreshView.
 */
package com.quavalia.frog.associtation.activity;

import com.quavalia.frog.associtation.service.AssociationApi;
import com.quavalia.frog.associtation.bean.AssociationBean;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.image.BackgroundWorker;
import com.quavalia.frog.system.interf.TApplication;

final class DetailsLoadTask extends BackgroundWorker
{
	private AssociationDetailsActivity	activity;
	
	DetailsLoadTask(AssociationDetailsActivity activity)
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
		// A failed request leaves association and the views unchanged and shows nothing.
		if (response.isSuccess())
		{
			activity.association = (AssociationBean) response.getData();
			activity.refreshView();
		}
	}

	@Override
	protected final Object doInBackground()
	{
		AssociationApi api = new AssociationApi();
		return api.getAssociationInfo(activity.associationId, TApplication.dataManager.getUserNo());
	}
}
