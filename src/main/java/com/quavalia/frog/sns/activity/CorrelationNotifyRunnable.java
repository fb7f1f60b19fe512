package com.quavalia.frog.sns.activity;

import android.content.Intent;

import com.quavalia.frog.R;
import com.quavalia.frog.sns.bean.UserInfoBean;
import com.quavalia.frog.sns.message.MessageDao;

import java.util.ArrayList;

/**
 * Re-sends the latest stored walk bar message about the user as a broadcast, so the header is
 * shown when the screen opens, the same way the IM service announces a new one.
 */
final class CorrelationNotifyRunnable implements Runnable {
	private WalkBarActivity activity;

	CorrelationNotifyRunnable(WalkBarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		final ArrayList<UserInfoBean> list = MessageDao.loadCorrelations(0, "1");
		if (list.size() > 0) {
			final Intent intent = new Intent();
			intent.putExtra(this.activity.getString(R.string.intent_key_serializable), list.get(0));
			intent.setAction("com.quavalia.frog.im.service.walk_correlation_message");
			this.activity.sendBroadcast(intent);
		}
	}
}
