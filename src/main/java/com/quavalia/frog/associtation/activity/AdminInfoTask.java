/*
 * Uploads the image at TApplication.tempImagePath while a loading dialog shows. On success it
 * stores the returned data as the activity's imagePath and calls loadAdminList. The dialog stays
 * open on success; on failure it is dismissed here and the server message is toasted.
 */
package com.quavalia.frog.associtation.activity;

import android.app.Activity;

import com.quavalia.frog.R;
import com.quavalia.frog.im.action.ContactAction;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.BackgroundWorker;
import com.quavalia.frog.system.image.LoadingDialog;
import com.quavalia.frog.system.interf.TApplication;

final class AdminInfoTask extends BackgroundWorker
{
	private AssociationAdminActivity	activity;
	
	AdminInfoTask(AssociationAdminActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	protected final void onPrepare()
	{
		LoadingDialog.showLoading(activity, activity.getString(R.string.data_creating));
	}

	@Override
	protected final void onResult(Object result)
	{
		ResponseBean response = (ResponseBean) result;
		if (response.isSuccess())
		{
			activity.setResult(Activity.RESULT_OK);
			// String.valueOf turns a null data value into the text "null" rather than null.
			activity.imagePath = String.valueOf(response.getData());
			activity.loadAdminList();
		}
		else
		{
			LoadingDialog.dismissLoading();
			AppHelper.showToast(activity, response.getInfo());
		}
	}

	@Override
	protected final Object doInBackground()
	{
		return new ContactAction().uploadFile(TApplication.tempImagePath);
	}
}
