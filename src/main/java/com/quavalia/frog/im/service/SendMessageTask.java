/*
 * Sends a one-to-one chat message to the chat object's id through a new Chat on the shared
 * connection. The sender's portrait, nickname, send time and user number go along as properties.
 * It then broadcasts the send result with the caller's request id. A null chat object makes run
 * return before anything is sent or broadcast.
 */
package com.quavalia.frog.im.service;

import com.quavalia.frog.R;
import android.content.Intent;
import android.text.TextUtils;

import com.github.mikephil.charting.charts.g;
import com.im.xmpp.util.AppUtils;
import com.quavalia.frog.im.bean.ChatObjectInfoBean;
import com.quavalia.frog.system.image.DateUtils;
import com.quavalia.frog.system.interf.TApplication;

import org.jivesoftware.smack.Chat;
import org.jivesoftware.smack.packet.Message;

final class SendMessageTask implements Runnable {
	private final ChatObjectInfoBean group;
	private final String content;
	private final String subject;
	private final String extraContent;
	private final int requestId;
	private IMService service;

	SendMessageTask(IMService paramIMService,
			ChatObjectInfoBean paramChatObjectInfoBean, String paramString1,
			String paramString2, String paramString3, int paramInt) {
		this.service = paramIMService;
		this.group = paramChatObjectInfoBean;
		this.content = paramString1;
		this.subject = paramString2;
		this.extraContent = paramString3;
		this.requestId = paramInt;
	}

	public final void run() {
		if (this.group == null)
			return;
		// The id is used as the full recipient JID as is, whereas the group tasks append a service
		// domain.
		String str1 = this.group.getChatObjectId();
		Chat chat = ConnectionManager.connection.getChatManager().createChat(
				str1, null);
		Message message = new Message();
		message.setBody(this.content);
		message.setSubject(this.subject);
		message.setProperty("chat_object_portrait", g
				.d(TApplication.dataManager.getPortrait()));
		message.setProperty("chat_object_nick", g
				.d(TApplication.dataManager.getNickname()));
		message.setProperty("send_time", DateUtils.formatNow("yyyy-MM-dd HH:mm:ss"));
		message.setProperty("userNo", TApplication.dataManager.getUserNo());
		// For subjects "2" and "3" the content property is always set: to the extra content when
		// it is non-empty, otherwise to "". A null extra therefore also gives "".
		if (("3".equals(this.subject)) || ("2".equals(this.subject))) {
			if (!TextUtils.isEmpty(this.extraContent))
				message.setProperty("content", this.extraContent);
			else
				message.setProperty("content", "");
		}

		boolean bool = AppUtils.sendMessage(chat, message);
		Intent localIntent = new Intent();
		// Unlike the group task, the result broadcast goes out for every subject.
		localIntent.setAction("com.quavalia.frog.im.service.IMService.send_message_response");
		localIntent.putExtra(this.service.getString(R.string.intent_send_response), bool);
		localIntent.putExtra(this.service.getString(R.string.intent_message_position), this.requestId);
		this.service.sendBroadcast(localIntent);
	}
}
