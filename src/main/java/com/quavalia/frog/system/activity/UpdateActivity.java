/*
 * Edits a single user property chosen by the "type" intent extra: a remark, a real name with id
 * number and account type, an account type picked from six radio buttons, or an account to bind.
 * initViews reads the mode and the "data" extra into package-private fields. initListeners finds
 * the views and shows only the widgets that mode needs, and initData wires the title's update
 * button and the radio groups. SubmitUpdateTask and BindAccountTask read the same fields when
 * submitting and write them into dataManager on success.
 */
package com.quavalia.frog.system.activity;

import android.content.Context;
import android.content.Intent;
import android.text.InputFilter;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.app.util.AppUtils;
import com.github.mikephil.charting.charts.g;
import com.quavalia.frog.R;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.interf.TApplication;
import com.quavalia.frog.system.user.AccountApi;
import com.quavalia.frog.system.view.TitleView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UpdateActivity extends BaseActivity implements
		View.OnClickListener,
		android.widget.RadioGroup.OnCheckedChangeListener {

	/**
	 * Mode codes are compared against the "type" extra, and SubmitUpdateTask sends them to the
	 * server as a string.
	 */
	public final static int UPDATE_MODE_REMARK = 0x0005;
	public final static int UPDATE_MODE_REALNAME = 0x0003;
	public final static int UPDATE_MODE_ACCOUNT_TYPE = 0x0004;
	public final static int UPDATE_MODE_BINDACCOUNT = 0x0006;

	private TitleView titleView;
	private TextView labelView;
	EditText inputEdit;
	private RadioGroup typeGroupA;
	private RadioGroup typeGroupB;
	private TextView typeText;
	EditText nameEdit;
	private LinearLayout typeLayout;
	private RelativeLayout typeSelectLayout;
	private RelativeLayout bankLayout;
	private TextView tipView;

	AccountApi api;

	/**
	 * mode defaults to UPDATE_MODE_REMARK when the intent carries no "type" extra.
	 */
	int mode;
	String remark;
	String flag;
	/**
	 * selectedType is 1 to 6 for the six radio buttons; it stays 0 unless account-type mode or a
	 * radio check sets it.
	 */
	int selectedType;
	String account;
	String idNumber;
	String accountType;
	String realName;

	@Override
	protected final int getLayoutId() {
		return R.layout.activity_accountupdate;
	}

	@Override
	protected final void initViews() {

		// flag is reset to "0" first, so only real-name mode sends "1".
		flag = "0";

		Intent intent = getIntent();
		mode = intent.getIntExtra("type", UPDATE_MODE_REMARK);
		if (UPDATE_MODE_REALNAME == mode) {
			flag = "1";
			realName = TApplication.dataManager.getName();
			idNumber = intent.getStringExtra("data");
			accountType = TApplication.dataManager.getCardType();
		} else if (UPDATE_MODE_REMARK == mode) {
			remark = intent.getStringExtra("data");
		} else if (UPDATE_MODE_ACCOUNT_TYPE == mode) {
			// Account-type mode falls back to type 1 when no data extra is given.
			selectedType = intent.getIntExtra("data", 1);
		} else if (UPDATE_MODE_BINDACCOUNT == mode) {
			account = intent.getStringExtra("data");
		}
	}

	@Override
	protected final void initListeners() {
		// Everything below depends on mode and the data fields, so initViews must have run before
		// this method.
		api = new AccountApi();

		titleView = (TitleView) findViewById(R.id.titleView);
		labelView = (TextView) findViewById(R.id.accountupdate_label);
		typeLayout = (LinearLayout) findViewById(R.id.account_type_layout);
		inputEdit = (EditText) findViewById(R.id.accountupdate_input);
		tipView = (TextView) findViewById(R.id.accountupdate_tip);
		typeGroupA = (RadioGroup) findViewById(R.id.group_type_a);
		typeGroupB = (RadioGroup) findViewById(R.id.group_type_b);
		typeSelectLayout = (RelativeLayout) findViewById(R.id.account_type_select);
		typeText = (TextView) findViewById(R.id.account_type_text);
		bankLayout = (RelativeLayout) findViewById(R.id.bank_layout);
		nameEdit = (EditText) findViewById(R.id.bank_name_edit);

		// All optional sections start hidden, and each mode turns on only the ones it needs.
		tipView.setVisibility(View.GONE);
		bankLayout.setVisibility(View.GONE);
		typeSelectLayout.setVisibility(View.GONE);

		String title = null, info;
		if (UPDATE_MODE_REALNAME == mode) {
			typeLayout.setVisibility(View.GONE);
			bankLayout.setVisibility(View.VISIBLE);
			typeSelectLayout.setVisibility(View.VISIBLE);

			title = getString(R.string.hint_bank_account);
			inputEdit.setText(idNumber);
			labelView.setText(R.string.hint_bank_account);
			nameEdit.setHint(R.string.hint_account_input);
			inputEdit.setHint(R.string.hint_bank_account_input);
			updateAccountTypeText();
		} else if (UPDATE_MODE_REMARK == mode) {
			typeLayout.setVisibility(View.GONE);
			// Remarks are capped at 10 characters while typing.
			inputEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
					10) });
			title = getString(R.string.text_college);
			info = remark;

			inputEdit.setText(info);
			labelView.setText(R.string.text_college);
			inputEdit.setHint(R.string.hint_college_input);
		} else if (UPDATE_MODE_BINDACCOUNT == mode) {
			typeLayout.setVisibility(View.GONE);
			tipView.setVisibility(View.VISIBLE);
			title = getString(R.string.hint_use_account);
			info = account;

			inputEdit.setText(info);
			labelView.setText(R.string.hint_use_account);
			inputEdit.setHint(R.string.hint_bind_account);
		} else {
			inputEdit.setVisibility(View.GONE);
			labelView.setVisibility(View.GONE);
			title = getString(R.string.text_user);
			switch (selectedType) {
			case 1:
				((RadioButton) findViewById(R.id.type_a_1)).setChecked(true);
				break;
			case 2:
				((RadioButton) findViewById(R.id.type_a_2)).setChecked(true);
				break;
			case 3:
				((RadioButton) findViewById(R.id.type_a_3)).setChecked(true);
				break;
			case 4:
				((RadioButton) findViewById(R.id.type_a_4)).setChecked(true);
				break;
			case 5:
				((RadioButton) findViewById(R.id.type_b_5)).setChecked(true);
				break;
			case 6:
				((RadioButton) findViewById(R.id.type_b_6)).setChecked(true);
				break;
			}
		}
		// The mode's label is inserted into the text_update format to form the title, for example
		// the college label in remark mode.
		title = String.format(getString(R.string.text_update), title);

		titleView.setTitle(title);

	}

	@Override
	protected final void initData() {
		titleView.showBackButton();
		titleView.setRightButtonWithText(R.string.btn_update,
				new UpdateClickListener(this));
		typeGroupA.setOnCheckedChangeListener(this);
		typeGroupB.setOnCheckedChangeListener(this);
		typeSelectLayout.setOnClickListener(this);
	}

	@Override
	protected final void loadData() {

	}

	/**
	 * Maps accountType "0" to "3" to the same index of account_type_array, so "2" shows the third
	 * entry; null or any other value leaves typeText unchanged. Calling equals on the literal
	 * keeps a null accountType from throwing.
	 */
	public final void updateAccountTypeText() {
		if ("0".equals(accountType)) {
			typeText.setText(getResources().getStringArray(
					R.array.account_type_array)[0]);
		} else if ("1".equals(accountType)) {
			typeText.setText(getResources().getStringArray(
					R.array.account_type_array)[1]);
		} else if ("2".equals(accountType)) {
			typeText.setText(getResources().getStringArray(
					R.array.account_type_array)[2]);
		} else if ("3".equals(accountType)) {
			typeText.setText(getResources().getStringArray(
					R.array.account_type_array)[3]);
		}
	}

	/* 校验输入内容 */
	boolean validateInput() {
		// Checks run only while inputEdit is shown, so account-type mode always validates. Each
		// failed check shows its own toast and returns false, and the first failure stops the
		// rest.
		if (inputEdit.getVisibility() == View.VISIBLE) {
			String input = inputEdit.getText().toString();
			// Real-name mode checks the name field, then accountType, then the id input, and
			// applies the id pattern only when accountType is "0". For example, 17 digits followed
			// by x passes, while 16 digits fails all three alternatives.
			if (UPDATE_MODE_REALNAME == mode) {
				if (g.a(nameEdit.getText().toString())) {
					AppHelper.showToast(this, getString(R.string.name_error));
					return false;
				}
				if (g.a(accountType)) {
					AppHelper.showToast(this, getString(R.string.idcard_type_error));
					return false;
				}
				// 15位或18位号码，最后一位可为X
				Matcher matcher = Pattern.compile(
						"((^\\d{15}$)|(^\\d{18}$)|(^\\d{17}(\\d|X|x)$))")
						.matcher(input);
				if (g.a(input)) {
					AppHelper.showToast(this, getString(R.string.idcard_error));
					return false;
				}
				if ("0".equals(accountType)
						&& (!matcher.find() || input.length() > 18)) {
					AppHelper.showToast(this, getString(R.string.toast_input_idcard));
					return false;
				}
			} else if (UPDATE_MODE_REMARK == mode) {
				if (g.a(input)) {
					AppHelper.showToast(this, getString(R.string.nickname_error));
					return false;
				}
			} else if (UPDATE_MODE_BINDACCOUNT == mode) {
				// 字母开头，仅限字母和数字
				Matcher matcher = Pattern.compile("^(?![0-9])[a-zA-Z0-9]+$")
						.matcher(input);
				if (g.a(input)) {
					AppHelper.showToast(this, getString(R.string.account_error_empty));
					return false;
				}
				// Bind-account input must be 2 to 16 characters, letters and digits only, and must
				// not start with a digit: "a1" passes, "1a" fails the pattern and "a" fails the
				// length.
				if (input.length() < 2 || input.length() > 16
						|| !matcher.matches()) {
					AppHelper.showToast(this, getString(R.string.account_error));
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * The task reads its values from this activity's fields rather than from the views.
	 */
	void submitUpdate() {
		new SubmitUpdateTask(this);
	}

	void bindAccount() {
		new BindAccountTask(this);
	}

	void hideSoftInput() {
		InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// The keyboard is hidden only when some view has focus and the input method is active,
		// because the window token comes from that focused view.
		if (getCurrentFocus() != null && inputManager.isActive()) {
			inputManager.hideSoftInputFromWindow(getCurrentFocus()
					.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	/**
	 * The two radio groups act as one six-way choice, so a check in one group clears the other
	 * through these helpers; the null check covers a group with nothing checked.
	 */
	private void uncheckGroupA() {
		RadioButton checked = (RadioButton) findViewById(typeGroupA
				.getCheckedRadioButtonId());
		if (null != checked) {
			checked.setChecked(false);
		}
	}

	private void uncheckGroupB() {
		RadioButton checked = (RadioButton) findViewById(typeGroupB
				.getCheckedRadioButtonId());
		if (null != checked) {
			checked.setChecked(false);
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// The isChecked guard lets only a button that is now checked set selectedType. For
		// example, checking type_b_5 sets 5 and clears whatever group A had checked.
		if (((RadioButton) findViewById(checkedId)).isChecked()) {
			switch (checkedId) {
			case R.id.type_a_1:
				selectedType = 1;
				uncheckGroupB();
				break;
			case R.id.type_a_2:
				selectedType = 2;
				uncheckGroupB();
				break;
			case R.id.type_a_3:
				selectedType = 3;
				uncheckGroupB();
				break;
			case R.id.type_a_4:
				selectedType = 4;
				uncheckGroupB();
				break;
			case R.id.type_b_5:
				selectedType = 5;
				uncheckGroupA();
				break;
			case R.id.type_b_6:
				selectedType = 6;
				uncheckGroupA();
				break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Opens a single-choice dialog over account_type_array with the current label preselected;
		// SexSelectListener handles the pick.
		case R.id.account_type_select:
			String selected = typeText.getText().toString();
			String title = getString(R.string.hint_account_type);
			String[] items = getResources().getStringArray(
					R.array.account_type_array);

			AppUtils.showSingleChoiceDialog(this, selected,
					items, new SexSelectListener(this));
			break;

		}
	}

}
