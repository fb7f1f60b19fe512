package com.quavalia.frog.sns.activity;

import android.widget.ListView;

import com.quavalia.frog.sns.bean.UserInfoBean;
import com.quavalia.frog.sns.message.MessageDao;
import com.quavalia.frog.system.image.BackgroundWorker;

import java.util.concurrent.ExecutorService;

/**
 * Counts the unread walk bar messages about the user. A positive count shows the header with the
 * latest sender's portrait; none removes it.
 */
final class UnreadCountTask extends BackgroundWorker {

	private WalkBarActivity activity;
	private final UserInfoBean user;

	UnreadCountTask(WalkBarActivity activity, ExecutorService service, UserInfoBean user) {
		super(service);
		this.activity = activity;
		this.user = user;
	}

	@Override
	protected final void onPrepare() {
	}

	@Override
	protected final Object doInBackground() {
		// Type "1" is the walk bar; the circle screen counts type "0".
		return MessageDao.countUnread("1");
	}

	@Override
	protected final void onResult(Object object) {
		int count = (Integer) object;
		if (count > 0) {
			// MessageDao.loadCorrelations keeps the portrait in city.
			this.activity.setHeaderInfo(this.user.getCity(), String.valueOf(count));
		} else {
			((ListView) this.activity.listView.getContentView()).removeHeaderView(this.activity.headerView);
			WalkBarActivity.resetLoading(this.activity, false);
		}
	}
}
