/*
 * Click handler that starts ForgetPasswordActivity's submit task only if the static checkInput
 * accepts the form; otherwise the click does nothing.
 */
package com.quavalia.frog.system.activity;

import android.view.View;

final class ForgetPasswordNextListener implements View.OnClickListener {

	private ForgetPasswordActivity activity = null;

	ForgetPasswordNextListener(final ForgetPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View view) {
		if (ForgetPasswordActivity.checkInput(this.activity)) {
			ForgetPasswordActivity.startSubmitTask(this.activity);
		}
	}
}
