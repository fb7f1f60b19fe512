/*
 * Accepts a group invitation by sending the inviter a reply with subject "8". The reply carries
 * the group's id, name, number and portrait and the current user's nick, portrait and number. The
 * send goes through chatStore.sendInviteAccept on ConnectionManager.connection. Its boolean result
 * decides whether the group notice state becomes "6", and it is reported in the receiveresponse
 * broadcast together with requestCode.
 */
package com.quavalia.frog.im.service;

import android.content.Intent;

import com.quavalia.frog.R;
import com.quavalia.frog.system.image.Logger;
import com.quavalia.frog.system.interf.TApplication;

import org.jivesoftware.smack.packet.Message;

/**
 * 同意用户邀请，发送同意邀请请求， 回复邀请人, 更新群关系表中本人信息
 *
 */
final class GroupRequestRunnable implements Runnable
{
	private final String groupId;
	private final String groupName;
	private final String groupNumber;
	private final String groupPortrait;
	private final String memberJid;
	private final int requestCode;

	private IMService service;

	GroupRequestRunnable(IMService service, String groupId, String groupName, String groupNumber,
			String groupPortrait, String memberJid, int requestCode)
	{
		this.service=service;
		this.groupId = groupId;
		this.groupName = groupName;
		this.groupNumber = groupNumber;
		this.groupPortrait = groupPortrait;
		this.memberJid = memberJid;
		this.requestCode = requestCode;
	}

	@Override
	public void run()
	{
		Message subMessage = new Message();
		subMessage.setBody(groupId);
		subMessage.setProperty("group_name", groupName);
		subMessage.setProperty("group_number", groupNumber);
		subMessage.setProperty("group_portrait", groupPortrait);
		subMessage.setProperty("chat_object_nick",
				TApplication.dataManager.getNickname());
		subMessage.setProperty("chat_object_portrait",
				TApplication.dataManager.getPortrait());
		subMessage.setProperty("userNo", TApplication.dataManager.getUserNo());
		subMessage.setSubject("8");

		// The inviter's address is memberJid plus "@" plus the service name, so memberJid must be
		// a bare user number with no domain. For example, "1001" becomes "1001@svc".
		String member = memberJid + "@" + ConnectionManager.connection.getServiceName();

		boolean flag = this.service.chatStore.sendInviteAccept(member,
				subMessage, ConnectionManager.connection);
		// When the send fails, the notice state is left unchanged, but the broadcast below still
		// goes out with flag false.
		if (flag)// 发送成功
		{
			this.service.chatStore.updateGroupNotice(groupId, memberJid, "6");

		}
		Intent intent = new Intent();
		intent.setAction("com.quavalia.frog.im.service.receiveresponse");
		intent.putExtra(this.service.getString(R.string.key_group_request_result), flag);
		intent.putExtra(this.service.getString(R.string.intent_message_position), requestCode);
		this.service.sendBroadcast(intent);
		// groupNames is only logged here; this method neither reads it for logic nor changes it.
		Logger.log("name==>>" + String.valueOf(this.service.groupNames));
	}
}
