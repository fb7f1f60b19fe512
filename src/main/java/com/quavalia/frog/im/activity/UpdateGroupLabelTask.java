/*
 * Saves the group's chosen labels with a roomAction.updateGroupLable request that carries the
 * group id and activity.labelText. On success it returns labelText under the group label key with
 * RESULT_OK and finishes the screen. The server's info text is shown as a long toast on both
 * outcomes.
 */
package com.quavalia.frog.im.activity;

import android.app.Activity;
import android.content.Intent;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;
import com.quavalia.frog.im.action.GroupApi;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.BackgroundWorker;
import com.quavalia.frog.system.image.Logger;

import java.util.HashMap;

final class UpdateGroupLabelTask extends BackgroundWorker {
	private UpdateGroupLabelActivity activity;

	UpdateGroupLabelTask(UpdateGroupLabelActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final void onPrepare() {}

	@Override
	protected final void onResult(Object result) {
		ResponseBean response = (ResponseBean) result;
		if (response.isSuccess()) {
			Intent intent = new Intent();
			intent.putExtra(activity.getString(R.string.intent_key_group_label), activity.labelText);
			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();
		}
		AppHelper.showLongToast(activity, response.getInfo());
	}

	@Override
	protected final Object doInBackground() {
		new GroupApi();
		String groupId = activity.groupId;
		// labelText is read from the activity when the task runs, and onResult returns the same
		// field to the caller.
		String labelText = activity.labelText;
		HashMap<String, String> params = AppUtils.createParams("roomAction.updateGroupLable");
		params.put("n_group_id", groupId);
		AppUtils.putParam(params, "group_label_name", labelText);
		ResponseBean response = AppUtils.request(params);
		Logger.logWithTag("requestAddGroupNotice", " data==>" + response.toString());
		return response;
	}
}
