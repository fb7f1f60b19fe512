package com.quavalia.frog.associtation.activity;

import com.quavalia.frog.system.widget.CustomDialog;
import com.quavalia.frog.system.widget.DialogCallback;

/**
 * Confirming the dialog closes it and then calls quitAssociation on the info screen.
 */
final class ConfirmDialogListener implements DialogCallback {

	private MenuItemListener menuListener;

	ConfirmDialogListener(MenuItemListener lis) {
		this.menuListener = lis;
	}

	@Override
	public final void onDialogClick(CustomDialog dialog, int which, Object tag) {
		dialog.dismiss();
		this.menuListener.infoActivity.quitAssociation();
	}
}
