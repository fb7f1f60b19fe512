/*
 * Reads the typed group name and passes it, with the group id, to
 * SetGroupNameActivity.saveGroupName.
 */
package com.quavalia.frog.im.activity;

import android.view.View;

final class SetGroupNameClickListener implements View.OnClickListener {
	private SetGroupNameActivity activity;

	SetGroupNameClickListener(SetGroupNameActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// The text is not trimmed, so surrounding spaces are sent as typed.
		String groupName = activity.nameEdit.getText().toString();
		SetGroupNameActivity.saveGroupName(activity, activity.groupId, groupName);
	}
}
