/*
 * Runs sign-in for one activity. A code typed on a KeypadView fills codeEdit, and a result panel
 * with name, time, location and phone can take the keypad's place. SignInStatsTask starts once the
 * views are bound. The static helpers start the lookup and submit tasks, with two and three
 * strings, for listeners in the package. userSignUp broadcasts for this activity raise signedCount
 * and redraw the count line. Back first returns from the result panel to the keypad.
 */
package com.quavalia.frog.activities.activity;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavalia.frog.R;
import com.quavalia.frog.activities.api.ActivityApi;
import com.quavalia.frog.activities.bean.ActivityUser;
import com.quavalia.frog.system.activity.BaseActivity;
import com.quavalia.frog.system.view.KeypadView;
import com.quavalia.frog.system.view.TitleView;

public class SignInActivity extends BaseActivity {
	private TitleView titleView;

	private ImageView backButton;

	private ImageView eraseButton;

	private Button submitButton;

	TextView countText;

	private KeypadView keypad;

	EditText codeEdit;

	View keypadContainer;

	RelativeLayout rootLayout;

	View resultView;

	TextView nameText;

	TextView timeText;

	TextView locationText;

	TextView contactText;

	TextView hintText;

	ActivityApi signHelper;

	String activitiesId;

	String signId;

	private String activitiesName;

	ActivityUser signBean;

	int totalCount = 0;

	int signedCount = 0;

	/**
	 * Starts a SignInUserInfoTask for the given activity with two strings.
	 */
	static void querySignCode(SignInActivity activity, String first, String second) {
		new SignInUserInfoTask(activity, first, second);
	}

	/**
	 * Starts a SignInSubmitTask for the given activity with three strings.
	 */
	static void submitSignIn(SignInActivity activity, String first, String second, String third) {
		new SignInSubmitTask(activity, first, second, third);
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.activity_sign_in;
	}

	@Override
	protected final void handleBroadcast(Context context, Intent intent) {
		if (intent.getAction().equals("com.quavalia.frog.userSignUp")) {
			String activitiesId = intent.getStringExtra("activitiesId");
			if (activitiesId.equals(this.activitiesId)) {
				// Each matching broadcast counts one more sign-in, and remain is clamped at 0. For
				// example, a total of 10 with 3 signed gives remain 7, while 11 signed gives 0.
				signedCount++;
				int remain = totalCount - signedCount;
				if (remain < 0) {
					remain = 0;
				}
				String countString = String.format(
						getString(R.string.sign_in_count_text), totalCount,
						remain);
				// g.a receives the text, reddish, the normal text size and a range from where
				// remain's digits begin to the end of the string. That range assumes
				// sign_in_count_text ends with the remaining number. For remain 7 in a
				// 20-character string, the range is 19 to 20.
				countText
						.setText(com.github.mikephil.charting.charts.g.a(countString, getResources()
								.getColor(R.color.reddish), getResources()
								.getDimensionPixelOffset(R.dimen.text_size_normal),
								countString.length()
										- String.valueOf(remain).length(),
								countString.length()));
			}
		}
		super.handleBroadcast(context, intent);
	}

	@Override
	protected final void initViews() {
		Intent intent = getIntent();
		activitiesId = intent.getStringExtra("activitiesID");
		signId = intent.getStringExtra("signID");
		activitiesName = intent.getStringExtra("activitiesName");
	}

	@Override
	protected final void initListeners() {
		signHelper = new ActivityApi();
		rootLayout = (RelativeLayout) findViewById(R.id.sign_layout);
		backButton = (ImageView) findViewById(R.id.rescue_submit_back);
		titleView = (TitleView) findViewById(R.id.title_view);
		codeEdit = (EditText) findViewById(R.id.sign_in_code_text);
		eraseButton = (ImageView) findViewById(R.id.sign_in_code_erase);
		resultView = findViewById(R.id.sign_in_result_layout);
		nameText = (TextView) findViewById(R.id.sign_in_result_name);
		timeText = (TextView) findViewById(R.id.sign_in_result_date);
		locationText = (TextView) findViewById(R.id.sign_in_result_location);
		contactText = (TextView) findViewById(R.id.sign_in_result_phone);
		submitButton = (Button) findViewById(R.id.sign_in_result_submit);
		keypadContainer = findViewById(R.id.sign_in_keyboard_container);
		keypad = (KeypadView) findViewById(R.id.sign_in_keyboard);
		countText = (TextView) findViewById(R.id.sign_in_count_text);
		hintText = (TextView) findViewById(R.id.sign_in_result_personal_hint);
		titleView.setTitle(String.format(getString(R.string.menu_select_sign),
				activitiesName));
		new SignInStatsTask(this);

	}

	@Override
	protected final void initData() {
		titleView.showBackButton();
		keypad.setSelectionListener(new SignInKeypadListener(this));
		codeEdit.setOnTouchListener(new SignInTouchListener(this));
		SignInClickListener clickListener = new SignInClickListener(this);
		eraseButton.setOnClickListener(clickListener);
		submitButton.setOnClickListener(clickListener);
		backButton.setOnClickListener(new DismissPanelClickListener(this));
	}

	@Override
	protected final void loadData() {

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back press is handled here; repeats go straight to super.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			// A hidden keypad means the result panel is showing. Back then clears the code, brings
			// the keypad back, hides the result and consumes the key.
			if (View.GONE == keypadContainer.getVisibility()
					|| View.INVISIBLE == keypadContainer.getVisibility()) {
				codeEdit.setText("");
				keypadContainer.setVisibility(View.VISIBLE);
				resultView.setVisibility(View.GONE);
				return true;
			} else {
				// With the keypad showing, back finishes the screen with a slide-right animation,
				// and the key is still passed to super.
				finish();
				overridePendingTransition(R.anim.push_right_in,
						R.anim.push_right_out);
			}

		}
		return super.onKeyDown(keyCode, event);
	}
}
