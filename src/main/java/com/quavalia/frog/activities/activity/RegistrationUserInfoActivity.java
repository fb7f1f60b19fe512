/*
 * Collects a participant's name, ID card type and number, sex, phone and clothing size. The form
 * starts blank when mode is STATUS_PENDING and is otherwise prefilled from a UserBean passed in
 * the extras. initViews reads mode and the bean, initListeners binds the views and fills them, and
 * initData attaches the handlers. Sex and size live in authStatus and selectedType, where -1 means
 * not chosen. Size comes from two radio groups that onCheckedChanged keeps mutually exclusive.
 * Submitting checks every field and the phone format before starting AddContactTask.
 */
package com.quavalia.frog.activities.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;
import com.quavalia.frog.system.activity.BaseActivity;
import com.quavalia.frog.system.bean.UserBean;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.JsonUtils;
import com.quavalia.frog.system.user.AccountApi;
import com.quavalia.frog.system.view.SecondRadioGroupView;
import com.quavalia.frog.system.view.TitleView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegistrationUserInfoActivity extends BaseActivity implements
        OnClickListener, OnCheckedChangeListener {
    private TitleView titleView;

    private RadioGroup primaryRadioGroup;

    private RadioGroup secondaryRadioGroup;

    private Button submitButton;

    EditText nameEdit;

    TextView pickerText;

    EditText detailEdit;

    TextView genderText;

    EditText phoneEdit;

    private RelativeLayout pickerLayout;

    /**
     * Index, as a string, into the userinfo_idtype_source array. It is parsed with
     * Integer.parseInt to pick the shown label, so it must hold a number within the array's range.
     */
    String selectedIndex = "0";

    /**
     * Sex code: 1 is shown as male and any other value as female. -1 marks it as not yet chosen
     * and blocks submission.
     */
    int authStatus = 0;

    /**
     * Size code 1 to 6, standing for xs, s, m, l, xl and xxl. -1 means no size is chosen and
     * blocks submission.
     */
    int selectedType;

    JsonUtils tool = new JsonUtils();

    AccountApi helper;

    /**
     * Chooses between a blank form (STATUS_PENDING) and a prefilled one. initListeners reads it,
     * so it must already be set when that runs.
     */
    String mode;

    UserBean userInfo;

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_registration_user_info;
    }

    @Override
    protected final void initViews() {
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            // The bean is read only for STATUS_APPROVED. initListeners' prefill branch uses
            // userInfo for every mode other than STATUS_PENDING, so such a mode needs the bean
            // loaded here.
            mode = bundle.getString(getString(R.string.intent_mode));
            if (mode.equals(ActivitiesApplyActivity.STATUS_APPROVED)) {
                userInfo = (UserBean) bundle
                        .getSerializable(getString(R.string.intent_user));
            }
        }
    }

    @Override
    protected final void initListeners() {
        helper = new AccountApi();
        titleView = (TitleView) findViewById(R.id.title_view);
        nameEdit = (EditText) findViewById(R.id.userinfo_name_edit);
        pickerText = (TextView) findViewById(R.id.userinfo_idcardtype_text);
        detailEdit = (EditText) findViewById(R.id.userinfo_idcard_detail_edit);
        genderText = (TextView) findViewById(R.id.userinfo_gender_text);
        phoneEdit = (EditText) findViewById(R.id.userinfo_phone_edit);
        primaryRadioGroup = (RadioGroup) findViewById(R.id.userinfo_size_radio_group_1);
        secondaryRadioGroup = (RadioGroup) findViewById(R.id.userinfo_size_radio_group_2);
        submitButton = (Button) findViewById(R.id.userinfo_complete_button);
        pickerLayout = (RelativeLayout) findViewById(R.id.userinfo_idcardtype_layout);
        // A pending form gets a fresh bean with both codes at -1, so submit refuses it until sex
        // and size are picked. Any other mode fills every field from userInfo.
        if (mode.equals(ActivitiesApplyActivity.STATUS_PENDING)) {
            titleView.setTitleText(R.string.title_add_activities);
            userInfo = new UserBean();
            authStatus = -1;
            selectedType = -1;
        } else {
            titleView.setTitle(userInfo.getName());
            nameEdit.setText(userInfo.getName());
            detailEdit.setText(userInfo.getIdcardOriginal());
            authStatus = userInfo.getSex();
            genderText
                    .setText(1 == userInfo.getSex() ? getString(R.string.male)
                            : getString(R.string.female));
            phoneEdit.setText(userInfo.getPhone());
            selectedType = userInfo.getSize();
            // Checks the button for the stored size; for example, 3 checks m. A size outside 1 to
            // 6 leaves both groups unchecked while selectedType still keeps the value.
            switch (selectedType) {
                case 1:
                    RadioButton xs = (RadioButton) findViewById(R.id.userinfo_size_radio_xs_text);
                    xs.setChecked(true);
                    break;
                case 2:
                    RadioButton s = (RadioButton) findViewById(R.id.userinfo_size_radio_s_text);
                    s.setChecked(true);
                    break;
                case 3:
                    RadioButton m = (RadioButton) findViewById(R.id.userinfo_size_radio_m_text);
                    m.setChecked(true);
                    break;
                case 4:
                    RadioButton l = (RadioButton) findViewById(R.id.userinfo_size_radio_l_text);
                    l.setChecked(true);
                    break;
                case 5:
                    RadioButton xl = (RadioButton) findViewById(R.id.userinfo_size_radio_xl_text);
                    xl.setChecked(true);
                    break;
                case 6:
                    RadioButton xxl = (RadioButton) findViewById(R.id.userinfo_size_radio_xxl_text);
                    xxl.setChecked(true);
                    break;
            }
            selectedIndex = userInfo.getCardType();
            // When g.a returns true for the stored card type, the index falls back to "0", the
            // first label. For example, "2" shows the third entry of userinfo_idtype_source.
            if (com.github.mikephil.charting.charts.g.a(selectedIndex))
                selectedIndex = "0";
            pickerText.setText(getResources()
                    .getStringArray(R.array.userinfo_idtype_source)[Integer
                    .parseInt(selectedIndex)]);
        }
    }

    @Override
    protected final void initData() {
        titleView.showBackButton();
        primaryRadioGroup.setOnCheckedChangeListener(this);
        secondaryRadioGroup.setOnCheckedChangeListener(this);
        genderText.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        pickerLayout.setOnClickListener(this);
        detailEdit.setOnFocusChangeListener(new RegistrationFocusListener(this));
    }

    @Override
    protected final void loadData() {

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Hides the keyboard, then maps the checked button to a size code.
        titleView.hideKeyboard(false);
        RadioButton radioButton = (RadioButton) findViewById(checkedId);
        // Only a button that is now checked updates selectedType. Events raised for the button
        // that clearPrimaryChecked or clearSecondaryChecked unchecks therefore leave the new
        // choice in place.
        if (radioButton.isChecked()) {
            // Sizes xs to l clear the second group, and xl and xxl clear the first. Across both
            // groups at most one button stays checked.
            switch (checkedId) {
                case R.id.userinfo_size_radio_xs_text:
                    selectedType = 1;
                    clearSecondaryChecked();
                    break;
                case R.id.userinfo_size_radio_s_text:
                    selectedType = 2;
                    clearSecondaryChecked();
                    break;
                case R.id.userinfo_size_radio_m_text:
                    selectedType = 3;
                    clearSecondaryChecked();
                    break;
                case R.id.userinfo_size_radio_l_text:
                    selectedType = 4;
                    clearSecondaryChecked();
                    break;
                case R.id.userinfo_size_radio_xl_text:
                    selectedType = 5;
                    clearPrimaryChecked();
                    break;
                case R.id.userinfo_size_radio_xxl_text:
                    selectedType = 6;
                    clearPrimaryChecked();
                    break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        boolean flag = false;
        switch (view.getId()) {
            case R.id.userinfo_idcardtype_layout:
                showPicker();
                break;
            case R.id.userinfo_gender_text:
                titleView.hideKeyboard(false);
                // Sex is picked from a SecondRadioGroupView shown in a popup at the bottom of the
                // screen. GenderCheckedListener is given both the activity and the popup.
                SecondRadioGroupView groupView = new SecondRadioGroupView(this);
                PopupWindow popupWindow = new PopupWindow(groupView,
                        LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                groupView.setOnCheckedChangeListener(new GenderCheckedListener(this, popupWindow));
                // A background, plus the outside-touchable and focusable flags, lets a tap outside
                // close the popup. Some platform versions only handle outside touches for a
                // PopupWindow that has a background.
                popupWindow.setBackgroundDrawable(new BitmapDrawable(
                        getResources(), (Bitmap) null));
                popupWindow.setOutsideTouchable(true);
                popupWindow.setFocusable(true);
                popupWindow.showAtLocation(genderText, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.userinfo_complete_button:
                titleView.hideKeyboard(false);
                // Rejects the form when the name, phone or ID number is blank after trimming, or
                // when sex or size is still -1. In that case a toast is shown and the method
                // returns.
                if (nameEdit.getText().toString().trim().length() < 1
                        || phoneEdit.getText().toString().trim().length() < 1
                        || detailEdit.getText().toString().trim().length() < 1
                        || authStatus < 0 || selectedType < 0) {
                    AppHelper.showToast(this,
                            getString(R.string.alert_anything_empty));
                    return;
                }
                String phone = phoneEdit.getText().toString().trim();
                // The whole trimmed phone must match: a 13, 14, 15 or 18 prefix with an allowed
                // third digit, then eight digits, 11 digits in all. For example, "13912345678"
                // passes, while a 10-digit number fails and only a toast appears.
                String match = "^((13[0-9])|(14[0-9])|(15[^4,\\D])|(18[0-3,5-9]))\\d{8}$";
                Pattern pattern = Pattern.compile(match);
                Matcher matcher = pattern.matcher(phone);
                if (!matcher.matches()) {
                    AppHelper.showToast(this,
                            getString(R.string.alert_phone_error));
                } else {
                    flag = true;
                }
                if (flag) {
                    // Only a matching phone reaches this point, and the task is constructed with
                    // this activity.
                    new AddContactTask(this);
                }
                break;
        }
    }

    /**
     * Unchecks whatever is checked in the first group. getCheckedRadioButtonId gives -1 when
     * nothing is checked, findViewById then returns null, and the null check skips the step.
     */
    private void clearPrimaryChecked() {
        RadioButton radioButton = (RadioButton) findViewById(primaryRadioGroup
                .getCheckedRadioButtonId());
        if (radioButton != null) {
            radioButton.setChecked(false);
        }
    }

    /**
     * Same as clearPrimaryChecked, applied to the second group.
     */
    private void clearSecondaryChecked() {
        RadioButton radioButton = (RadioButton) findViewById(secondaryRadioGroup
                .getCheckedRadioButtonId());
        if (radioButton != null) {
            radioButton.setChecked(false);
        }
    }

    private void showPicker() {
        // Passes the label now shown and the full list of card types; the user's pick goes to
        // CardTypeSelectListener.
        String selectedValue = pickerText.getText().toString();
        String title = getString(R.string.userinfo_idtype_title);
        AppUtils.showSingleChoiceDialog(this, selectedValue, getResources().getStringArray(
                        R.array.userinfo_idtype_source),
                new CardTypeSelectListener(this));
    }

}
