/*
 * Saves the activity's current message list through MessageDao.saveMessages; CircleLoadTask runs
 * it after each full reload.
 */
package com.quavalia.frog.sns.activity;

import com.quavalia.frog.sns.message.MessageDao;

final class CircleSaveRunnable implements Runnable {

	private CircleActivity activity;

	CircleSaveRunnable(CircleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		new MessageDao().saveMessages(this.activity.messages);	
	}

}
