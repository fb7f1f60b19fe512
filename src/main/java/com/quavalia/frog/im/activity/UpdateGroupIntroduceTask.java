/*
 * Saves a new group introduction through GroupApi.updateRoom behind a loading dialog. The call
 * resends the group's other stored details together with the edited text. On success it returns
 * the text to the caller and closes the screen with a toast; on failure it shows the server's info
 * text.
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

/**
 * 修改群简介
 */
final class UpdateGroupIntroduceTask extends BackgroundWorker {
	private UpdateGroupIntroduceActivity activity;

	UpdateGroupIntroduceTask(UpdateGroupIntroduceActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final void onPrepare() {
		LoadingDialog.showLoading(activity, activity.getString(R.string.sending));
	}

	@Override
	protected final void onResult(Object result) {
		LoadingDialog.dismissLoading();
		ResponseBean response = (ResponseBean) result;
		if (response.isSuccess()) {
			Intent intent = new Intent();
			// The returned text is read from the edit box again at result time, not kept from when
			// the request was sent.
			intent.putExtra(activity.getString(R.string.intent_key_data), activity.introduceEdit.getText().toString());
			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();
			AppHelper.showToast(activity, activity.getString(R.string.set_success));
		} else {
			AppHelper.showToast(activity, response.getInfo());
		}
	}

	@Override
	protected final Object doInBackground() {
		// Name, label and portrait come from activity.group so they go out with their current
		// values. The fifth field is sent empty.
		return new GroupApi().updateRoom(activity.group.getGroupId(), activity.group.getGroupName(), activity.introduceEdit.getText()
			.toString(), activity.group.getGroupLabel(), "", activity.group.getGroupPortrait());
	}
}
