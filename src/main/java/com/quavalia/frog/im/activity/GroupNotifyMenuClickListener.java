/*
 * Opens a bottom menu dialog filled from the group_notify_menu string array, and
 * GroupNotifyMenuDialogListener handles the chosen item.
 */
package com.quavalia.frog.im.activity;

import android.view.Gravity;
import android.view.View;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;

final class GroupNotifyMenuClickListener implements View.OnClickListener {
	/**
	 * Left package-visible so the dialog listener can reach the activity through this object.
	 */
	GroupNotifyActivity activity;

	GroupNotifyMenuClickListener(GroupNotifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		AppUtils.showMenuDialog(activity, activity.getResources().getStringArray(R.array.group_notify_menu), Gravity.BOTTOM,
			new GroupNotifyMenuDialogListener(this));
	}
}
