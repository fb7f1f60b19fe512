/*
 * Posts a new association announcement in the background and closes the adding screen once the
 * reply arrives. doInBackground reads the association id, title and content that the activity has
 * already stored. It adds the current user number and sends them as an addAssociationAnnouncement
 * request. onResult then shows either the success string or the server's message.
 */
package com.quavalia.frog.associtation.activity;

import android.app.Activity;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;
import com.quavalia.frog.associtation.service.AssociationApi;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.BackgroundWorker;
import com.quavalia.frog.system.image.Logger;
import com.quavalia.frog.system.interf.TApplication;

import java.util.HashMap;

final class AddNoticeTask extends BackgroundWorker
{
	private AddAssociationNoticeActivity	activity;
	
	AddNoticeTask(AddAssociationNoticeActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	protected final void onPrepare()
	{
		
	}

	@Override
	protected final void onResult(Object result)
	{
		ResponseBean response = (ResponseBean) result;
		if (response.isSuccess())
		{
			AppHelper.showToast(activity, activity.getString(R.string.notice_add_ok));
		}
		else
		{
			AppHelper.showToast(activity, response.getInfo());
		}
		// The screen finishes with RESULT_OK in both branches, so the result code alone does not
		// show whether the server accepted the notice.
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}

	@Override
	protected final Object doInBackground()
	{
		new AssociationApi();
		String associationId = activity.associationId;
		String noticeContent = activity.noticeContent;
		String noticeTitle = activity.noticeTitle;
		// createParams is given the action name, and the four values below are added under the
		// server's field names.
		HashMap<String, String> params = AppUtils.createParams("associationAction.addAssociationAnnouncement");
		params.put("n_association_id", associationId);
		params.put("n_user_id", TApplication.dataManager.getUserNo());
		params.put("c_announcement_content", noticeContent);
		params.put("c_title", noticeTitle);
		ResponseBean response = AppUtils.request(params);
		Logger.logWithTag("requestAddAssociationNotice", response.toString());
		response.isSuccess();
		return response;
	}
}
