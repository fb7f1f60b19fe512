/*
 * Looks up a participant by the typed sign-in code and fills the result panel of SignInActivity
 * with the answer. doInBackground sends "signupAction.getUserInfoByNo" with the code, the activity
 * id and the activity's signId, and on success turns the data into an ActivityUser. onResult
 * stores that bean in signBean, swaps the keypad for the result view and fills its texts.
 * SignInClickListener later submits from that panel.
 */
package com.quavalia.frog.activities.activity;

import android.text.TextUtils;
import android.view.View;

import java.util.HashMap;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;
import com.quavalia.frog.activities.bean.ActivityUser;
import com.quavalia.frog.system.bean.BaseBean;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.BackgroundWorker;
import com.quavalia.frog.system.image.DateUtils;
import com.quavalia.frog.system.image.LoadingDialog;
import com.quavalia.frog.system.image.Logger;

final class SignInUserInfoTask extends BackgroundWorker
{
	private SignInActivity activity;
	
	private final String number;
	
	private final String activityId;
	
	SignInUserInfoTask(SignInActivity activity, String number, String activityId){
		this.activity = activity;
		this.number = number;
		this.activityId = activityId;
	}
	
	@Override
	protected final void onPrepare(){
		LoadingDialog.showLoadingCancelable(this.activity, this.activity.getString(R.string.dialog_loading), true);
	}

	@Override
	protected final void onResult(final Object result){
		LoadingDialog.dismissLoading();
		final ResponseBean response = (ResponseBean)result;
		if(response.isSuccess()){
			this.activity.signBean = (ActivityUser)response.getData();
			this.activity.keypadContainer.setVisibility(View.GONE);
			this.activity.resultView.setVisibility(View.VISIBLE);
			this.activity.timeText.setText(this.activity.signBean.getIdCard());
			this.activity.nameText.setText(this.activity.signBean.getUserName());
			// The last sign time is a number string parsed with Long.valueOf and shown with the
			// pattern "a h:mm". An empty value leaves the previous text in place.
			if(!TextUtils.isEmpty(this.activity.signBean.getLastSignTime())){
				this.activity.contactText.setText(DateUtils.formatTime(Long.valueOf(this.activity.signBean.getLastSignTime()), "a h:mm"));
			}
			// Sizes 1 to 6 map to the six size strings; any other size leaves locationText
			// unchanged.
			switch(this.activity.signBean.getSize()){
			case 1:
				this.activity.locationText.setText(this.activity.getString(R.string.activity_sign_size_01));
				break;
			case 2:
				this.activity.locationText.setText(this.activity.getString(R.string.activity_sign_size_02));
				break;
			case 3:
				this.activity.locationText.setText(this.activity.getString(R.string.activity_sign_size_03));
				break;
			case 4:
				this.activity.locationText.setText(this.activity.getString(R.string.activity_sign_size_04));
				break;
			case 5:
				this.activity.locationText.setText(this.activity.getString(R.string.activity_sign_size_05));
				break;
			case 6:
				this.activity.locationText.setText(this.activity.getString(R.string.activity_sign_size_06));
				break;
			}
			// The submit panel is shown only when getRegUser is "0"; otherwise it is hidden.
			if(this.activity.signBean.getRegUser().equals("0")){
				this.activity.rootLayout.setVisibility(View.VISIBLE);
			}else{
				this.activity.rootLayout.setVisibility(View.GONE);
			}
			// participateStatus "0" shows activity_in_normal, and any other value shows
			// activity_in_outside.
			if(this.activity.signBean.getParticipateStatus().equals("0")){
				this.activity.hintText.setText(this.activity.getString(R.string.activity_in_normal));
			}else{
				this.activity.hintText.setText(this.activity.getString(R.string.activity_in_outside));
			}
		}else{
			AppHelper.showToast(this.activity, response.getInfo());
		}
	}
	
	@Override
	protected final Object doInBackground(){
		HashMap<String, String> params = AppUtils.createParams("signupAction.getUserInfoByNo");
		params.put("c_number", this.number);
		params.put("n_activity_id", this.activityId);
		params.put("n_participate_id", this.activity.signId);
		ResponseBean response = AppUtils.request(params);
		Logger.logWithTag("requestUserInfoByNo=====>", response.toString());
		if(response.isSuccess()){
			// Parsing runs here on the worker thread and only for a successful response, the same
			// case in which onResult casts the data to ActivityUser.
			BaseBean.parseResponseData(response, ActivityUser.class);
		}
		return response;
	}
}
