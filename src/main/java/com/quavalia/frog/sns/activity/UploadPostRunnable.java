package com.quavalia.frog.sns.activity;

import com.quavalia.frog.sns.bean.UploadImageBean;

import java.util.ArrayList;

/**
 * Uploads the chosen images off the UI thread, then sends the post with their urls.
 */
final class UploadPostRunnable implements Runnable {
	private SendPostActivity activity;
	private final String content;

	UploadPostRunnable(SendPostActivity activity, String content) {
		this.activity = activity;
		this.content = content;
	}

	@Override
	public final void run() {
		// A copy without the placeholder tile, so the screen's list is left as it is.
		ArrayList<UploadImageBean> images = new ArrayList<UploadImageBean>();
		for (UploadImageBean image : activity.selectedList) {
			if (!"add".equals(image.getImagePath())) {
				images.add(image);
			}
		}
		SendPostActivity.uploadImages(activity, images);
		SendPostActivity.publishPost(activity, content, activity.postIds);
	}
}
