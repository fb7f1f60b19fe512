/*
 * Builds a message with subject "6" that carries a body, the group number, name and portrait, and
 * the sender's portrait, nickname and user number. It sends the message to the given JID through
 * MessageSender and broadcasts the boolean result on the sendresult action.
 */
package com.quavalia.frog.im.service;

import com.quavalia.frog.R;
import android.content.Intent;

import com.github.mikephil.charting.charts.g;
import com.quavalia.frog.im.data.MessageSender;
import com.quavalia.frog.system.interf.TApplication;

import org.jivesoftware.smack.packet.Message;

final class GroupInfoSendTask implements Runnable {
	private IMService service;
	private final String body;
	private final String groupNumber;
	private final String groupName;
	private final String groupPortrait;
	private final String jid;

	GroupInfoSendTask(IMService paramIMService, String paramString1,
			String paramString2, String paramString3, String paramString4,
			String paramString5) {
		this.service = paramIMService;
		this.body = paramString1;
		this.groupNumber = paramString2;
		this.groupName = paramString3;
		this.groupPortrait = paramString4;
		this.jid = paramString5;
	}

	public final void run() {
		Message message = new Message();
		message.setBody(this.body);
		message.setSubject("6");
		// Receivers read these properties by key, so each key string must match what the receiving
		// code reads.
		message.setProperty("group_number", this.groupNumber);
		// Portrait and nickname pass through g.d before sending, while userNo is sent as returned
		// by dataManager.
		message.setProperty("chat_object_portrait", g
				.d(TApplication.dataManager.getPortrait()));
		message.setProperty("chat_object_nick", g
				.d(TApplication.dataManager.getNickname()));
		message.setProperty("group_name", this.groupName);
		message.setProperty("group_portrait", this.groupPortrait);
		message.setProperty("userNo", TApplication.dataManager.getUserNo());

		boolean bool = MessageSender.sendChatMessage(this.jid, message,
				ConnectionManager.connection);

		Intent intent = new Intent();
		intent.setAction("com.quavalia.frog.im.service.IMService.sendresult");
		// The result key comes from a string resource, which receivers must use too.
		intent.putExtra(this.service.getString(R.string.intent_send_response), bool);
		this.service.sendBroadcast(intent);
	}
}
