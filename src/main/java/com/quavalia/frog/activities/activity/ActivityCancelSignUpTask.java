/*
 * Cancels the current user's sign-up for the activity shown on an ActivitiesInfoActivity. Its
 * three hooks show a cancelable wait dialog, call ActivityApi.cancelSignup with the activity id
 * and TApplication.dataManager's id, and then dismiss the dialog and read the ResponseBean. On
 * success they roll the screen's shared activityBean back to not registered and refresh the member
 * count label and buttons.
 */
package com.quavalia.frog.activities.activity;

import android.app.Activity;

import com.quavalia.frog.R;
import com.quavalia.frog.activities.api.ActivityApi;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.BackgroundWorker;
import com.quavalia.frog.system.image.LoadingDialog;
import com.quavalia.frog.system.interf.TApplication;

/**
 * <p>Description:取消报名</p>
 */
final class ActivityCancelSignUpTask extends BackgroundWorker 
{
	private ActivitiesInfoActivity activity;
	ActivityCancelSignUpTask(ActivitiesInfoActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	protected final void onPrepare()
	{
		LoadingDialog.showLoadingCancelable(activity, activity.getString(R.string.s_common_wait), true);
	}

	@Override
	protected final Object doInBackground() 
	{
		return ActivityApi.cancelSignup(activity.activityBean.getId(), TApplication.dataManager.getId(), "");
	}

	@Override
	protected final void onResult(final Object result) 
	{
		LoadingDialog.dismissLoading();
		ResponseBean response = (ResponseBean) result;
		if (response.isSuccess()) {
			activity.activityBean.setIsRegistration(false);
			// The participant count is lowered locally instead of reloaded, e.g. 12 becomes 11, so
			// the label set next shows the new number.
			activity.activityBean.setNumber(activity.activityBean.getNumber() - 1);
			activity.memberCountView.setText(String.format(activity.getString(R.string.joner), activity.activityBean.getNumber()));
			activity.updateButtonVisibility();
			// RESULT_OK tells the screen that started this one, through the standard Activity
			// result, that the sign-up state changed.
			activity.setResult(Activity.RESULT_OK);
		}
		// The server's info text is shown whether the cancel worked or not.
		AppHelper.showToast(activity, response.getInfo());
	}
}
