/*
 * Dismisses the dialog it was built with whenever the click fires; the clicked view is not read.
 */
package com.quavalia.frog.system.widget;

import android.view.View;

/**
 * Closes the dialog without calling any callback.
 */
final class ConfirmDialogDismissListener implements View.OnClickListener {
	private CustomDialog dialog;

	ConfirmDialogDismissListener(CustomDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(final View v) {
		dialog.dismiss();
	}
}
