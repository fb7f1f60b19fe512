/*
 * Runnable that asks MessageDao to delete the stored friend message for the given key.
 * ResendWalkBarPostTask passes a postsId here.
 */
package com.quavalia.frog.sns.adapter;

import com.quavalia.frog.sns.message.MessageDao;

final class FileDeleteTask implements Runnable {
	private final String path;
	FileDeleteTask(FriendListAdapter adapter, String filePath) {
		this.path = filePath;
	}

	@Override
	public void run() {
		new MessageDao().deleteFriendMessage(path);
	}

}
