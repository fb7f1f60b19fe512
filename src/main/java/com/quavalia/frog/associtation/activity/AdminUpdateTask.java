/*
 * Saves the association's image path on the server and shows the outcome. doInBackground sends the
 * association's current id and name, activity.imagePath and an empty fourth value to
 * updateAssociationInfo. onResult closes the loading dialog, then on success toasts and redraws
 * avatarImage from imagePath; otherwise it toasts the server message.
 */
package com.quavalia.frog.associtation.activity;

import com.quavalia.frog.R;
import com.quavalia.frog.associtation.service.AssociationApi;
import com.quavalia.frog.associtation.bean.AssociationBean;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.BackgroundWorker;
import com.quavalia.frog.system.image.ImageDisplay;
import com.quavalia.frog.system.image.LoadingDialog;

final class AdminUpdateTask extends BackgroundWorker
{
	private AssociationAdminActivity	activity;
	
	AdminUpdateTask(AssociationAdminActivity activity)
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
			ImageDisplay.display(activity.avatarImage, 0, activity.imagePath);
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
