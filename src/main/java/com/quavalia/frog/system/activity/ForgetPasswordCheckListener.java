/*
 * Click handler that starts ForgetPasswordActivity's code task only when the activity's checkPhone
 * accepts the entered number.
 */
package com.quavalia.frog.system.activity;

import android.view.View;

final class ForgetPasswordCheckListener implements View.OnClickListener {

	private ForgetPasswordActivity activity = null;

	ForgetPasswordCheckListener(final ForgetPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View view) {
		if (this.activity.checkPhone()) {
			ForgetPasswordActivity.startCodeTask(this.activity);
		}
	}
}
