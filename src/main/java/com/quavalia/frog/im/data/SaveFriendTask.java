/*
 * Inserts a ContactBean into tb_friend unless a row with the same username already exists, so each
 * username is inserted once. The column array and the value array are passed side by side. A
 * column added or moved must be mirrored at the same position in the value list.
 */
package com.quavalia.frog.im.data;

import android.database.Cursor;

import com.quavalia.frog.im.bean.ContactBean;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.DatabaseHelper;
import com.quavalia.frog.system.interf.TApplication;

final class SaveFriendTask implements Runnable {
	private final ContactBean contactBean;

	SaveFriendTask(MessageSender paramMessageSender,
			ContactBean paramContactBean) {
		this.contactBean = paramContactBean;
	}

	@Override
	public final void run() {
		new ChatDao();
		ContactBean localContactBean = this.contactBean;
		DatabaseHelper db = AppHelper
				.openDatabase(TApplication.dataManager
						.getUserNo());
		String[] arrayOfString1 = { "user_id", "rosterid", "user_info_id",
				"user_jid", "remark", "nickname", "nodisturb", "username",
				"realname", "sex", "portrait", "signature", "userNo", "state",
				"coverPhoto" };
		// The lookup uses the decrypted account directly, which is the same form written to the
		// username column below. This differs from the tasks that encrypt user_jid before
		// querying.
		String[] arrayOfString2 = { localContactBean.getDecryptedAccount() };
		Cursor localCursor = db.query("tb_friend",
				arrayOfString1, "username = ? ", arrayOfString2, null,
				null, null, null);
		// If a row already exists it is left as is; changed fields in the bean are not written.
		if (localCursor.getCount() <= 0) {
			db.insertRow(
					true,
					"tb_friend",
					arrayOfString1,
					new String[] {
							localContactBean.getUserId(),
							localContactBean
									.getDecryptedRosterId(),
							localContactBean.getUserInfoId(),
							localContactBean
									.getDecryptedUserInfoIdSuffix(),
							localContactBean.getDecryptedNoteName(),
							localContactBean.getDecryptedNickName(),
							localContactBean.getOfflineMsgConfig(),
							localContactBean.getDecryptedAccount(),
							localContactBean.getDecryptedRealName(),
							localContactBean.getRealNameSuffix(),
							localContactBean.getDecryptedPortrait(),
							localContactBean.getDecryptedSignature(),
							localContactBean.getDecryptedUserNo(),
							localContactBean.getState(),
							localContactBean.getCoverPhoto() });
		}
		localCursor.close();
	}
}
