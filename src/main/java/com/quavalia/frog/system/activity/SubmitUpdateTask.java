/*
 * Submits the profile change prepared in an UpdateActivity through AccountApi.updateSignupUserInfo
 * and applies it locally. doInBackground passes the activity's fields, the stored sex and the mode
 * as strings. onResult dismisses the loading dialog and toasts the server's message. On success it
 * copies the changed values into dataManager according to the activity's mode, then finishes with
 * RESULT_OK.
 */
package com.quavalia.frog.system.activity;

import android.app.Activity;

import com.quavalia.frog.R;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.BackgroundWorker;
import com.quavalia.frog.system.image.LoadingDialog;
import com.quavalia.frog.system.interf.TApplication;

final class SubmitUpdateTask extends BackgroundWorker {

	private UpdateActivity activity;

	SubmitUpdateTask(UpdateActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	protected final void onPrepare() {
		LoadingDialog.showLoadingCancelable(activity,
				activity.getString(R.string.loading_login), false);
	}

	@Override
	protected final void onResult(Object result) {

		LoadingDialog.dismissLoading();
		ResponseBean response = (ResponseBean) result;
		// The server's info is toasted on every result, and success adds a second toast after it.
		AppHelper.showToast(this.activity, response.getInfo());

		if (response.isSuccess()) {
			AppHelper.showToast(this.activity,
					this.activity.getString(R.string.text_submit_success));
			// Real-name mode stores the name and id number and locks both; the id number is
			// written as both the current and the original value. A mode with no branch here, such
			// as bind-account, still finishes with RESULT_OK.
			if (UpdateActivity.UPDATE_MODE_REALNAME == activity.mode) {
				TApplication.dataManager.setName(this.activity.realName);
				TApplication.dataManager.lockName(true);
				TApplication.dataManager.setIdcard(this.activity.idNumber);
				TApplication.dataManager.setIdcardOriginal(this.activity.idNumber);
				TApplication.dataManager.setCardType(this.activity.accountType);
				TApplication.dataManager.lockIdcard(true);
			} else if (UpdateActivity.UPDATE_MODE_ACCOUNT_TYPE == activity.mode) {
				TApplication.dataManager.setSize(this.activity.selectedType);
			} else if (UpdateActivity.UPDATE_MODE_REMARK == activity.mode) {
				TApplication.dataManager.setNickname(this.activity.remark);
			} 
			this.activity.setResult(Activity.RESULT_OK);
			this.activity.finish();
		}

	}

	@Override
	protected final Object doInBackground() {
		// The empty string fills the sixth argument; flag is "1" in real-name mode and "0"
		// otherwise, as set in initViews.
		return activity.api.updateSignupUserInfo(activity.realName,
				String.valueOf(TApplication.dataManager.getSex()),
				activity.idNumber, String.valueOf(activity.selectedType),
				activity.remark, "", String.valueOf(activity.mode),
				activity.accountType, activity.flag);
	}
}
