package com.quavalia.frog.im.service;

import com.quavalia.frog.R;
import android.content.Intent;

import com.github.mikephil.charting.charts.g;
import com.im.xmpp.util.AppUtils;
import com.quavalia.frog.im.bean.ChatObjectInfoBean;
import com.quavalia.frog.system.image.DateUtils;
import com.quavalia.frog.system.interf.TApplication;

import org.jivesoftware.smack.packet.Message;

final class SendGroupMessageTask implements Runnable {
	private IMService service;
	private final String body;
	private final String subject;
	private final String content;
	private final ChatObjectInfoBean group;
	private final int requestId;

	SendGroupMessageTask(IMService paramIMService, String paramString1,
			String paramString2, String paramString3,
			ChatObjectInfoBean paramChatObjectInfoBean, int paramInt) {
		this.service = paramIMService;
		this.body = paramString1;
		this.subject = paramString2;
		this.content = paramString3;
		this.group = paramChatObjectInfoBean;
		this.requestId = paramInt;
	}

	public final void run() {
		Message localMessage = new Message();
		localMessage.setBody(this.body);
		localMessage.setSubject(this.subject);
		// Only subjects "2" and "3" may carry the content property, and only when content is
		// non-null; otherwise the key is left out.
		if (("3".equals(this.subject)) || ("2".equals(this.subject))) {
			if (this.content != null)
				localMessage.setProperty("content", this.content);
		}
		localMessage.setProperty("chat_object_portrait", g
				.d(TApplication.dataManager.getPortrait()));
		localMessage.setProperty("chat_object_nick", g
				.d(TApplication.dataManager.getNickname()));
		localMessage.setProperty("send_time", DateUtils.formatNow("yyyy-MM-dd HH:mm:ss"));
		localMessage.setProperty("chat_group_portrait", g
				.d(this.group.getPortrait()));
		localMessage.setProperty("chat_group_name", this.group
				.getChatObjectNick());
		localMessage.setProperty("chat_object_username", g.d(this.group
				.getChatObjectUsername()));
		// Here the sender's number goes under the key "username", whereas the direct-message tasks
		// use "userNo".
		localMessage
				.setProperty("username", TApplication.dataManager.getUserNo());
		localMessage.setTo(this.group.getChatObjectId() + "@groupservice."
				+ ConnectionManager.connection.getServiceName());
		localMessage.setType(Message.Type.groupchat);

		// The room is looked up by the same id used in the address; for an id the service has not
		// joined, get returns null.
		boolean bool = AppUtils.sendGroupMessage(this.service.groupChats.get(this.group
				.getChatObjectId()), localMessage);
		// Messages with any other subject are sent without a result broadcast.
		if (localMessage.getSubject().equals("1")) {
			Intent intent = new Intent();
			intent.setAction("com.quavalia.frog.im.service.IMService.send_groupmessage_response");
			intent.putExtra(this.service.getString(R.string.intent_send_response), bool);
			intent.putExtra(this.service.getString(R.string.intent_message_position), this.requestId);
			this.service.sendBroadcast(intent);
		}
	}
}
