package com.quavalia.frog.system.activity;

import java.util.concurrent.ExecutorService;

/**
 * 轨迹相关信息：读取与我相关(tb_circle_correlation)中类型 "1" 的未读条数，更新第二个标签的角标。
 */
final class MainSnsTypeOneTask extends MainSnsTypeZeroTask {

	MainSnsTypeOneTask(MainActivity activity, ExecutorService threadPool) {
		super(activity, threadPool, "1", 1);
	}
}
