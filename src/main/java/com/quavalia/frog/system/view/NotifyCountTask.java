/*
 * Background job that counts unread association notices through AssociationNoticeDao and passes
 * the number to MineView.updateBadge, which hides the badge at zero and shows it otherwise.
 */
package com.quavalia.frog.system.view;

import java.util.concurrent.ExecutorService;

import com.quavalia.frog.associtation.dao.AssociationNoticeDao;
import com.quavalia.frog.system.image.BackgroundWorker;
import com.quavalia.frog.system.image.Logger;

final class NotifyCountTask extends BackgroundWorker {
	private MineView activityView;
	NotifyCountTask(MineView view, ExecutorService threadPool) {
		super(threadPool);
		activityView = view;
	}

	@Override
	protected void onPrepare() {

	}

	@Override
	protected void onResult(Object object) {
		// The result is unboxed from Integer, so doInBackground has to return an int count.
		int unreadCount = (Integer) object;
		Logger.log("getNotifyCounts==>>" + unreadCount);
		activityView.updateBadge(unreadCount);
	}

	@Override
	protected Object doInBackground() {
		AssociationNoticeDao dao = new AssociationNoticeDao();
		return dao.countUnread();
	}

}
