package com.quavalia.frog.sns.activity;

import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.image.BackgroundWorker;

import java.util.concurrent.ExecutorService;

/**
 * Sends a post whose images, if any, are already uploaded, on the given executor, and reports
 * the outcome the same way PublishPostRunnable does.
 */
final class SendPostTask extends BackgroundWorker {
	private SendPostActivity activity;
	private final String postId;
	private final String content;
	private final String imageUrls;

	SendPostTask(SendPostActivity activity, ExecutorService executor, String postId,
			String content, String imageUrls) {
		super(executor);
		this.activity = activity;
		this.postId = postId;
		this.content = content;
		this.imageUrls = imageUrls;
	}

	@Override
	protected final void onPrepare() {
	}

	@Override
	protected final Object doInBackground() {
		return PublishPostRunnable.send(activity, content, imageUrls);
	}

	@Override
	protected final void onResult(Object result) {
		PublishPostRunnable.reportResult(activity, postId, imageUrls, (ResponseBean) result);
	}
}
