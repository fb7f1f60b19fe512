package com.quavalia.frog.im.service;

import com.im.xmpp.util.AppUtils;
import com.quavalia.frog.system.image.DateUtils;
import com.quavalia.frog.system.interf.TApplication;

import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smackx.muc.MultiUserChat;

final class GroupJoinNotifyTask implements Runnable {
	private IMService service;
	private final Message message;

	GroupJoinNotifyTask(IMService paramIMService, Message message) {
		this.service = paramIMService;
		this.message = message;
	}

	public final void run() {
		this.service.chatStore.saveNewGroup(this.message,
				this.message.getBody(), 1);

		MultiUserChat localMultiUserChat = new MultiUserChat(
				ConnectionManager.connection, this.message.getBody()
						+ "@groupservice."
						+ ConnectionManager.connection.getServiceName());

		Message localMessage1 = new Message();
		localMessage1.setBody(this.message.getBody());
		localMessage1.setProperty("group_name", (String) this.message
				.getProperty("group_name"));
		localMessage1.setProperty("group_number", (String) this.message
				.getProperty("group_number"));
		localMessage1.setProperty("group_portrait", (String) this.message
				.getProperty("group_portrait"));
		localMessage1.setProperty("chat_object_nick",
				TApplication.dataManager.getNickname());
		localMessage1.setProperty("chat_object_portrait", TApplication.dataManager.getPortrait());
		localMessage1
				.setProperty("userNo", TApplication.dataManager.getUserNo());
		localMessage1.setProperty("send_time", DateUtils.formatNow("yyyy-MM-dd HH:mm:ss"));
		localMessage1.setSubject("1");
		// The invitation is marked as sent from the current user's bare JID, userNo@serviceName.
		localMessage1.setFrom(TApplication.dataManager.getUserNo()
				+ "@" + ConnectionManager.connection.getServiceName());
		AppUtils
				.inviteUser(
						localMultiUserChat,
						this.message.getFrom().substring(0,
								this.message.getFrom().lastIndexOf("/")),
						localMessage1);

		Message localMessage2 = new Message();
		// The announced nickname comes from the incoming message's properties, not from the
		// current user's data.
		localMessage2.setBody((String) this.message
				.getProperty("chat_object_nick"));
		localMessage2.setSubject("20");
		localMessage2.setType(Message.Type.groupchat);
		localMessage2.setTo(this.message.getBody() + "@groupservice."
				+ ConnectionManager.connection.getServiceName());
		AppUtils.sendGroupMessage(localMultiUserChat, localMessage2);
	}
}
