/*
 * Counts unread group notices on the supplied executor and pushes the count into the group list's
 * badge.
 */
package com.quavalia.frog.im.activity;

import com.quavalia.frog.system.image.BackgroundWorker;
import com.quavalia.frog.system.image.Logger;

import java.util.concurrent.ExecutorService;

final class GroupListNoticeCountTask extends BackgroundWorker {
	private GroupListActivity activity;

	GroupListNoticeCountTask(GroupListActivity activity, ExecutorService mExecutor) {
		super(mExecutor);
		this.activity = activity;
	}

	@Override
	protected final void onPrepare() {

	}

	@Override
	protected final void onResult(Object result) {
		// The Integer returned by countUnreadGroupNotices is unboxed here, logged, and passed
		// unchanged to updateBadge.
		int count = (Integer) result;
		Logger.log("getNotifyCounts==>>" + count);
		activity.updateBadge(count);
	}

	@Override
	protected final Object doInBackground() {
		return activity.messageSender.countUnreadGroupNotices();
	}
}
