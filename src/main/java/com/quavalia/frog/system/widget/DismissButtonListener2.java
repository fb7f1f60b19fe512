package com.quavalia.frog.system.widget;

import android.view.View;

/**
 * Closes the dialog without calling any callback.
 */
final class DismissButtonListener2 implements View.OnClickListener {
	private CustomDialog dialog;

	DismissButtonListener2(CustomDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(final View v) {
		dialog.dismiss();
	}
}
