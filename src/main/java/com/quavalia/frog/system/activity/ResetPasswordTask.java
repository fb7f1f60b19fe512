/*
 * Sends the saved phone, new password and code from ForgetPasswordActivity to
 * updateActivityUserInfo behind a loading dialog. On success it shows the message and finishes
 * with RESULT_OK.
 */
package com.quavalia.frog.system.activity;

import android.app.Activity;

import com.quavalia.frog.R;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.BackgroundWorker;
import com.quavalia.frog.system.image.LoadingDialog;

final class ResetPasswordTask extends BackgroundWorker {

	private ForgetPasswordActivity activity = null;

	ResetPasswordTask(final ForgetPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPrepare() {
		LoadingDialog.showLoadingCancelable(this.activity,
				this.activity.getString(R.string.loading), false);
	}

	@Override
	protected void onResult(final Object result) {
		// The dialog is dismissed before the result is read, so it closes on both outcomes.
		LoadingDialog.dismissLoading();
		final ResponseBean response = (ResponseBean) result;
		if (response.isSuccess()) {
			AppHelper.showToast(this.activity, response.getInfo());
			this.activity.setResult(Activity.RESULT_OK);
			this.activity.finish();
		} else {
			AppHelper.showToast(this.activity, response.getInfo());
			// On failure the countdown is cancelled and the send-code button is re-enabled, so the
			// user can request a new code straight away.
			this.activity.handler.removeCallbacks(this.activity.countdownTask);
			ForgetPasswordActivity.updateSendCodeButton(this.activity, true);
		}
	}

	@Override
	protected Object doInBackground() {
		return this.activity.apiService.updateActivityUserInfo(this.activity.savedPhone, this.activity.password,
				this.activity.code);
	}
}
