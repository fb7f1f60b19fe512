/*
 * Sends an invitation asking one user, named by user number, to join the association, and reports
 * the result as a toast. doInBackground builds the request from the association id in
 * AssociationInfoActivity's static field, the current user's id and the invitee's number, then
 * returns the server's ResponseBean. onResult receives that object and shows either a fixed
 * success string or the server's info text.
 */
package com.quavalia.frog.associtation.activity;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.BackgroundWorker;
import com.quavalia.frog.system.image.Logger;
import com.quavalia.frog.system.interf.TApplication;

import java.util.HashMap;

/**
 * 邀请用户加入协会的任务
 * 
 */
final class InviteFriendTask extends BackgroundWorker {
	private final String userNo;
	private AssociationInfoActivity activity;

	InviteFriendTask(AssociationInfoActivity activity, String userNo) {
		this.activity = activity;
		this.userNo = userNo;
	}
	@Override
	protected void onPrepare() {

	}
	@Override
	protected void onResult(Object result) {
		// The cast holds because doInBackground always returns the ResponseBean from
		// AppUtils.request.
		ResponseBean msg = (ResponseBean) result;
		if (msg.isSuccess()) {
			AppHelper.showToast(activity, activity.getString(R.string.invite_send_success));
		} else {
			AppHelper.showToast(activity, msg.getInfo());
		}
	}

	@Override
	protected Object doInBackground() {
		HashMap<String, String> request = AppUtils.createParams("associationAction.invitationForAddAss");
		// Read from a static field when the task runs, so the activity must have set it before
		// this worker starts.
		request.put("n_association_id", AssociationInfoActivity.associationId);
		AppUtils.putParam(request, "n_user_id", TApplication.dataManager.getId());
		AppUtils.putParam(request, "c_user_no", userNo);
		ResponseBean data = AppUtils.request(request);
		Logger.logWithTag("requestInviteFriend", " data==>"+data.toString());
		return data;
	}
}
