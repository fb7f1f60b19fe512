package com.quavalia.frog.system.activity;

import java.util.concurrent.ExecutorService;

import com.quavalia.frog.sns.message.MessageDao;
import com.quavalia.frog.system.image.BackgroundWorker;

/**
 * 轨迹相关信息：读取与我相关(tb_circle_correlation)中类型 "1" 的未读条数，更新第二个标签的角标。
 */
final class MainSnsTypeOneTask extends BackgroundWorker {
	/** 类型 "1" 在 tabsEnabled 中占的位 */
	private static final int FLAG = 1;
	private static final String TYPE = "1";

	private MainActivity activity;

	MainSnsTypeOneTask(MainActivity activity, ExecutorService threadPool) {
		super(threadPool);
		this.activity = activity;
	}

	@Override
	protected void onPrepare() {

	}

	@Override
	protected Object doInBackground() {
		return MessageDao.countUnread(TYPE);
	}

	@Override
	protected void onResult(Object obj) {
		int count = (Integer) obj;
		// The tab dot shows while either the walk or the circle type has unread rows.
		if (count > 0) {
			activity.tabsEnabled |= FLAG;
		} else {
			activity.tabsEnabled &= ~FLAG;
		}
		activity.updateTabBadge(count, TYPE);
	}

}
