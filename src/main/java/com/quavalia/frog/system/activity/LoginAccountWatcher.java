package com.quavalia.frog.system.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.quavalia.frog.system.interf.TApplication;

/**
 * 账号输入监听：账号改得与缓存的不同时，清空缓存带出的密码
 */
final class LoginAccountWatcher implements TextWatcher {

	private LoginActivity activity;

	LoginAccountWatcher(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (!s.toString().equals(TApplication.databaseHelper.getString("account", ""))) {
			activity.passwordInput.setText("");
		}
	}
}
