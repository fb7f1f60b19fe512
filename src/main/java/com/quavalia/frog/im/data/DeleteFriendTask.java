/*
 * Removes local data for one contact jid: chat messages, the chat list entry and new-friend rows
 * through ChatDao, then the tb_friend row in the per-user database. user_jid is stored encrypted
 * with the current user number. The WHERE argument must therefore be encrypted the same way, or it
 * never matches.
 */
package com.quavalia.frog.im.data;

import android.database.Cursor;

import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.CryptUtils;
import com.quavalia.frog.system.image.DatabaseHelper;
import com.quavalia.frog.system.interf.TApplication;

final class DeleteFriendTask implements Runnable {
	private final String jid;

	DeleteFriendTask(MessageSender paramMessageSender, String jid) {
		this.jid = jid;
	}

	@Override
	public final void run() {
		new ChatDao();
		ChatDao.deleteChatMessages(this.jid);
		ChatDao.deleteChatListItem(this.jid);
		ChatDao.deleteNewFriendByJid(this.jid);
		DatabaseHelper db = AppHelper
				.openDatabase(TApplication.dataManager
						.getUserNo());
		String[] arrayOfString1 = { "*" };
		String[] arrayOfString2 = { CryptUtils.encrypt(
				TApplication.dataManager.getUserNo(),
				this.jid) };
		Cursor localCursor = db.query("tb_friend",
				arrayOfString1, "user_jid = ? ", arrayOfString2, null,
				null, null, null);
		// The delete runs only when the query finds a row; the cursor and database are closed in
		// both cases.
		if (localCursor.getCount() > 0) {
			String[] arrayOfString3 = { CryptUtils.encrypt(
					TApplication.dataManager
							.getUserNo(), this.jid) };
			db.deleteRows(true, "tb_friend", "user_jid = ? ",
					arrayOfString3);
		}
		localCursor.close();
		db.close();
	}
}
