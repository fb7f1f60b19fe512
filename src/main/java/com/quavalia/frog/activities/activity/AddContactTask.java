/*
 * Sends the contact details typed into RegistrationUserInfoActivity to the server and, on success,
 * hands the updated user back to the calling screen. doInBackground reads the edit fields and
 * selections straight from the activity and sends them as a "signupAction.addContact" request.
 * onResult then reads the same fields again, copies them into activity.userInfo, puts that object
 * in the result intent under R.string.intent_user and finishes. The task and the activity share
 * state through package-visible fields, so edits made to the form while the request runs end up in
 * the returned user but were not sent.
 */
package com.quavalia.frog.activities.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.image.BackgroundWorker;
import com.quavalia.frog.system.image.Logger;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.interf.TApplication;

import java.util.HashMap;

import org.json.JSONException;

final class AddContactTask extends BackgroundWorker
{
	/**
	 * Screen whose form fields are read in the background and copied into its userInfo in
	 * onResult.
	 */
	private RegistrationUserInfoActivity activity;
	
	AddContactTask(final RegistrationUserInfoActivity activity){
		this.activity = activity;
	}
	
	@Override
	protected final void onPrepare(){
	}

	@Override
	protected final void onResult(final Object result){
		final ResponseBean response = (ResponseBean)result;
		// The server message is shown whatever the outcome. On failure nothing else happens and
		// the screen stays open.
		AppHelper.showToast(this.activity, response.getInfo().toString());
		if(response.isSuccess()){
			// In STATUS_APPROVED mode the existing user is updated in place, and no contact id is
			// read from the response.
			if(this.activity.mode.equals(ActivitiesApplyActivity.STATUS_APPROVED)){
				this.activity.userInfo.setName(this.activity.nameEdit.getText().toString());
				this.activity.userInfo.setSex(this.activity.authStatus);
				this.activity.userInfo.setPhone(this.activity.phoneEdit.getText().toString());
				this.activity.userInfo.setSize(this.activity.selectedType);
				this.activity.userInfo.setCardType(this.activity.selectedIndex);
				this.activity.userInfo.setIdcardOriginal(this.activity.detailEdit.getText().toString());
				
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putSerializable(this.activity.getString(R.string.intent_user), this.activity.userInfo);
				intent.putExtras(bundle);
				this.activity.setResult(Activity.RESULT_OK, intent);
			}else{
				try{
					// In the other mode the new contact id comes from "n_contact_id" in the
					// response data and is stored as the remark. A JSONException skips every
					// setter in this block, and the screen closes without sending a result.
					String remark = (String)this.activity.tool.toMap((String)response.getData()).get("n_contact_id");
					this.activity.userInfo.setRemark(remark);
					this.activity.userInfo.setName(this.activity.nameEdit.getText().toString());
					this.activity.userInfo.setSex(this.activity.authStatus);
					this.activity.userInfo.setPhone(this.activity.phoneEdit.getText().toString());
					this.activity.userInfo.setSize(this.activity.selectedType);
					this.activity.userInfo.setCardType(this.activity.selectedIndex);
					this.activity.userInfo.setIdcardOriginal(this.activity.detailEdit.getText().toString());
				}catch(final JSONException e){
					e.printStackTrace();
					this.activity.finish();
					return;
				}
				
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putSerializable(this.activity.getString(R.string.intent_user), this.activity.userInfo);
				intent.putExtras(bundle);
				this.activity.setResult(Activity.RESULT_OK, intent);
			}
			this.activity.finish();
		}
	}

	@Override
	protected final Object doInBackground(){
		final String name = this.activity.nameEdit.getText().toString();
		final String card_type = this.activity.selectedIndex;
		final String card = this.activity.detailEdit.getText().toString();
		// authStatus and selectedType are turned into strings by concatenation, so authStatus 1
		// becomes "1".
		final String sex = (this.activity.authStatus) + "";
		final String phone = this.activity.phoneEdit.getText().toString();
		final String size = (this.activity.selectedType) + "";
		// The current remark is sent as n_contact_id. In the other branch of onResult, the remark
		// is replaced by the id the server returns.
		final String contact_id = this.activity.userInfo.getRemarkText();
		
		// n_user_id, card_type and card are added with put, while the remaining fields go through
		// AppUtils.putParam.
		HashMap<String, String> params = AppUtils.createParams("signupAction.addContact");
		params.put("n_user_id", TApplication.dataManager.getId());
		params.put("card_type", card_type);
		params.put("card", card);
		AppUtils.putParam(params, "name", name);
		AppUtils.putParam(params, "sex", sex);
		AppUtils.putParam(params, "phone", phone);
		AppUtils.putParam(params, "size", size);
		AppUtils.putParam(params, "n_contact_id", contact_id);
		ResponseBean response = AppUtils.request(params);
		Logger.logWithTag("requesAddContact==>>", response.toString());
		return response;
	}

}
