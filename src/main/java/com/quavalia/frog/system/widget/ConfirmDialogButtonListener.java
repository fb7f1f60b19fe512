/*
 * Forwards a click to the dialog callback with the clicked view's id as which and no value;
 * nothing here dismisses the dialog.
 */
package com.quavalia.frog.system.widget;

import android.view.View;

final class ConfirmDialogButtonListener implements View.OnClickListener {
	private final DialogCallback callback;
	private CustomDialog dialog;

	ConfirmDialogButtonListener(CustomDialog dialog, DialogCallback callback) {
		this.dialog = dialog;
		this.callback = callback;
	}

	@Override
	public final void onClick(final View v) {
		callback.onDialogClick(dialog, v.getId(), null);
	}
}
