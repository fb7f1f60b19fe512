/*
 * Updates stored send state for circle messages off the UI thread: when g.a returns true for the
 * keyword, every message of the circle is updated, otherwise only the keyword-specific update
 * runs.
 */
package com.quavalia.frog.sns.activity;

import com.github.mikephil.charting.charts.g;
import com.quavalia.frog.sns.message.MessageDao;

final class CircleCommentRunnable implements Runnable {

	private final String keyword, circleId;

	CircleCommentRunnable(CircleActivity activity, String keyword, String circleId) {
		this.keyword = keyword;
		this.circleId = circleId;
	}

	@Override
	public void run() {
		if (g.a(this.keyword))
			new MessageDao().updateAllSendState(this.circleId);
		else
			new MessageDao().updateSendState(this.keyword, this.circleId);
	}

}
