/*
 * Shows a confirm dialog when the view is tapped. The same object is that dialog's callback, so
 * the dialog reports back here, and a click on it dismisses the dialog and calls
 * deleteMessage(null) on the circle message screen.
 */
package com.quavalia.frog.sns.activity;

import android.view.View;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;
import com.quavalia.frog.system.widget.CustomDialog;
import com.quavalia.frog.system.widget.DialogCallback;

/**
 * The title's clear button asks for confirmation, then clears all circle messages.
 */
final class TitleRightClickListener implements View.OnClickListener, DialogCallback {
	private CircleMessageActivity activity;

	TitleRightClickListener(CircleMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		AppUtils.showConfirmDialog(activity, activity.getString(R.string.sys_hint),
				activity.getString(R.string.erro_delete_correlation), this);
	}

	@Override
	public final void onDialogClick(CustomDialog dialog, int which, Object value) {
		dialog.dismiss();
		// The dialog is dismissed before deleteMessage runs; which and value are not read here.
		activity.deleteMessage(null);
	}
}
