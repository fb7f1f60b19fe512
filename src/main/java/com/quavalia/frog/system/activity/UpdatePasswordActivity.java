/*
 * Takes an old and a new password and starts a password change. initListeners creates the
 * AccountApi and finds the title, both password fields and the submit button, and initData
 * attaches the click handler. onClick checks the old field, then the new one, toasting the first
 * that fails. Only when both pass does submintUpdate construct a ChangePasswordTask with this
 * activity.
 */
package com.quavalia.frog.system.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.github.mikephil.charting.charts.g;
import com.quavalia.frog.R;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.user.AccountApi;
import com.quavalia.frog.system.view.TitleView;

/**
 * 更改密码
 */
public class UpdatePasswordActivity extends BaseActivity implements View.OnClickListener {

	private TitleView titleView;
	private Button submitButton;
	EditText oldPassword, newPassword;

	AccountApi api;

	@Override
	protected final int getLayoutId() {
		return R.layout.activity_user_updatepassword;
	}

	@Override
	protected final void initViews() {

	}

	@Override
	protected final void initListeners() {
		api = new AccountApi();
		titleView = (TitleView) findViewById(R.id.titleView);
		titleView.setTitleText(R.string.text_update_password);

		oldPassword = (EditText) findViewById(R.id.password_old);
		newPassword = (EditText) findViewById(R.id.password_new);
		// The submit button uses the account_login id, which is the id onClick matches on.
		submitButton = (Button) findViewById(R.id.account_login);

	}

	@Override
	protected final void initData() {
		titleView.showBackButton();
		submitButton.setOnClickListener(this);
	}

	@Override
	protected final void loadData() {

	}

	void submintUpdate() {
		new ChangePasswordTask(this);
	}

	/* Button单击事件监听器 */
	@Override
	public void onClick(View v) {
		// canUpdate turns true only when neither field check fails, so a tap shows at most one
		// toast and never submits after one.
		boolean canUpdate = false;
		switch (v.getId()) {
		case R.id.account_login:
			if (g.a(oldPassword.getText()
					.toString())) {
				AppHelper.showToast(this,
						getString(R.string.error_password));
			} else if (g.a(newPassword.getText()
					.toString())) {
				AppHelper.showToast(this,
						getString(R.string.error_password_new));
			} else {
				canUpdate = true;
			}
			if (canUpdate) {
				submintUpdate();
			}
			break;
		}
	}
}
