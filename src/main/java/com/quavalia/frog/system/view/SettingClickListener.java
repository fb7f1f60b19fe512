/*
 * Click handler for MineView's settings icon that opens SettingActivity, using the owning view's
 * context to start it.
 */
package com.quavalia.frog.system.view;

import android.view.View;

import com.base.app.util.AppUtils;
import com.quavalia.frog.system.activity.SettingActivity;

final class SettingClickListener implements View.OnClickListener {
	private MineView owner;

	SettingClickListener(MineView view) {
		owner = view;
	}

	@Override
	public void onClick(View v) {
		AppUtils.startActivity(owner.context, SettingActivity.class);
	}

}
