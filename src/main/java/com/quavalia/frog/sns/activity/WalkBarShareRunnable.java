/*
 * Updates the send state of stored messages with text. When the check on url returns true,
 * updateAllSendState is used; otherwise updateSendState is called with url.
 */
package com.quavalia.frog.sns.activity;

import com.quavalia.frog.sns.message.MessageDao;

final class WalkBarShareRunnable implements Runnable {

	private final String url;

	private final String text;

	WalkBarShareRunnable(WalkBarActivity activity, String url, String text) {
		this.url = url;
		this.text = text;
	}

	@Override
	public final void run() {
		if (com.github.mikephil.charting.charts.g.a(url)) {
			MessageDao dao = new MessageDao();
			dao.updateAllSendState(text);
		} else {
			MessageDao dao = new MessageDao();
			dao.updateSendState(url, text);
		}
	}

}
