/*
 * Sends an edited association introduction in the background behind a loading dialog and reports a
 * failure as a toast.
 */
package com.quavalia.frog.associtation.activity;

import com.quavalia.frog.R;
import com.quavalia.frog.associtation.service.AssociationApi;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.BackgroundWorker;
import com.quavalia.frog.system.image.LoadingDialog;

final class UpdateAssociationTask extends BackgroundWorker
{

	private AssociationEditActivity activity;

	UpdateAssociationTask(AssociationEditActivity activity)
	{
		this.activity = activity;
	}

	@Override
	protected final void onPrepare()
	{
		// The dialog shows before the request and onResult dismisses it whatever the outcome.
		LoadingDialog.showLoading(activity,
				activity.getString(R.string.submission_ing));
	}

	@Override
	protected final void onResult(Object result)
	{
		LoadingDialog.dismissLoading();
		ResponseBean response = (ResponseBean) result;
		// Success shows nothing and the edit screen stays open; only a failure shows the server's
		// message.
		if (!response.isSuccess())
		{
			AppHelper.showToast(activity, response.getInfo());
		}
	}

	@Override
	protected final Object doInBackground()
	{
		// Only the introduction changes: name and image go as empty strings.
		return new AssociationApi().updateAssociationInfo(activity.association.getAssociationId(), "", "",
				activity.editText.getText().toString());
	}
}
