/*
 * Whenever a row's box changes, writes that registration user's pick into
 * SelectRegistrationUserActivity.selectedUsers at the row's position, so that list must index the
 * same users as the adapter.
 */
package com.quavalia.frog.activities.adapter;

import android.widget.CompoundButton;

import com.quavalia.frog.activities.activity.SelectRegistrationUserActivity;

final class UserCheckListener implements CompoundButton.OnCheckedChangeListener {

	private final int position;

	UserCheckListener(SelectUserAdapter adapter, int position) {
		this.position = position;
	}
	@Override
	public final void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
		if (isChecked) {
			SelectRegistrationUserActivity.selectedUsers.get(position).setSelect(true);
		} else {
			SelectRegistrationUserActivity.selectedUsers.get(position).setSelect(false);
		}
	}


}
