/*
 * Cancel-button handler for PasswordDialog. It dismisses the dialog and hides the soft keyboard
 * using the password field's window token, and it does not call the result listener.
 */
package com.quavalia.frog.store.view;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class PasswordCancelListener implements View.OnClickListener {
	private PasswordDialog dialog;

	PasswordCancelListener(PasswordDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(final View view) {
		dialog.dismiss();
		InputMethodManager imm = (InputMethodManager) dialog.passwordInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(dialog.passwordInput.getWindowToken(), 0);
	}
}
