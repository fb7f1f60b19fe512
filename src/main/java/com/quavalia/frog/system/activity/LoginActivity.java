/*
 * Login screen that prefills the account, password and avatar from stored values, validates input,
 * and runs LoginTask. It also launches registration, password recovery and account binding for a
 * result. A successful registration logs in with the returned credentials, and a successful
 * binding finishes this screen, echoing back the activity details it was opened with.
 */
package com.quavalia.frog.system.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;
import com.quavalia.frog.activities.chatroom.ActivitiesListView;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.ImageDisplay;
import com.quavalia.frog.system.interf.TApplication;
import com.quavalia.frog.system.user.AccountApi;
import com.quavalia.frog.system.view.TitleView;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

	private TitleView titleView;
	ImageView avatarView;
	EditText accountInput;
	EditText passwordInput;
	private Button loginButton;
	private TextView registerView;
	private TextView forgetView;
	private TextView bindView;
	AccountApi requestHelper;
	int activityId;
	String activitiesId;
	String startTime;
	String activityName;
	boolean issueClothes;
	boolean needInsurance;

	/**
	 * Read from the extra named by R.string.transfor_value; it picks which back button initData
	 * installs.
	 */
	private boolean launchedForResult;
	boolean loggedOutFlag;
	boolean initialized;

	private void doLogin(String account, String password) {
		// LoginTask takes the password before the account, the reverse of this method's parameter
		// order.
		new LoginTask(this, password, account);
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.activity_login;
	}

	@Override
	protected final void initViews() {
		Bundle bundle = getIntent().getExtras();
		if (null != bundle) {
			launchedForResult = bundle.getBoolean(getString(R.string.transfor_value));
			// -1 marks that no activity was passed; onActivityResult checks it to decide whether
			// to return the activity details.
			activityId = bundle.getInt(ActivitiesListView.positionKey, -1);
			activitiesId = bundle.getString("activitiesID");
			startTime = bundle.getString("startTime");
			activityName = bundle.getString("name");
			issueClothes = bundle.getBoolean("issueClothes", false);
			needInsurance = bundle.getBoolean("needInsurance", false);

		} else {
			launchedForResult = false;
		}
	}

	@Override
	protected final void initListeners() {
		requestHelper = new AccountApi();
		initialized = true;
		titleView = (TitleView) findViewById(R.id.login_title);
		titleView.setBackgroundColor(R.color.status_bar_bg);
		titleView.setTitleColor(R.color.white);
		avatarView = (ImageView) findViewById(R.id.login_avatar);

		forgetView = (TextView) findViewById(R.id.forget_account);

		String portrait = TApplication.databaseHelper.getString("portrait", "");

		// ImageDisplay is called only when g.a returns false for the stored portrait value.
		if (!com.github.mikephil.charting.charts.g.a(portrait)) {
			ImageDisplay.display(avatarView, 0, portrait);
		}

		loggedOutFlag = TApplication.databaseHelper.getBoolean("isloginout", false);

		accountInput = (EditText) findViewById(R.id.account_id);
		String userNo = TApplication.databaseHelper.getString("account", "");
		accountInput.setText(userNo);

		passwordInput = (EditText) findViewById(R.id.account_code);
		// The saved password is put back into the field, so a returning user can press the login
		// button without typing.
		String code = TApplication.databaseHelper.getString("password", "");
		passwordInput.setText(code);
		loginButton = (Button) findViewById(R.id.identification_btn);
		registerView = (TextView) findViewById(R.id.register_account);
		bindView = (TextView) findViewById(R.id.bindingaccount);
	}

	@Override
	protected final void initData() {
		if (launchedForResult) {
			// When opened for a result, the back button gets LoginOpenMainListener instead of the
			// plain back action.
			titleView.setBackButton(R.drawable.left_top_img_pres, new LoginOpenMainListener(this));
		} else {
			titleView.showBackButton();
		}

		accountInput.addTextChangedListener(new LoginAccountWatcher(this));
		registerView.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		bindView.setOnClickListener(this);
		forgetView.setOnClickListener(this);
	}

	@Override
	protected final void loadData() {

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 1 is RegisterActivity; its returned account and password go straight into
		// doLogin. Request 3 (ForgetPasswordActivity) has no branch here, so its result is
		// ignored.
		if (1 == requestCode && Activity.RESULT_OK == resultCode) {
			doLogin(data.getStringExtra("account"), data.getStringExtra("password"));
		} else if (2 == requestCode && Activity.RESULT_OK == resultCode) {
			// Request 2 is BindingActivity. When an activity was passed in, its position, id,
			// start time, name and the two flags are sent back with RESULT_OK; otherwise only
			// RESULT_OK is set.
			if (-1 != activityId) {
				Intent intent = new Intent();
				intent.putExtra(ActivitiesListView.positionKey, activityId);
				intent.putExtra("activitiesID", activitiesId);
				intent.putExtra("startTime", startTime);
				intent.putExtra("name", activityName);
				intent.putExtra("issueClothes", issueClothes);
				intent.putExtra("needInsurance", needInsurance);
				setResult(RESULT_OK, intent);
			} else {
				setResult(RESULT_OK);
			}

			finish();
		}
	}

	@Override
	public void onClick(View v) {
		boolean intent = false;
		switch (v.getId()) {
		case R.id.identification_btn:
			// The account is checked before the password, so only one toast appears per tap, and
			// doLogin runs only when neither check fires.
			if (com.github.mikephil.charting.charts.g.a(accountInput.getText().toString())) {
				AppHelper.showToast(this, getString(R.string.toast_24));
			} else if (com.github.mikephil.charting.charts.g.a(passwordInput.getText().toString())) {
				AppHelper.showToast(this, getString(R.string.toast_18));
			} else {
				intent = true;
			}
			if (intent) {
				doLogin(accountInput.getText().toString(), passwordInput.getText().toString());
			}
			break;
		case R.id.register_account:
			AppUtils.startActivityForResult(LoginActivity.this, RegisterActivity.class, 1);
			break;
		case R.id.forget_account:
			AppUtils.startActivityForResult(LoginActivity.this, ForgetPasswordActivity.class, 3);
			break;
		case R.id.bindingaccount:
			AppUtils.startActivityForResult(LoginActivity.this, BindingActivity.class, 2);/*登录去绑定界面*/
			break;
		default:
			break;
		}
	}

}
