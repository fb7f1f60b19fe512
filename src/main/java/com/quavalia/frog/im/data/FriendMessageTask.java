/*
 * Once the new-friend row for jid has reached type "3", this builds a contact and a chat message
 * from it and hands both to the owner, as AgreeFriendTask does for requestType 0. The user number
 * is the text before the last "@" in jid. A jid without "@" makes lastIndexOf return -1, and
 * substring then throws.
 */
package com.quavalia.frog.im.data;

import com.quavalia.frog.R;
import com.quavalia.frog.im.bean.ContactBean;
import com.quavalia.frog.im.bean.NoticeBean;
import com.quavalia.frog.system.image.DateUtils;
import com.quavalia.frog.system.interf.TApplication;

import java.util.HashMap;

import org.jivesoftware.smack.packet.Message;

final class FriendMessageTask implements Runnable {
	private MessageSender owner;
	private final String jid;
	private final HashMap headersA;
	private final HashMap headersB;

	FriendMessageTask(MessageSender paramMessageSender, String jid,
			HashMap localHashMap1, HashMap localHashMap2) {
		this.owner = paramMessageSender;
		this.jid = jid;
		this.headersA = localHashMap1;
		this.headersB = localHashMap2;
	}

	@Override
	public final void run() {
		new ChatDao();
		String str = ChatDao.getNewFriendType(this.jid,
				this.jid.substring(0, this.jid.lastIndexOf("@")));
		// A missing row (null) or any type other than "3" ends the task with nothing saved or
		// sent.
		if ((str == null) || (!"3".equals(str)))
			return;
		NoticeBean newFriendBean = ChatDao.getNewFriend(
				this.jid,
				this.jid.substring(0, this.jid.lastIndexOf("@")));
		Message localMessage = new Message();
		localMessage.setBody(newFriendBean.getUrl()
				+ TApplication.appContext.getString(R.string.text_success_by));
		localMessage.setFrom(this.jid);
		localMessage.setSubject("1");
		localMessage.setProperty("send_time",
				DateUtils.formatNow("yyyy-MM-dd HH:mm:ss"));
		localMessage.setProperty("chat_object_portrait",
				newFriendBean.getRemark());
		// Unlike AgreeFriendTask, the nick is always the url field. The note name is set from type
		// even when that value is empty.
		localMessage.setProperty("chat_object_nick", newFriendBean.getUrl());
		localMessage.setProperty("username", newFriendBean.getCreateTime());
		ContactBean friendInfoBean = new ContactBean();
		friendInfoBean.setAccount(newFriendBean.getCreateTime());
		friendInfoBean.setNickName(newFriendBean.getUrl());
		friendInfoBean.setNoteName(newFriendBean.getType());
		friendInfoBean.setUserInfoIdSuffix(this.jid);
		friendInfoBean.setPortrait(newFriendBean.getRemark());
		friendInfoBean.setState("1");
		// Example: jid "1001@host" gives user number "1001".
		friendInfoBean.setUserNo(this.jid.substring(0, this.jid.lastIndexOf("@")));
		owner.runMessageSave(friendInfoBean);
		owner.runNewGroupMessage(localMessage, "3", this.headersA,
				this.headersB, TApplication.appContext.getString(R.string.text_default_employee_title));
	}
}
