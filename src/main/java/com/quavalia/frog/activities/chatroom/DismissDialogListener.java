/*
 * Dialog callback that only closes the dialog; the owner argument is accepted but not kept.
 */
package com.quavalia.frog.activities.chatroom;

import com.quavalia.frog.system.widget.CustomDialog;
import com.quavalia.frog.system.widget.DialogCallback;

 final class DismissDialogListener implements DialogCallback {
	 DismissDialogListener(ActivityDetailView owner){}

	@Override
	public final void onDialogClick(CustomDialog dialog, int which, Object extra) {
		dialog.dismiss();
	}
}
