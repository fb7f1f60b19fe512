package com.quavalia.frog.system.activity;

import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.bean.UserBean;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.BackgroundWorker;

final class SendResetCodeTask extends BackgroundWorker {

	private ForgetPasswordActivity activity = null;

	SendResetCodeTask(final ForgetPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPrepare() {
		this.activity.countdownSeconds = this.activity.countdownTotal;
		ForgetPasswordActivity.updateSendCodeButton(this.activity, false);
		this.activity.handler.postDelayed(this.activity.countdownTask,
				1000);
	}

	@Override
	protected void onResult(final Object result) {
		final ResponseBean response = (ResponseBean) result;
		if (response.isSuccess()) {
			final UserBean callback = (UserBean) response.getData();
			this.activity.savedPhone = callback.getId();
		} else {
			AppHelper.showToast(this.activity, response.getInfo());
			this.activity.handler.removeCallbacks(this.activity.countdownTask);
			ForgetPasswordActivity.updateSendCodeButton(this.activity, true);
		}
	}

	@Override
	protected Object doInBackground() {
		return this.activity.apiService.getRegPhoneCode(this.activity.phone, "1");
	}
}
