/*
 * Runs as a Runnable to decide how to react to a message from the given JID by looking it up in
 * the per-user table tb_new_friend. It matches rows whose user_jid is the encrypted JID, whose
 * friend_type is "4" and whose userNo is the encrypted local part of the JID, using the current
 * user's number as the encryption key. If nothing matches, it plays the notification sound and
 * starts the chat store's notify thread. A match hands the JID and its local part to
 * runSendGroupMessage with the service's group names and portraits.
 */
package com.quavalia.frog.im.service;

import android.database.Cursor;

import com.quavalia.frog.im.data.ChatDao;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.CryptUtils;
import com.quavalia.frog.system.image.DatabaseHelper;
import com.quavalia.frog.system.interf.TApplication;

final class FriendCheckTask implements Runnable {
	private IMService service;
	private final String jid;
	FriendCheckTask(IMService paramIMService, String paramString) {
		this.service = paramIMService;
		this.jid = paramString;
	}

	@Override
	public final void run() {
		String isFriend = null;
		new ChatDao();
		String str2 = this.jid;
		// Takes the local part before the last "@", e.g. "1001@host" gives "1001". A JID with no
		// "@" makes lastIndexOf return -1, and substring then throws.
		String str1 = this.jid.substring(0, this.jid.lastIndexOf("@"));
		DatabaseHelper localDatabaseHelper = AppHelper
				.openDatabase(TApplication.dataManager.getUserNo());
		String[] arrayOfObject = new String[3];
		arrayOfObject[0] = CryptUtils.encrypt(
				TApplication.dataManager.getUserNo(), str2);
		arrayOfObject[1] = "4";
		arrayOfObject[2] = CryptUtils.encrypt(
				TApplication.dataManager.getUserNo(), str1);
		Cursor localCursor = localDatabaseHelper
				.query("tb_new_friend", new String[] { "*" },
						"user_jid = ? and friend_type = ? and userNo = ? ",
						arrayOfObject, null, null, null, null);
		// Because the filter fixes friend_type to "4", any row found reads back "4", so isFriend
		// ends up either null or "4". Both branches close the cursor and the database before the
		// decision below.
		if (localCursor.getCount() > 0) {
			localCursor.moveToNext();
			isFriend = localCursor.getString(localCursor
					.getColumnIndex("friend_type"));
			localCursor.close();
			localDatabaseHelper.close();
		} else {
			localCursor.close();
			localDatabaseHelper.close();
		}
		if (isFriend == null) {
			this.service.playNotificationSound();
			this.service.chatStore.startNotifyThread(this.jid);
		} else if (isFriend.equals("4")) {
			this.service.chatStore.runSendGroupMessage(this.jid, this.jid.substring(0, this.jid.lastIndexOf("@")), 0,
					this.service.groupNames, this.service.groupPortraits);
		}
	}

}
