/*
 * Binds a new phone number to the current user by sending userAction.bindPhone with the phone,
 * user id and code held on UpdatePhoneActivity. Success copies the phone into the shared user and
 * finishes with RESULT_OK. Failure shows the message, stops the countdown and re-enables the code
 * button.
 */
package com.quavalia.frog.system.activity;

import android.app.Activity;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.BackgroundWorker;
import com.quavalia.frog.system.image.LoadingDialog;
import com.quavalia.frog.system.interf.TApplication;
import com.quavalia.frog.system.user.AccountApi;

import java.util.HashMap;

final class UpdatePhoneTask extends BackgroundWorker {

	private UpdatePhoneActivity activity = null;

	UpdatePhoneTask(final UpdatePhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPrepare() {
		LoadingDialog.showLoadingCancelable(this.activity,
				this.activity.getString(R.string.loading), true);
	}

	@Override
	protected void onResult(final Object result) {
		// The dialog is closed first, whatever the result.
		LoadingDialog.dismissLoading();
		final ResponseBean response = (ResponseBean) result;
		if (response.isSuccess()) {
			TApplication.dataManager.setPhone(this.activity.phone);
			this.activity.setResult(Activity.RESULT_OK);
			this.activity.finish();
		} else {
			AppHelper.showToast(this.activity, response.getInfo());
			this.activity.handler.removeCallbacks(this.activity.countdownRunnable);
			this.activity.setCodeButtonEnabled(true);
		}
	}

	@Override
	protected Object doInBackground() {
		final AccountApi api = this.activity.api;
		final String phone = this.activity.phone;
		final String code = this.activity.code;
		// The parameters start from AppUtils.createParams for the named action and are sent with
		// AppUtils.request.
		final HashMap<String, String> params = AppUtils.createParams("userAction.bindPhone");
		params.put("phone", phone);
		// The user id is read from TApplication.dataManager, so a user must be loaded before this
		// task runs.
		params.put("c_user_id", TApplication.dataManager.getId());
		params.put("code", code);
		return AppUtils.request(params);
	}
}
