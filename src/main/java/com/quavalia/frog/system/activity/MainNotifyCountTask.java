package com.quavalia.frog.system.activity;

import java.util.concurrent.ExecutorService;

import com.quavalia.frog.associtation.dao.AssociationNoticeDao;
import com.quavalia.frog.system.image.BackgroundWorker;

/**
 * 协会相关信息：读取本地未读协会通知条数，交给 setNewTipCount（底部提示点和 MineView 角标）。
 */
final class MainNotifyCountTask extends BackgroundWorker {
	private MainActivity activity;

	MainNotifyCountTask(MainActivity activity, ExecutorService threadPool) {
		super(threadPool);
		this.activity = activity;
	}

	@Override
	protected void onPrepare() {

	}

	@Override
	protected Object doInBackground() {
		return AssociationNoticeDao.countUnread();
	}

	@Override
	protected void onResult(Object obj) {
		activity.setNewTipCount((Integer) obj);
	}

}
