/*
 * Sends a share to the circle in the background. onPrepare shows a loading dialog. doInBackground
 * calls sharePostToCircle with the content and the activity's imagePath, location, name, circleId
 * and shareType. onResult dismisses the dialog, then either shows a success toast and finishes the
 * activity or shows the server's info text.
 */
package com.quavalia.frog.sns.activity;

import com.quavalia.frog.R;
import com.quavalia.frog.sns.friendcircle.FriendCircleApi;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.BackgroundWorker;
import com.quavalia.frog.system.image.LoadingDialog;

final class ShareCircleTask extends BackgroundWorker {
	private EditCircleShareActivity activity;
	private final String content;

	ShareCircleTask(EditCircleShareActivity activity, String content) {
		this.activity = activity;
		this.content = content;
	}

	@Override
	protected void onPrepare() {
		LoadingDialog.showLoading(activity,
				activity.getString(R.string.data_submit));
	}

	@Override
	protected void onResult(Object result) {
		LoadingDialog.dismissLoading();
		ResponseBean response = (ResponseBean) result;
		if (response.isSuccess()) {
			AppHelper.showToast(activity,
					activity.getString(R.string.share_success));
			activity.finish();
		} else {
			AppHelper.showToast(activity, response.getInfo());
		}
	}

	@Override
	protected Object doInBackground() {
		// The activity's fields are read when the background call runs, not when the task is
		// built.
		return new FriendCircleApi().sharePostToCircle(content, "1", "0",
				activity.imagePath, activity.location, activity.name,
				activity.circleId, activity.shareType);
	}
}
