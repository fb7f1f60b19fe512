/*
 * Sets is_read to 1 on every row of tb_association_notice where it is 0, in the database opened
 * for the current user number.
 */
package com.quavalia.frog.associtation.activity;

import com.quavalia.frog.associtation.dao.AssociationNoticeDao;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.interf.TApplication;

final class MarkNoticesReadRunnable implements Runnable
{
	MarkNoticesReadRunnable(AssociationActivity activity)
	{
		
	}
	
	@Override
	public final void run()
	{
		new AssociationNoticeDao();
		// 将所有未读的协会公告标记为已读
		AppHelper.openDatabase(TApplication.dataManager.getUserNo())
				.updateRow(true, "tb_association_notice", new String[] { "is_read" }, new String[] { "1" },
						"is_read = ? ", new String[] { "0" });
	}
}
