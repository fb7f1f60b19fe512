/*
 * Rewrites the local friend table from the contacts screen's list, for use on a worker thread. The
 * constructor copies allContacts. run opens the current user's database, empties tb_friend,
 * inserts one row per real contact, and then closes the database.
 */
package com.quavalia.frog.im.activity;

import com.quavalia.frog.im.bean.ContactBean;
import com.quavalia.frog.im.data.ChatDao;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.DatabaseHelper;
import com.quavalia.frog.system.interf.TApplication;

import java.util.ArrayList;

final class SaveFriendsRunnable implements Runnable {
	private ContactsActivity activity;
	/** allContacts as it was when the save was asked for: the screen reloads the list meanwhile. */
	private final ArrayList<ContactBean> contacts;

	SaveFriendsRunnable(ContactsActivity activity) {
		this.activity = activity;
		// This is a shallow copy: the list is separate, but the ContactBean objects are shared
		// with the screen.
		this.contacts = new ArrayList<ContactBean>(activity.allContacts);
	}

	@Override
	public final void run() {
		ChatDao contactHelper = new ChatDao();
		ArrayList localArrayList = this.contacts;
		// The database is picked by the logged-in user's number.
		DatabaseHelper localDatabaseHelper = AppHelper.openDatabase(TApplication.dataManager.getUserNo());
		// These column names must stay aligned, position by position, with the values built for
		// each row below.
		String arrayOfString[] = { "user_id", "rosterid", "user_info_id", "user_jid", "remark",
				"nickname", "nodisturb", "username", "realname", "sex", "portrait", "signature",
				"userNo", "type", "weight", "state", "coverPhoto" };
		// The table is emptied first, so friends missing from the snapshot are removed. An empty
		// snapshot leaves tb_friend empty.
		localDatabaseHelper.clearTable(false, "tb_friend");
		for (ContactBean localContactBean : (ArrayList<ContactBean>) localArrayList) {
			// Entries whose portrait is "newfriend" or "robot" are not stored. Every contact needs
			// a non-null portrait for this check.
			if ((!localContactBean.getPortrait().equals("newfriend")) && (!localContactBean.getPortrait().equals("robot"))) {
				String[] arrayOfString2 = {localContactBean.getUserId(), localContactBean.getDecryptedRosterId(),
						localContactBean.getUserInfoId(), localContactBean.getDecryptedUserInfoIdSuffix(),
						localContactBean.getDecryptedNoteName(), localContactBean.getDecryptedNickName(),
						localContactBean.getOfflineMsgConfig(), localContactBean.getDecryptedAccount(),
						localContactBean.getDecryptedRealName(), localContactBean.getRealNameSuffix(),
						localContactBean.getDecryptedPortrait(), localContactBean.getDecryptedSignature(),
						localContactBean.getDecryptedUserNo(), localContactBean.getType(),
						localContactBean.getWeight(), localContactBean.getState(),
						localContactBean.getCoverPhoto() };
				localDatabaseHelper.insertRow(false, "tb_friend", arrayOfString, arrayOfString2);
			}
		}

		// The database is closed once all rows are inserted.
		localDatabaseHelper.close();
	}
}
