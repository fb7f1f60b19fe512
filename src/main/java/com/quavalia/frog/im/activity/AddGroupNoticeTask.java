/*
 * Posts a new group announcement to the server in the background and reports the outcome on the
 * owning activity. doInBackground reads the group id and the draft title and content from the
 * activity, then sends a roomAction.addGroupAnnouncement request with the current user's id and
 * returns the ResponseBean. onResult then shows a success toast or the server's info text and
 * closes the screen.
 */
package com.quavalia.frog.im.activity;

import android.app.Activity;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;
import com.quavalia.frog.im.action.GroupApi;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.BackgroundWorker;
import com.quavalia.frog.system.image.Logger;
import com.quavalia.frog.system.interf.TApplication;

import java.util.HashMap;

/**
 * 加群群公告
 */
final class AddGroupNoticeTask extends BackgroundWorker {

	private AddGroupNoticeActivity activity;

	AddGroupNoticeTask(AddGroupNoticeActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final void onPrepare() {
	}

	@Override
	protected final void onResult(Object result) {
		ResponseBean response = (ResponseBean) result;
		if (response.isSuccess()) {
			AppHelper.showToast(activity, activity.getString(R.string.add_group_notice_success));
		} else {
			AppHelper.showToast(activity, response.getInfo());
		}
		// RESULT_OK is set and the activity finishes on both branches, so a failed post also
		// closes the screen after its toast.
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}

	@Override
	protected final Object doInBackground() {
		new GroupApi();
		String groupId = activity.groupId;
		String title = activity.draftTitle;
		String content = activity.draftContent;
		HashMap<String, String> params = AppUtils.createParams("roomAction.addGroupAnnouncement");
		params.put("n_user_id", TApplication.dataManager.getId());
		params.put("n_group_id", groupId);
		params.put("c_title", title);
		params.put("c_announcement_content", content);
		ResponseBean response = AppUtils.request(params);
		Logger.logWithTag("requestAddGroupNotice", " data==>" + response.toString());
		return response;
	}
}
