/*
 * Runnable that sets state to "2" in tb_association_notice for the row whose id matches;
 * AssociationNoticeAdapter hands it to AppUtils.execute.
 */
package com.quavalia.frog.associtation.adapter;

import com.quavalia.frog.associtation.dao.AssociationNoticeDao;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.interf.TApplication;

/** 将本地通知记录标记为已同意 */
final class UpdateStateTask implements Runnable {
    private final String id;

    UpdateStateTask(AssociationNoticeAdapter adapter, String id) {
        this.id = id;
    }

    @Override
    public final void run() {
    	AssociationNoticeDao noticeDao = new AssociationNoticeDao();
    	String pAssociationNoticeId = id;
    	// The database opened is chosen by getUserNo, and the id is passed as the bound argument
    	// of the "id = ? " clause.
    	AppHelper
				.openDatabase(TApplication.dataManager.getUserNo()).updateRow(
						true, "tb_association_notice",
						new String[] { "state" },
						new String[] { "2" }, "id = ? ",
						new String[] { pAssociationNoticeId });
    }
}
