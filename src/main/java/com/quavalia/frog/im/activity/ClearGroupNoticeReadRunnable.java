/*
 * Marks the current user's stored group notices as read in the per-user database, then logs
 * whether the update reported success.
 */
package com.quavalia.frog.im.activity;

import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.Logger;
import com.quavalia.frog.system.interf.TApplication;

final class ClearGroupNoticeReadRunnable implements Runnable {
	private GroupListActivity activity;

	ClearGroupNoticeReadRunnable(GroupListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// mark every unread group notice as read
		if (AppHelper.openDatabase(TApplication.dataManager.getUserNo()).updateRow(true, "tb_group_notice",
				new String[] { "is_read" }, new String[] { "1" }, "is_read =? ", new String[] { "0" })) {
			// The boolean from updateRow only chooses between these two log lines; nothing is
			// shown to the user either way.
			Logger.log("updataGroupNoticeCount   succees");
		} else {
			Logger.log("updataGroupNoticeCount   fail");
		}
	}
}
