/*
 * Cancels the given worker whenever the dialog is dismissed, so a result still pending is dropped;
 * a null worker makes dismissal do nothing here.
 */
package com.quavalia.frog.system.image;

import android.content.DialogInterface;

final class CallbackDismissListener implements DialogInterface.OnDismissListener {

	private final BackgroundWorker owner;

	CallbackDismissListener(BackgroundWorker customevent) {
		this.owner = customevent;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		if (owner != null) {
			owner.cancel();
		}
	}
}
