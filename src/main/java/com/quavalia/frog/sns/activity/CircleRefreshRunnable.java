/*
 * Reads a page of messages for the activity's retryCount on a background thread and hands the list
 * to the activity's handler with code 4, where the UI work happens.
 */
package com.quavalia.frog.sns.activity;

import java.util.ArrayList;

import com.base.app.util.AppUtils;
import com.quavalia.frog.sns.bean.CircleBean;
import com.quavalia.frog.sns.message.MessageDao;

final class CircleRefreshRunnable implements Runnable {

	private CircleActivity activity;

	CircleRefreshRunnable(CircleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		final ArrayList<CircleBean> list = new MessageDao().listMessagesByPage(this.activity.retryCount);
		AppUtils.sendMessage(this.activity.handler, 4, list);
	}

}
