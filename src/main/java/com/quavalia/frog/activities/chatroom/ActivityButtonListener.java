/*
 * Handles taps on the four action buttons of an ActivityDetailView, telling them apart by view id
 * and reading the owner's shared context and activity bean. The call button shows a confirmation
 * dialog that hands off to CallConfirmListener. Sign-up and scan either show a notice or open a
 * screen, depending on the volunteer and permission flags. The team button opens MyTeamActivity
 * for this activity.
 */
package com.quavalia.frog.activities.chatroom;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;
import com.quavalia.frog.activities.activity.MyTeamActivity;
import com.quavalia.frog.activities.activity.SelectSignActivity;
import com.quavalia.frog.system.activity.ScanActivity;
import com.quavalia.frog.system.widget.CustomDialog;
import com.quavalia.frog.system.widget.DialogCallback;

final class ActivityButtonListener implements OnClickListener {

	private ActivityDetailView owner;

	ActivityButtonListener(ActivityDetailView owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_call:
			String message = owner.context.getString(R.string.call_annuaire) + owner.activity.getPhone();
			String positive = owner.context.getString(R.string.really_call);
			String negative = owner.context.getString(R.string.sure_call);
			AppUtils.showConfirmDialog(owner.context, "", message, new CallConfirmListener(owner));
			break;
		case R.id.activity_signup:
			// A non-volunteer, or anyone with permission type 1, only sees a one-button dialog
			// built from the mine code; for example volunteer flag 1 with permission type 1 still
			// lands here, because the test is an OR.
			if(owner.activity.getIsActivityVolunteer() == 0 || 1 == owner.activity.getPermissType()){
				Context context = owner.context;
				message = String.format(owner.context.getString(R.string.activity_tag), owner.activity.getMineCode());
				DialogCallback callback = new DismissDialogListener(owner);
				CustomDialog dialog = new CustomDialog(context);
				dialog.showSingleButtonDialog(context, "", message, callback);
				dialog.show();
				// Breaking here leaves the whole switch, so the volunteer branch below is skipped.
				break;
			}
			// A volunteer flag other than 0 or 1, with permission type not 1, falls through with
			// no action.
			if(1 == owner.activity.getIsActivityVolunteer()){
				Bundle extras = new Bundle();
				extras.putString("activitiesID", owner.activity.getId());
				extras.putString("activitiesName", owner.activity.getName());
				extras.putInt("signtype", 1);
				AppUtils.startActivity(owner.context, SelectSignActivity.class,extras);
			}
			break;
		case R.id.activity_scan:
			if(owner.activity.getIsActivityVolunteer() == 0 || 1 == owner.activity.getPermissType()){
				// The hosting activity's result handler must match request code 143.
				AppUtils.startActivityForResult((Activity) owner.context, ScanActivity.class, 143);
				break;
			}
			if(1 == owner.activity.getIsActivityVolunteer()){
				Bundle extras = new Bundle();
				extras.putString("activitiesID", owner.activity.getId());
				extras.putString("activitiesName", owner.activity.getName());
				// Scan reuses SelectSignActivity with signtype 2, where sign-up passes 1.
				extras.putInt("signtype", 2);
			    AppUtils.startActivity(owner.context, SelectSignActivity.class,extras);
			}
			break;
		case R.id.activity_map_info:
			// Only the activity id is passed; MyTeamActivity gets nothing else from this view.
			Bundle extras = new Bundle();
			extras.putString("activitiesID", owner.activity.getId());
			AppUtils.startActivity(owner.context, MyTeamActivity.class,extras);
			break;
		}
	}

}
