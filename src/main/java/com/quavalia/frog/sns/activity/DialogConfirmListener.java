/*
 * Runs when the composer's dialog is confirmed. It dismisses the dialog, hides the keyboard, then
 * finishes the activity with the same animation pair that BackClickListener uses.
 */
package com.quavalia.frog.sns.activity;

import com.quavalia.frog.R;
import com.quavalia.frog.system.widget.CustomDialog;
import com.quavalia.frog.system.widget.DialogCallback;

final class DialogConfirmListener implements DialogCallback {
	private SendPostActivity activity;

	DialogConfirmListener(final SendPostActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDialogClick(final CustomDialog dialog, final int position, final Object object) {
		dialog.dismiss();
		activity.titleView.hideKeyboard(false);
		activity.finish();
		activity.overridePendingTransition(R.anim.out_to_left,R.anim.in_from_right);
	}
}
