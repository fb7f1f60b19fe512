/*
 * Submits a registration for RegisterActivity. onPrepare shows a loading dialog with the signing
 * text. doInBackground sends userAction.register with the phone, password and code values the
 * activity already holds. onResult shows the server's info text, hides the dialog, and then either
 * returns the account and password to the caller or stops the code countdown.
 */
package com.quavalia.frog.system.activity;

import android.content.Intent;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;
import com.quavalia.frog.system.user.AccountApi;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.BackgroundWorker;
import com.quavalia.frog.system.image.LoadingDialog;

import java.util.HashMap;

final class RegisterSubmitTask extends BackgroundWorker{
	//异步任务
	private RegisterActivity activity;
	RegisterSubmitTask(RegisterActivity activity){
		this.activity = activity;}
	@Override
	protected void onPrepare(){
		LoadingDialog.showLoadingCancelable(activity, 
				activity.getString(R.string.signing), false);}
	@Override
	protected void onResult(Object result){
		ResponseBean response = (ResponseBean)result;
		AppHelper.showToast(activity, response.getInfo());
		//提交后隐藏提交读取效果
		LoadingDialog.dismissLoading();
		if(response.isSuccess()){
			//成功时关闭本界面[finish()] 返回用户输入的帐号、密码给上级
			Intent intent = new Intent();
			// The returned account and password are read from the input views again, not from the
			// values that were sent, so the caller gets whatever the fields hold when the result
			// arrives.
			intent.putExtra("account", activity.phoneInput.getText().toString());
			intent.putExtra("password", activity.passwordInput.getText().toString());
			activity.setResult(RegisterActivity.RESULT_OK, intent);
			activity.finish();
			}
		else{
			// On failure, any pending countdown tick is removed and the code button is re-enabled,
			// so the user can request a new code right away.
			activity.handler.removeCallbacks(activity.countdownTask);
			RegisterActivity.setCodeButtonEnabled(activity, true);
			}}
	@Override
	protected Object doInBackground(){
		//先获取参数[手机号、密码、验证码]
		AccountApi request = activity.request;	
		String phone = activity.phone;
		String password = activity.password;
		String code = activity.verifyCode;
		//用来查询参数
		HashMap<String, String> params = AppUtils.createParams("userAction.register");
		params.put("phone", phone);
		params.put("password", password);
		params.put("code", code);
		//发送请求到服务器
		return  AppUtils.request(params);
	}

}
