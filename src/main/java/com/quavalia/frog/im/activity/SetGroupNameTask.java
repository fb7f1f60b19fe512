/*
 * Renames a group through GroupApi.updateRoom while a loading dialog is shown. On success it hands
 * the new name back to the caller, closes the screen and shows a toast. On failure it shows the
 * server's info text and keeps the screen open so the name can be changed and sent again.
 */
package com.quavalia.frog.im.activity;

import android.app.Activity;
import android.content.Intent;

import com.quavalia.frog.R;
import com.quavalia.frog.im.action.GroupApi;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.BackgroundWorker;
import com.quavalia.frog.system.image.LoadingDialog;

final class SetGroupNameTask extends BackgroundWorker {
	private SetGroupNameActivity activity;
	private final String groupName;
	private final String groupId;

	SetGroupNameTask(SetGroupNameActivity activity, String groupName, String groupId) {
		this.activity = activity;
		this.groupName = groupName;
		this.groupId = groupId;
	}

	@Override
	protected final void onPrepare() {
		LoadingDialog.showLoadingCancelable(activity, activity.getString(R.string.sending), false);
	}

	@Override
	protected final void onResult(Object result) {
		// The dialog is dismissed before the response is checked, so it closes on both outcomes.
		LoadingDialog.dismissLoading();
		ResponseBean response = (ResponseBean) result;
		if (response.isSuccess()) {
			Intent intent = new Intent();
			// The new name is returned under the data key, for the caller to read on RESULT_OK.
			intent.putExtra(activity.getString(R.string.intent_key_data), groupName);
			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();
			AppHelper.showToast(activity, activity.getString(R.string.set_success));
		} else {
			AppHelper.showToast(activity, response.getInfo());
		}
	}

	@Override
	protected final Object doInBackground() {
		// Only the id and the new name are filled; the other four fields are sent as empty
		// strings.
		return new GroupApi().updateRoom(groupId, groupName, "", "", "", "");
	}
}
