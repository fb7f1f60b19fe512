/*
 * Close-button handler for AmountDialog. It hides the soft keyboard using the clicked view's
 * window token, then dismisses the dialog.
 */
package com.quavalia.frog.store.view;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class DismissKeyboardListener implements View.OnClickListener {
	private AmountDialog dialog;

	DismissKeyboardListener(AmountDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(final View view) {
		InputMethodManager imm = (InputMethodManager) dialog.context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		dialog.dismiss();		
	}
}
