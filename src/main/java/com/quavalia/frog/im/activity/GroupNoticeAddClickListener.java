package com.quavalia.frog.im.activity;

import android.os.Bundle;
import android.view.View;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;

final class GroupNoticeAddClickListener implements View.OnClickListener {
	private GroupNoticeActivity activity;

	GroupNoticeAddClickListener(GroupNoticeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putString(activity.getString(R.string.intent_key_group_number), activity.groupId);
		// Request code 100 marks this return in the activity's result handler; the group's number
		// goes under the key AddGroupNoticeActivity reads.
		AppUtils.startActivityForResult(activity, AddGroupNoticeActivity.class, bundle, 100);
	}
}
