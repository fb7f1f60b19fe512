/*
 * Registration page that collects a phone number, a six-digit verification code and a password,
 * requires the agreement box to be ticked, and then creates a RegisterSubmitTask. The get-code
 * button creates a SendCodeTask when the phone passes the g.a check. setCodeButtonEnabled switches
 * that button between its normal label and a disabled label showing countdownSeconds. Views are
 * bound in initListeners and click handlers attached in initData, and every click is routed to
 * onClick by view id. onDestroy removes any pending countdown run from handler.
 */
package com.quavalia.frog.system.activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.base.app.util.AppUtils;
import com.github.mikephil.charting.charts.g;
import com.quavalia.frog.R;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.user.AccountApi;
import com.quavalia.frog.system.view.TitleView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 注册页面
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener {

    private TitleView titleView;

    private EditText codeInput;
    Button getCodeButton;
    int remainingSeconds = 120;
    /** 验证码倒计时秒数 **/
    int countdownSeconds = 120;
    /**
     * 电话
     */
    EditText phoneInput;
    /**
     * 密码
     */
    EditText passwordInput;
    /** handler **/
    Handler handler = new Handler();
    /** Runnable **/
    Runnable countdownTask = new RegisterCountdownRunnable(this);
    /**
     * 输入的验证码
     */
    String verifyCode;
    /**
     * 手机号码
     */
    String phone;
    /**
     * 密码
     */
    String password;
    /**
     * 注册按钮
     */
    private Button registerButton;
    /**
     * 同意复选框
     */
    private CheckBox agreeCheckBox;
    /**
     * 协议文字
     */
    private TextView agreementLink;
    /**
     * 登录文字
     */
    private TextView loginLink;
    AccountApi request;

    /**
     * 设置获取验证码按钮是否可用，不可用时显示倒计时
     */
    static void setCodeButtonEnabled(RegisterActivity activity, boolean enabled) {
        // Enabled restores the plain label and normal background. Disabled shows the label
        // followed by countdownSeconds in brackets, so 57 gives "label(57)". Padding is set again
        // in both branches after setBackgroundResource, because changing the background can change
        // a view's padding.
        activity.getCodeButton.setEnabled(enabled);
        int padding = activity.getResources().getDimensionPixelSize(R.dimen.con_padding_small);
        if (enabled) {
            activity.getCodeButton.setText(activity.getString(R.string.register_get_code));
            activity.getCodeButton.setBackgroundResource(R.drawable.get_code_button_bg);
            activity.getCodeButton.setPadding(padding, padding, padding, padding);
        } else {
            activity.getCodeButton.setText(new StringBuilder(String.valueOf(activity.getString(R.string.register_get_code)))
                    .append("(").append(activity.countdownSeconds).append(")").toString());
            activity.getCodeButton.setBackgroundResource(R.drawable.get_code_button_disabled_bg);
            activity.getCodeButton.setPadding(padding, padding, padding, padding);
        }
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected final void initViews() {
    }

    @Override
    protected final void initListeners() {
        request = new AccountApi();
        titleView = (TitleView) findViewById(R.id.own_title);

        codeInput = (EditText) findViewById(R.id.register_code_input);
        getCodeButton = (Button) findViewById(R.id.register_get_code_btn);

        phoneInput = (EditText) findViewById(R.id.register_phone_input);
        passwordInput = (EditText) findViewById(R.id.register_password_input);

        registerButton = (Button) findViewById(R.id.register_confirm_btn);

        agreeCheckBox = (CheckBox) findViewById(R.id.register_agree_checkbox);
        agreementLink = (TextView) findViewById(R.id.register_sevice_agreement);

        // setFlags replaces all of the paint's flags, leaving only underline set.
        agreementLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        loginLink = (TextView) findViewById(R.id.register_login_link);

        titleView.setTitleText(R.string.register_title);
    }

    @Override
    protected final void initData() {
        titleView.setBackButtonAction(R.drawable.title_back);

        registerButton.setOnClickListener(this);
        agreementLink.setOnClickListener(this);
        loginLink.setOnClickListener(this);
        getCodeButton.setOnClickListener(this);
    }

    @Override
    protected final void loadData() {
    }

    @Override
    protected void onDestroy() {
        // Removes any countdown run still queued on this handler, so it does not execute after the
        // activity is torn down.
        handler.removeCallbacks(countdownTask);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.register_get_code_btn: {
                // This local phone shadows the phone field, which is set only on the register
                // branch.
                String phone = phoneInput.getText().toString();
                // 手机号码为空，不执行请求
                if (!g.a(phone)) {
                    new SendCodeTask(this, phone);
                } else {
                    AppHelper.showToast(RegisterActivity.this, getString(R.string.register_empty_mobile));
                }
                break;
            }
            case R.id.register_confirm_btn:
                // Checks run in order: phone, code, password, agreement. The first failure shows
                // its toast and breaks, so only one message appears and no task is created.
                phone = phoneInput.getText().toString();
                if (g.a(phone)) {
                    AppHelper.showToast(RegisterActivity.this, getString(R.string.register_empty_mobile));
                    break;
                }
                // 检查验证码
                verifyCode = codeInput.getText().toString();
                if (g.a(verifyCode)) {
                    AppHelper.showToast(RegisterActivity.this, getString(R.string.register_code_error));
                    break;
                }
                // The code must be exactly six digits 0 to 9, so "123456" passes while "12345" and
                // "12a456" get the length-error toast. The length test repeats what the pattern
                // already requires.
                Matcher matcher = Pattern.compile("^\\d{6}$").matcher(verifyCode);
                if (verifyCode.length() != 6 || !matcher.matches()) {
                    AppHelper.showToast(RegisterActivity.this, getString(R.string.register_code_length_error));
                    break;
                }
                password = passwordInput.getText().toString();
                if (g.a(password)) {
                    AppHelper.showToast(RegisterActivity.this, getString(R.string.register_empty));
                    break;
                }
                if (!agreeCheckBox.isChecked()) {
                    AppHelper.showToast(RegisterActivity.this, getString(R.string.register_unagree_service_agreement));
                    break;
                }
                // The submit task receives the activity and can read the phone, verifyCode and
                // password fields set above.
                new RegisterSubmitTask(this);
                break;
            case R.id.register_sevice_agreement: {
                Bundle data = new Bundle();
                // Type 2 is the same LocalWebActivity type that the settings page's privacy row
                // opens.
                data.putInt("type", 2);
                AppUtils.startActivity(this, LocalWebActivity.class, data);
                break;
            }
            case R.id.register_login_link:
                // The login link only closes this page, returning to whatever opened it.
                finish();
                break;
        }
    }

}
