package com.quavalia.frog.system.activity;

import java.util.concurrent.ExecutorService;

import com.quavalia.frog.system.image.BackgroundWorker;

/**
 * 重新加载主界面数据，同 onResume：清零 tabsEnabled，同步好友列表，再刷新所有未读数。
 */
final class MainReloadTask extends BackgroundWorker {
	private MainActivity activity;

	MainReloadTask(MainActivity activity, ExecutorService threadPool) {
		super(threadPool);
		this.activity = activity;
	}

	@Override
	protected void onPrepare() {

	}

	@Override
	protected Object doInBackground() {
		return null;
	}

	@Override
	protected void onResult(Object obj) {
		activity.tabsEnabled = 0;
		new MainContactsTask(activity);
		MainActivity.startRefreshTask(activity);
	}

}
