/*
 * Counts unread group notices in the chat database as a background task and writes the count into
 * item 1 of the contacts screen.
 */
package com.quavalia.frog.im.activity;

import com.quavalia.frog.im.data.ChatDao;
import com.quavalia.frog.system.image.BackgroundWorker;

import java.util.concurrent.ExecutorService;

final class FriendCountTask extends BackgroundWorker {
	private ContactsActivity activity;

	/**
	 * The given executor is passed to BackgroundWorker, which runs the task on it.
	 */
	FriendCountTask(ContactsActivity activity, ExecutorService service) {
		super(service);
		this.activity = activity;
	}

	@Override
	protected final void onPrepare() {
	}

	@Override
	protected final void onResult(Object result) {
		// A null result leaves item 1's count unchanged.
		if (result != null) {
			Integer count = (Integer) result;
			ContactsActivity.updateItemCount(this.activity, 1, count.intValue());
		}
	}

	@Override
	protected final Object doInBackground() {
		ChatDao localChatDao = this.activity.contactHelper;
		return ChatDao.countUnreadGroupNotices();
	}
}
