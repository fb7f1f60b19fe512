/*
 * Deferred task that shows or hides the soft keyboard for PasswordDialog's input field. When
 * showKeyboard is true it calls toggleSoftInput, which flips the keyboard's current state rather
 * than forcing it open; otherwise it hides the keyboard.
 */
package com.quavalia.frog.store.view;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

final class KeyboardToggleTask implements Runnable {
	private final boolean showKeyboard;
	private PasswordDialog dialog;

	KeyboardToggleTask(PasswordDialog dialog, boolean value) {
		this.dialog = dialog;
		this.showKeyboard = value;
	}

	@Override
	public final void run() {
		InputMethodManager imm = (InputMethodManager) dialog.passwordInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		if (showKeyboard == true) {
			imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
		} else {
			imm.hideSoftInputFromWindow(dialog.passwordInput.getWindowToken(), 0);
		}
	}
}
