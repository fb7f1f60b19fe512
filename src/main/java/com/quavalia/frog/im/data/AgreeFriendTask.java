/*
 * Marks a pending friend request as accepted in the per-user database and, when requestType is 0,
 * turns the stored request into a contact and a chat message. The request row is read back through
 * ChatDao.getNewFriend after the update, so it already carries friend_type "3". The contact goes
 * to owner.runMessageSave and the built Message to owner.runNewGroupMessage, and then the
 * agreeaddfriend action is broadcast.
 */
package com.quavalia.frog.im.data;

import android.content.Intent;
import android.text.TextUtils;

import com.quavalia.frog.R;
import com.quavalia.frog.im.bean.ContactBean;
import com.quavalia.frog.im.bean.NoticeBean;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.CryptUtils;
import com.quavalia.frog.system.image.DateUtils;
import com.quavalia.frog.system.interf.TApplication;

import java.util.HashMap;

import org.jivesoftware.smack.packet.Message;

final class AgreeFriendTask implements Runnable {
	private MessageSender owner;
	private final String jid;
	private final String userNo;
	private final int requestType;
	/**
	 * Not read here; passed unchanged to owner.runNewGroupMessage together with headersB.
	 */
	private final HashMap headersA;
	private final HashMap headersB;

	AgreeFriendTask(MessageSender paramMessageSender, String jid,
			String paramString, int requestType,
			HashMap localHashMap1, HashMap localHashMap2) {
		this.owner = paramMessageSender;
		this.jid = jid;
		this.userNo = paramString;
		this.requestType = requestType;
		this.headersA = localHashMap1;
		this.headersB = localHashMap2;
	}

	@Override
	public final void run() {
		new ChatDao();
		// mark the new friend request as accepted
		AppHelper.openDatabase(TApplication.dataManager.getUserNo())
				.updateRow(true, "tb_new_friend",
						new String[] { "friend_type" }, new String[] { "3" },
						"user_jid = ? and userNo = ? ",
						new String[] {
								CryptUtils.encrypt(TApplication.dataManager.getUserNo(), this.jid),
								CryptUtils.encrypt(TApplication.dataManager.getUserNo(), this.userNo) });
		// Only requestType 0 builds the contact and message; any other value stops after the
		// database update.
		if (this.requestType == 0) {
			NoticeBean newFriendBean = ChatDao.getNewFriend(this.jid, this.userNo);
			ContactBean friendBean = new ContactBean();
			// NoticeBean fields serve as storage, in the layout FriendRequestTask fills:
			// createTime holds the username, url the nickname and remark the portrait, while type
			// is read as a note name.
			friendBean.setAccount(newFriendBean.getCreateTime());
			friendBean.setNickName(newFriendBean.getUrl());
			friendBean.setPortrait(newFriendBean.getRemark());
			friendBean.setUserInfoIdSuffix(this.jid);
			friendBean.setUserNo(this.userNo);
			// The note name is copied only when type is non-empty, so an empty value never
			// overwrites the contact's default.
			if (!TextUtils.isEmpty(newFriendBean.getType())) {
				friendBean.setNoteName(newFriendBean.getType());
			}
			friendBean.setState("1");
			Message localMessage = new Message();
			localMessage.setBody(newFriendBean.getUrl()
					+ TApplication.appContext.getString(R.string.text_success_by));
			localMessage.setFrom(this.jid);
			localMessage.setSubject("1");
			localMessage.setProperty("send_time",
					DateUtils.formatNow("yyyy-MM-dd HH:mm:ss"));
			localMessage.setProperty("chat_object_portrait",
					newFriendBean.getRemark());
			// The chat nick prefers the note name and falls back to the nickname, so a friend with
			// a note name shows under that note name.
			if (!TextUtils.isEmpty(newFriendBean.getType())) {
				localMessage.setProperty("chat_object_nick",
						newFriendBean.getType());
			} else {
				localMessage.setProperty("chat_object_nick",
						newFriendBean.getUrl());
			}
			localMessage.setProperty("username", newFriendBean.getCreateTime());
			owner.runMessageSave(friendBean);
			// Source "3", both header maps and the default employee title string are passed
			// through so the owner can build the chat entry.
			owner.runNewGroupMessage(localMessage, "3", this.headersA,
					this.headersB, TApplication.appContext.getString(R.string.text_default_employee_title));
			Intent localIntent = new Intent();
			localIntent
					.setAction("com.quavalia.frog.im.service.IMService.agreeaddfriend");
			TApplication.appContext.sendBroadcast(localIntent);
		}
	}
}
