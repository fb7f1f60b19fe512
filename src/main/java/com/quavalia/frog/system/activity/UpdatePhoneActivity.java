/*
 * Changes the user's phone number with an SMS code. Tapping the code button validates the entered
 * phone and then constructs a PhoneCodeTask. The title's update button goes to
 * PhoneVerifyClickListener, and bindSubmit constructs an UpdatePhoneTask. The validators store
 * phone and code in package-private fields. A Handler and a PhoneCountdownTask runnable serve a
 * countdown, and setCodeButtonEnabled shows countdownRemaining on the button; onDestroy removes
 * any pending runs.
 */
package com.quavalia.frog.system.activity;

import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.github.mikephil.charting.charts.g;
import com.quavalia.frog.R;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.interf.TApplication;
import com.quavalia.frog.system.user.AccountApi;
import com.quavalia.frog.system.view.TitleView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UpdatePhoneActivity extends BaseActivity implements View.OnClickListener {

	private TitleView titleView;
	private EditText phoneEdit;
	private Button submitButton;
	EditText codeEdit;
	String phone;
	String code;
	Button codeButton;

	AccountApi api;

	/**
	 * The count starts at 120, and countdownRemaining copies countdownTotal when the activity is
	 * constructed.
	 */
	int countdownTotal = 120;
	int countdownRemaining = countdownTotal;
	Handler handler = new Handler();
	/**
	 * The runnable is built once with this activity, so onDestroy can remove the same instance.
	 */
	Runnable countdownRunnable = new PhoneCountdownTask(this);

	@Override
	protected final int getLayoutId() {
		return R.layout.activity_accountmobile;
	}

	@Override
	protected final void initViews() {

	}

	@Override
	protected final void initListeners() {
		titleView = (TitleView) findViewById(R.id.titleView);
		codeEdit = (EditText) findViewById(R.id.account_code);
		phoneEdit = (EditText) findViewById(R.id.account_mobile);
		codeButton = (Button) findViewById(R.id.account_code_btn);
		submitButton = (Button) findViewById(R.id.account_bind);
		api = new AccountApi();

		titleView.setTitleText(R.string.title_use_mobile_phone);
	}

	@Override
	protected final void initData() {
		titleView.showBackButton();
		titleView.setRightButtonWithText(R.string.btn_update,
				new PhoneVerifyClickListener(this));
		codeButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}

	@Override
	protected final void loadData() {

	}

	@Override
	protected void onDestroy() {
		// Pending runs are removed before destruction so queued countdown steps do not run after
		// the activity is gone.
		handler.removeCallbacks(countdownRunnable);
		super.onDestroy();
	}

	/* Button单击事件监听器 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.account_code_btn:
			if (validatePhone()) {
				codeCheck();
			}
			break;
		}
	}

	void codeCheck() {
		new PhoneCodeTask(this);
	}

	void bindSubmit() {
		new UpdatePhoneTask(this);
	}

	/* 切换验证码按钮状态，不可用时显示倒计时 */
	void setCodeButtonEnabled(boolean enabled) {
		codeButton.setEnabled(enabled);
		int padding = getResources().getDimensionPixelSize(R.dimen.title_side_margin);
		if (enabled) {
			codeButton.setText(getString(R.string.reset_phone_code));
			codeButton.setBackgroundResource(R.drawable.btn_code_normal);
			codeButton.setPadding(padding, padding, padding, padding);
		} else {
			// While disabled, the label carries the remaining count; a countdownRemaining of 45
			// gives the reset label followed by "(45)".
			codeButton.setText(getString(R.string.reset_phone_code) + "("
					+ countdownRemaining + ")");
			codeButton.setBackgroundResource(R.drawable.btn_code_disabled);
			// Padding is set in both branches after the background changes, because setting a
			// background resource can replace the view's padding with the drawable's.
			codeButton.setPadding(padding, padding, padding, padding);
		}
	}

	/* 验证码须为6位数字 */
	boolean validateCode() {
		// The text is stored in code even when it fails, and both the length test and the
		// six-digit pattern must pass.
		code = codeEdit.getText().toString();
		Matcher matcher = Pattern.compile("^\\d{6}$").matcher(code);
		boolean verify;
		if (code.length() == 6 && matcher.matches()) {
			verify = true;
		} else {
			AppHelper.showToast(this, getString(R.string.code_error));
			verify = false;
		}
		return verify;
	}

	final boolean validatePhone() {
		boolean verify = false;
		// The trimmed phone is saved to the phone field before any check, so later steps use the
		// same value.
		phone = phoneEdit.getText().toString().trim();
		if (g.a(phone)) {
			AppHelper.showToast(this,
					getString(R.string.error_account_empty));
		} else {
			// A number equal to the stored phone is rejected, but only when the stored phone
			// itself passes the g.a test.
			if (!g.a(TApplication.dataManager.getPhone())
					&& phone.equals(TApplication.dataManager.getPhone())) {
				AppHelper.showToast(this,
						getString(R.string.error_account_match));
			} else {
				verify = true;
			}
		}

		return verify;

	}
}
