/*
 * Counts unread association notices through AssociationNoticeDao on the given executor and passes
 * the number to activity.showUnreadCount.
 */
package com.quavalia.frog.associtation.activity;

import com.quavalia.frog.associtation.dao.AssociationNoticeDao;
import com.quavalia.frog.system.image.BackgroundWorker;
import com.quavalia.frog.system.image.Logger;

import java.util.concurrent.ExecutorService;

final class AssociationNotifyCountTask extends BackgroundWorker
{
	private AssociationActivity	activity;
	
	AssociationNotifyCountTask(AssociationActivity activity, ExecutorService executorService)
	{
		super(executorService);
		this.activity = activity;
	}
	
	@Override
	protected final void onPrepare()
	{
		
	}

	@Override
	protected final void onResult(Object result)
	{
		// The result is unboxed as an Integer, so countUnread must return one; a null would throw
		// here.
		int unReadCount = ((Integer)result).intValue();
		Logger.log("getNotifyCounts==>>" + unReadCount);
		this.activity.showUnreadCount(unReadCount);
	}

	@Override
	protected final Object doInBackground()
	{
		return new AssociationNoticeDao().countUnread();
	}
}
