/*
 * Each click opens a new PasswordDialog whose result goes to DialogConfirmCallback. The activity
 * field is package-visible so that callback can reach it through owner.activity.
 */
package com.quavalia.frog.store.activity;

import android.view.View;

import com.quavalia.frog.store.view.PasswordDialog;

final class PaymentDialogClickListener implements View.OnClickListener {
	WriteOrderActivity activity;

	PaymentDialogClickListener(WriteOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		PasswordDialog dialog = new PasswordDialog(activity);
		dialog.setResultListener(new DialogConfirmCallback(this));
		dialog.show();
	}
}
