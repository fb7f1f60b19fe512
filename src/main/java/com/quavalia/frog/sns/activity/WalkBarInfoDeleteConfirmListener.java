/*
 * Callback for the confirm dialog opened by WalkBarInfoDeleteListener. After the dialog closes, a
 * logged-in user gets the activity's comment popup, and anyone else is sent to LoginActivity.
 */
package com.quavalia.frog.sns.activity;

import com.base.app.util.AppUtils;
import com.quavalia.frog.system.activity.LoginActivity;
import com.quavalia.frog.system.interf.TApplication;
import com.quavalia.frog.system.widget.CustomDialog;
import com.quavalia.frog.system.widget.DialogCallback;

final class WalkBarInfoDeleteConfirmListener implements DialogCallback {

	private WalkBarInfoDeleteListener owner;

	WalkBarInfoDeleteConfirmListener(WalkBarInfoDeleteListener listener) {
		owner = listener;
	}

	@Override
	public final void onDialogClick(CustomDialog dialog, int position, Object result) {
		dialog.dismiss();
		if (TApplication.dataManager.isLogin()) {
			// The activity is reached through the owner listener's package-level field.
			owner.activity.showCommentPopup();
		} else {
			AppUtils.startActivity(owner.activity, LoginActivity.class);
		}
	}

}
