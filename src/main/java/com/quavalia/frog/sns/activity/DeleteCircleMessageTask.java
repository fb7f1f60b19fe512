package com.quavalia.frog.sns.activity;

import com.quavalia.frog.sns.message.MessageDao;
import com.quavalia.frog.system.image.BackgroundWorker;

/**
 * Removes stored circle messages off the UI thread, then reloads the list from the first page.
 * A post id removes the messages about that post; a null id clears every circle message.
 */
final class DeleteCircleMessageTask extends BackgroundWorker {
	private CircleMessageActivity activity;
	private final String postId;

	DeleteCircleMessageTask(CircleMessageActivity activity, String postId) {
		this.activity = activity;
		this.postId = postId;
	}

	@Override
	protected final void onPrepare() {
	}

	@Override
	protected final Object doInBackground() {
		if (postId == null) {
			MessageDao.clearCorrelations("0");
		} else {
			MessageDao.markCorrelationRead(postId);
		}
		return null;
	}

	@Override
	protected final void onResult(Object result) {
		activity.pageIndex = 0;
		activity.refreshList();
	}
}
