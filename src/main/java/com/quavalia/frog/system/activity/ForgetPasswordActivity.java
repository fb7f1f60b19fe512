/*
 * Screen for resetting a password by phone number. The title bar's right button is given a
 * ForgetPasswordNextListener, and the send-code button a ForgetPasswordCheckListener. The static
 * helpers take the activity as an argument and read and write its package-private fields.
 * checkInput fills phone, code and password from the input views before validating them. The
 * countdown state (countdownSeconds, handler, countdownTask) is shared with CountdownRunnable, and
 * onDestroy removes any pending countdown posts.
 */
package com.quavalia.frog.system.activity;

import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.quavalia.frog.R;
import com.quavalia.frog.system.user.AccountApi;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.view.TitleView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ForgetPasswordActivity extends BaseActivity{


	private TitleView titleView;
	private RelativeLayout contentLayout;
	private EditText phoneEdit;
	EditText codeEdit;
	EditText passwordEdit;
	Button sendCodeButton;
	/** 倒计时计数 120秒 */
	int countdownTotal = 120;
	/** 倒计时变量 */
	int countdownSeconds = countdownTotal;
	String phone;
	String password;
	String code;
	String savedPhone;
	AccountApi apiService;
	//消息处理器
	Handler handler = new Handler();
	//线程任务
	Runnable countdownTask = new CountdownRunnable(this);

	@Override
	protected int getLayoutId(){
		return R.layout.activity_forget_password;}
	@Override
	protected void initViews()
	{}
	@Override
	protected void initListeners()
	{
		apiService = new AccountApi();
		titleView = (TitleView)findViewById(R.id.title_view);
		contentLayout = (RelativeLayout) findViewById(R.id.contentLayout);
		phoneEdit = (EditText)findViewById(R.id.phone);
		codeEdit = (EditText) findViewById(R.id.verifyCode);
		passwordEdit = (EditText)findViewById(R.id.newPassword);
		sendCodeButton = (Button)findViewById(R.id.sendCodeButton);
		//设置标题
		titleView.setTitleText(R.string.title_forget_password);}
	@Override
	protected void initData()
	{
		titleView.showBackButton();
		titleView.setRightButtonWithText(R.string.next, new ForgetPasswordNextListener(this));
		//发送验证码按钮
		contentLayout.setVisibility(View.VISIBLE);
		sendCodeButton.setOnClickListener(new ForgetPasswordCheckListener(this));}
	@Override
	protected void loadData()
	{}
	@Override
	protected void onDestroy()
	{
		// Removing pending posts of countdownTask stops it from running against this activity
		// after it is destroyed.
		handler.removeCallbacks(countdownTask);
		super.onDestroy();}
	//检查手机号码
	final boolean checkPhone(){
		//标记已验证通过的布尔型变量
		boolean valid = false;
		phone = phoneEdit.getText().toString();
		if(!com.github.mikephil.charting.charts.g.a(phone)){
			valid = true;
			}
		else {
			AppHelper.showToast(this, getString(R.string.validate_account));
			}//结束验证手机号
		return valid;//返回验证结果
		}
	//更新发送验证码按钮的状态，不可用时显示剩余秒数
	static void updateSendCodeButton(ForgetPasswordActivity activity, boolean enabled){
		activity.sendCodeButton.setEnabled(enabled);
		int padding = activity.getResources().getDimensionPixelSize(R.dimen.code_button_padding);
		if(enabled){
			activity.sendCodeButton.setText(activity.getString(R.string.get_verify_code));
			activity.sendCodeButton.setBackgroundResource(R.drawable.btn_code_normal);
			activity.sendCodeButton.setPadding(padding, padding, padding, padding);
			}
		else{
			activity.sendCodeButton.setText(activity.getString(R.string.get_verify_code) + "(" + activity.countdownSeconds + ")");
			activity.sendCodeButton.setBackgroundResource(R.drawable.btn_code_disabled);
			activity.sendCodeButton.setPadding(padding, padding, padding, padding);
			}
		}
	//检查手机号、验证码[6位数字]和密码
	static boolean checkInput(ForgetPasswordActivity activity){
		activity.password = activity.passwordEdit.getText().toString();
		if(activity.checkPhone()){
			activity.code = activity.codeEdit.getText().toString();
			Matcher matcher = Pattern.compile("^\\d{6}$").matcher(activity.code);
			boolean codeValid;
			// Both the length test and the full match must hold. Without flags, \d only matches
			// ASCII 0 to 9, so "123456" passes and full-width digits fail.
			if(activity.code.length() == 6 && matcher.matches()){
				codeValid = true;
				}
			else{
				AppHelper.showToast(activity, activity.getString(R.string.validate_code_format));
				codeValid = false;
				}
			if(codeValid){
				// Once the code passes, g.b on the password alone decides the result. When it
				// returns false, a toast is shown and the method falls through to return false.
				if(com.github.mikephil.charting.charts.g.b(activity.password)){
					return true;
					}
				AppHelper.showToast(activity, activity.getString(R.string.binding_validate_code));
				}
			}
		return false;
		}
	/**
	 * Constructing the task is the whole call, and no reference to it is kept.
	 */
	static void startSubmitTask(ForgetPasswordActivity activity){
		new ResetPasswordTask(activity);
		}
	static void startCodeTask(ForgetPasswordActivity activity){
		new SendResetCodeTask(activity);
		}
		
		
}
