package com.quavalia.frog.system.activity;

import java.util.concurrent.ExecutorService;

import com.quavalia.frog.sns.message.MessageDao;
import com.quavalia.frog.system.image.BackgroundWorker;

/**
 * 运动圈相关信息：读取与我相关(tb_circle_correlation)中类型 "0" 的未读条数，更新第二个标签的角标。
 */
class MainSnsTypeZeroTask extends BackgroundWorker {
	/** 类型在 tabsEnabled 中占的位：类型 "0" 为 2 */
	private final int flag;
	private final String type;

	private MainActivity activity;

	MainSnsTypeZeroTask(MainActivity activity, ExecutorService threadPool) {
		this(activity, threadPool, "0", 2);
	}

	MainSnsTypeZeroTask(MainActivity activity, ExecutorService threadPool, String type, int flag) {
		super(threadPool);
		this.activity = activity;
		this.type = type;
		this.flag = flag;
	}

	@Override
	protected void onPrepare() {

	}

	@Override
	protected Object doInBackground() {
		return MessageDao.countUnread(type);
	}

	@Override
	protected void onResult(Object obj) {
		int count = (Integer) obj;
		// The tab dot shows while either the walk or the circle type has unread rows.
		if (count > 0) {
			activity.tabsEnabled |= flag;
		} else {
			activity.tabsEnabled &= ~flag;
		}
		activity.updateTabBadge(count, type);
	}

}
