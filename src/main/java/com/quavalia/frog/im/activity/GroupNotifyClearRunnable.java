/*
 * Empties the tb_group_notice table in the database opened for the current user number, the same
 * table the notify list reads and the read-marking code updates.
 */
package com.quavalia.frog.im.activity;

import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.interf.TApplication;

final class GroupNotifyClearRunnable implements Runnable {
	private GroupNotifyActivity activity;

	GroupNotifyClearRunnable(GroupNotifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		AppHelper.openDatabase(TApplication.dataManager.getUserNo()).clearTable(true, "tb_group_notice");
	}
}
