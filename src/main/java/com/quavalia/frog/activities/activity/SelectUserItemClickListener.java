/*
 * Opens RegistrationUserInfoActivity to edit the tapped contact, in STATUS_APPROVED mode with
 * request code 101.
 */
package com.quavalia.frog.activities.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;

final class SelectUserItemClickListener implements AdapterView.OnItemClickListener
{
	
	private SelectRegistrationUserActivity activity;
	
	SelectUserItemClickListener(final SelectRegistrationUserActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id){
		// editIndex records which row of selectedUsers was opened. In STATUS_APPROVED mode,
		// AddContactTask sends back the edited user under R.string.intent_user.
		this.activity.editIndex = position;
		Bundle bundle = new Bundle();
		bundle.putString(this.activity.getString(R.string.intent_mode), ActivitiesApplyActivity.STATUS_APPROVED);
		bundle.putSerializable(this.activity.getString(R.string.intent_user), SelectRegistrationUserActivity.selectedUsers.get(position));
		AppUtils.startActivityForResult(this.activity, RegistrationUserInfoActivity.class, bundle, 101);
	}
}
