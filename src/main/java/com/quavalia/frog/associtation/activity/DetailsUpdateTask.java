/*
 * Saves the association's image path on the server, sending the current id and name,
 * activity.imagePath and an empty fourth value. onResult closes the loading dialog. On success it
 * toasts, redraws portraitImage from imagePath and broadcasts the association_info_update action
 * with no extras; on failure it toasts the server message.
 */
package com.quavalia.frog.associtation.activity;

import android.content.Intent;

import com.quavalia.frog.R;
import com.quavalia.frog.associtation.service.AssociationApi;
import com.quavalia.frog.associtation.bean.AssociationBean;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.BackgroundWorker;
import com.quavalia.frog.system.image.ImageDisplay;
import com.quavalia.frog.system.image.LoadingDialog;

final class DetailsUpdateTask extends BackgroundWorker
{
	private AssociationDetailsActivity	activity;
	
	DetailsUpdateTask(AssociationDetailsActivity activity)
	{
		this.activity = activity;
	}
	
	/**
	 * This task opens no dialog, yet onResult dismisses one.
	 */
	@Override
	protected final void onPrepare()
	{
		
	}

	@Override
	protected final void onResult(Object result)
	{
		LoadingDialog.dismissLoading();
		ResponseBean response = (ResponseBean) result;
		if (response.isSuccess())
		{
			AppHelper.showToast(activity, activity.getString(R.string.edit_ok));
			ImageDisplay.display(activity.portraitImage, 0, activity.imagePath);
			Intent intent = new Intent();
			intent.setAction("com.quavalia.frog.im.service.association_info_update");
			activity.sendBroadcast(intent);
		}
		else
		{
			AppHelper.showToast(activity, response.getInfo());
		}
	}

	@Override
	protected final Object doInBackground()
	{
		AssociationBean ass = activity.association;
		return new AssociationApi().updateAssociationInfo(ass.getAssociationId(),
				ass.getAssociationName(), activity.imagePath, "");
	}
}
