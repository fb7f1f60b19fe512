/*
 * Dialog callback for choosing the avatar source: position 0 captures a photo into
 * TApplication.tempImagePath and position 1 opens the image picker. The dialog is closed first in
 * every case, and any other position does nothing more.
 */
package com.quavalia.frog.system.activity;

import com.quavalia.frog.system.image.ImageUtils;
import com.quavalia.frog.system.interf.TApplication;
import com.quavalia.frog.system.widget.CustomDialog;
import com.quavalia.frog.system.widget.DialogCallback;

final class UpdateUserInfoOptionListener implements DialogCallback {

	private UpdateUserInfoActivity activity = null;

	UpdateUserInfoOptionListener(final UpdateUserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDialogClick(final CustomDialog dialog, final int position,
							  final Object data) {
		dialog.dismiss();
		switch (position) {
			case 0:
				ImageUtils.captureImage(this.activity, TApplication.tempImagePath);
				break;
			case 1:
				ImageUtils.pickImage(this.activity);
				break;
		}
	}
}
