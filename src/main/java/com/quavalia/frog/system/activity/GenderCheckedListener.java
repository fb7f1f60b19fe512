/*
 * Handles a gender choice made in a popup. It records 1 for male or 0 for female on
 * UpdateUserInfoActivity, closes the popup, refreshes the displayed gender and starts the
 * user-info update task.
 */
package com.quavalia.frog.system.activity;

import android.widget.PopupWindow;
import android.widget.RadioGroup;

import com.quavalia.frog.R;

final class GenderCheckedListener implements RadioGroup.OnCheckedChangeListener {

	private UpdateUserInfoActivity activity = null;
	private final PopupWindow popupWindow;

	GenderCheckedListener(final UpdateUserInfoActivity activity,
						  final PopupWindow popupWindow) {
		this.activity = activity;
		this.popupWindow = popupWindow;
	}

	@Override
	public void onCheckedChanged(final RadioGroup group, final int checkedId) {
		// Any other checked id leaves gender unchanged but still starts the update.
		switch (checkedId) {
			case R.id.rbtn_male:
				this.activity.gender = 1;
				break;
			case R.id.rbtn_female:
				this.activity.gender = 0;
				break;
		}
		if (this.popupWindow.isShowing()) {
			this.popupWindow.dismiss();
		}
		this.activity.showGender();
		UpdateUserInfoActivity.startUserInfoTask(this.activity);
	}
}
