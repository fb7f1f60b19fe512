/*
 * Runs when the call confirmation is accepted: it closes the dialog and dials the activity's phone
 * number.
 */
package com.quavalia.frog.activities.chatroom;

import android.content.Intent;
import android.net.Uri;

import com.quavalia.frog.system.widget.CustomDialog;
import com.quavalia.frog.system.widget.DialogCallback;

final class CallConfirmListener implements DialogCallback {

	private ActivityDetailView owner;
	
	CallConfirmListener(ActivityDetailView owner){
		this.owner = owner;
	}
	
	@Override
	public final void onDialogClick(CustomDialog dialog, int which, Object extra) {		
		dialog.dismiss();
		// ACTION_CALL places the call directly, without the dialer, which needs the CALL_PHONE
		// permission.
		Intent intent = new Intent("android.intent.action.CALL",
				Uri.parse("tel:" + owner.activity.getPhone()));
		owner.context.startActivity(intent);
	}

}
