/*
 * Posts a comment through FriendCircleApi.addComment on a background thread and returns the
 * ResponseBean to the activity's handler under code 7, together with the code given at
 * construction.
 */
package com.quavalia.frog.sns.activity;

import com.base.app.util.AppUtils;
import com.quavalia.frog.sns.friendcircle.FriendCircleApi;
import com.quavalia.frog.system.bean.ResponseBean;

final class CircleRequestRunnable implements Runnable {

	private CircleActivity activity;

	private final String title, content, type, extra, imagePath;

	/**
	 * Value supplied by the caller and passed back unchanged next to the response, with 0 as the
	 * following argument.
	 */
	private final int code;

	CircleRequestRunnable(CircleActivity activity, String title, String content, String imagePath, String type, String extra, int code) {
		this.activity = activity;
		this.title = title;
		this.content = content;
		this.imagePath = imagePath;
		this.type = type;
		this.extra = extra;
		this.code = code;
	}

	@Override
	public void run() {
		final FriendCircleApi friendCircleApi = new FriendCircleApi();
		final ResponseBean responseBean = friendCircleApi.addComment(this.title, this.content, this.imagePath, this.type, this.extra);
		AppUtils.sendMessage(this.activity.handler, 7, this.code, 0, responseBean);
	}

}
