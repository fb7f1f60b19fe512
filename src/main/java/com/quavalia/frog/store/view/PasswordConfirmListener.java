/*
 * Checks the entered password against the one PasswordDialog loaded. Empty input shows the
 * empty-password message, a match dismisses the dialog, and a mismatch shows the failure message.
 */
package com.quavalia.frog.store.view;

import android.view.View;

import com.quavalia.frog.R;

final class PasswordConfirmListener implements View.OnClickListener {
	private PasswordDialog dialog;

	PasswordConfirmListener(PasswordDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(final View view) {
		dialog.messageView.setText("");
		if (dialog.passwordInput.getText().toString().length() == 0) {
			dialog.messageView.setText(dialog.context.getString(R.string.password_empty));
			dialog.passwordResult = false;
		} else if (dialog.password.equals(dialog.passwordInput.getText().toString())) {
			dialog.passwordResult = true;
			dialog.dismiss();
		} else {
			dialog.messageView.setText(dialog.context.getString(R.string.password_authentication_failed));
			dialog.passwordResult = false;
		}
		
		// Runs for each of the three outcomes, so the listener sees failures too; it must be set
		// before confirm is tapped.
		dialog.resultListener.onPasswordResult(dialog.passwordResult);
	}
}
