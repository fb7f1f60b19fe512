/*
 * Requests a registration code for a phone number. onPrepare starts the countdown from
 * remainingSeconds and disables the code button before the request is sent. doInBackground calls
 * getRegPhoneCode with the phone and "0". A failed response shows its info text, cancels the
 * countdown and re-enables the button.
 */
package com.quavalia.frog.system.activity;

import com.quavalia.frog.system.user.AccountApi;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.BackgroundWorker;

final class SendCodeTask extends BackgroundWorker{
	//异步任务
	private final String phone;
	private RegisterActivity activity;
	SendCodeTask(RegisterActivity context, String phone){
		this.activity = context;
		this.phone = phone;}
	@Override
	protected void onPrepare(){
		//显示验证码倒计时
		activity.countdownSeconds = activity.remainingSeconds;
		RegisterActivity.setCodeButtonEnabled(activity, false);
		// The countdown starts before the server answers. On success nothing stops it, so it keeps
		// running until RegisterCountdownRunnable reaches zero.
		activity.handler.postDelayed(activity.countdownTask, 1000L);
		}
	@Override
	protected void onResult(Object result){
		ResponseBean response = (ResponseBean)result;
		if(!response.isSuccess()){
			//发送失败时提示并清除倒计时
			AppHelper.showToast(activity, response.getInfo());
			activity.handler.removeCallbacks(activity.countdownTask);
			RegisterActivity.setCodeButtonEnabled(activity, true);
			}
		}
	@Override
	protected Object doInBackground(){
		AccountApi request = activity.request;
		return request.getRegPhoneCode(phone, "0");}
		

}
