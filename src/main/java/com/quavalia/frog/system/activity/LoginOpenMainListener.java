package com.quavalia.frog.system.activity;

import android.view.View;

import com.base.app.util.AppUtils;

/**
 * 登录页返回键：回到主界面
 */
final class LoginOpenMainListener implements View.OnClickListener {

	private LoginActivity activity;

	LoginOpenMainListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		AppUtils.startActivity(activity, MainActivity.class);
		activity.finish();
	}
}
