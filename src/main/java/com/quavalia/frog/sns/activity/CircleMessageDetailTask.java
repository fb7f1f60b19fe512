/*
 * Fetches one post for the signed-in user by post id, off the UI thread and with no loading
 * indicator. A successful response that carries data is passed as a CircleBean to
 * CircleMessageActivity.openPostImages; anything else shows the response's info text as a toast.
 */
package com.quavalia.frog.sns.activity;

import com.quavalia.frog.sns.bean.CircleBean;
import com.quavalia.frog.sns.friendcircle.FriendCircleApi;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.BackgroundWorker;
import com.quavalia.frog.system.interf.TApplication;

/**
 * Loads one post by id and opens its details with its images.
 */
final class CircleMessageDetailTask extends BackgroundWorker {
	private CircleMessageActivity activity;
	private final String postId;

	CircleMessageDetailTask(CircleMessageActivity activity, String postId) {
		this.activity = activity;
		this.postId = postId;
	}

	@Override
	protected final void onPrepare() {
	}

	@Override
	protected final Object doInBackground() {
		return new FriendCircleApi().requestFriendCircleDetail(TApplication.dataManager.getId(), postId);
	}

	@Override
	protected final void onResult(Object result) {
		ResponseBean response = (ResponseBean) result;
		// A successful response without data is handled like a failure and shows the info text.
		if (response.isSuccess() && response.getData() != null) {
			CircleMessageActivity.openPostImages(activity, 0, (CircleBean) response.getData());
		} else {
			AppHelper.showToast(activity, response.getInfo());
		}
	}
}
