package com.quavalia.frog.system.activity;

import java.util.concurrent.ExecutorService;

import com.quavalia.frog.system.image.BackgroundWorker;
import com.quavalia.frog.system.interf.TApplication;

/**
 * 刷新主界面所有未读数：消息、协会、轨迹和运动圈。各计数任务在主线程启动。
 */
final class MainRefreshTask extends BackgroundWorker {
	private MainActivity activity;

	MainRefreshTask(MainActivity activity, ExecutorService threadPool) {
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
		new MainImListTask(activity, TApplication.threadPool);
		new MainNotifyCountTask(activity, TApplication.threadPool);
		new MainSnsTypeOneTask(activity, TApplication.threadPool);
		new MainSnsTypeZeroTask(activity, TApplication.threadPool);
	}

}
