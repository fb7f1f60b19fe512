/*
 * Saves a new association introduction behind a loading dialog. doInBackground sends only the
 * association id and activity.introduce. onResult closes the dialog; on success it toasts, returns
 * the text to the caller and finishes. On failure it toasts the server message and keeps the
 * screen open.
 */
package com.quavalia.frog.associtation.activity;

import android.app.Activity;
import android.content.Intent;

import com.quavalia.frog.R;
import com.quavalia.frog.associtation.service.AssociationApi;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.BackgroundWorker;
import com.quavalia.frog.system.image.LoadingDialog;

final class UpdateIntroduceTask extends BackgroundWorker
{
	private UpdateAssociationIntroduceActivity	activity;
	
	UpdateIntroduceTask(UpdateAssociationIntroduceActivity activity)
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
		LoadingDialog.dismissLoading();
		ResponseBean response = (ResponseBean) result;
		if (response.isSuccess())
		{
			AppHelper.showToast(activity, activity.getString(R.string.edit_ok));
			Intent data = new Intent();
			// On success the saved text goes back to the caller under the
			// class_string_key_associationbean key, together with RESULT_OK.
			data.putExtra(activity.getString(R.string.class_string_key_associationbean), activity.introduce);
			activity.setResult(Activity.RESULT_OK, data);
			activity.finish();
		}
		else
		{
			AppHelper.showToast(activity, response.getInfo());
		}
	}

	@Override
	protected final Object doInBackground()
	{
		// The name and image arguments are empty strings here; only the introduction carries a
		// value.
		return new AssociationApi().updateAssociationInfo(activity.association.getAssociationId(), "", "", activity.introduce);
	}
}
