/*
 * Runs after a join request has been approved. It invites the member into the multi-user chat
 * room, posts a text to the room, marks the member's notice in the local store and broadcasts the
 * outcome. The room address is groupId plus "@groupservice." plus the connection's service name,
 * so ConnectionManager.connection must be set before run. The steps run in order on one thread,
 * and neither send's result is checked before the local update and broadcast.
 */
package com.quavalia.frog.im.service;

import android.content.Intent;

import com.im.xmpp.util.AppUtils;
import com.quavalia.frog.R;
import com.quavalia.frog.system.image.DateUtils;
import com.quavalia.frog.system.interf.TApplication;

import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smackx.muc.MultiUserChat;

/**
 * 被邀请人同意加入群聊， 发广播通知发起群聊成员及实现其群操作
 * 
 */
final class GroupInviteRunnable implements Runnable
{
	private final String groupId;
	private final String groupName;
	private final String groupNumber;
	private final String groupPortrait;
	private final String memberJid;
	private final String inviteBody;
	private final int requestCode;
	private IMService service;

	GroupInviteRunnable(IMService service, String groupId,
			String groupName, String groupNumber, String groupPortrait,
			String memberJid, String inviteBody, int requestCode)
	{
		this.service=service;
		this.groupId = groupId;
		this.groupName = groupName;
		this.groupNumber = groupNumber;
		this.groupPortrait = groupPortrait;
		this.memberJid = memberJid;
		this.inviteBody = inviteBody;
		this.requestCode = requestCode;
	}

	@Override
	public void run()
	{

		MultiUserChat multiUserChat = new MultiUserChat(
				ConnectionManager.connection, groupId + "@groupservice."
						+ ConnectionManager.connection.getServiceName());

		// The invitation has subject "27" and the group id as its body. Its properties carry the
		// group's name, number and portrait, the current user's nick, portrait and number, and the
		// send time stamped as yyyy-MM-dd HH:mm:ss.
		Message message = new Message();
		message.setBody(groupId);
		message.setProperty("group_name", groupName);
		message.setProperty("group_number", groupNumber);
		message.setProperty("group_portrait", groupPortrait);
		message.setProperty("chat_object_nick",
				TApplication.dataManager.getNickname());
		message.setProperty("chat_object_portrait",
				TApplication.dataManager.getPortrait());
		message.setProperty("userNo", TApplication.dataManager.getUserNo());
		message.setProperty("send_time", DateUtils
				.formatNow("yyyy-MM-dd HH:mm:ss"));
		// From is the current user's bare address, userNo@serviceName. The invitee address is
		// built the same way from memberJid.
		message.setFrom(TApplication.dataManager.getUserNo() + "@"
				+ ConnectionManager.connection.getServiceName());
		message.setSubject("27");

		AppUtils.inviteUser(multiUserChat, memberJid + "@"
				+ ConnectionManager.connection.getServiceName(), message);

		// A second message, subject "20" with inviteBody as its body, goes to the room itself as a
		// groupchat message rather than to the member.
		Message message1 = new Message();
		message1.setBody(inviteBody);
		message1.setSubject("20");
		message1.setType(Message.Type.groupchat);
		message1.setTo(groupId + "@groupservice."
				+ ConnectionManager.connection.getServiceName());

		AppUtils.sendGroupMessage(multiUserChat, message1);

		// 修改通知表中此人通知状态
		this.service.chatStore.updateGroupNotice(groupId, memberJid, "5");

		// requestCode is sent back under intent_message_position on the agreesuccess action. After
		// the notice state has been set to "5", the action is sent unconditionally.
		Intent intent = new Intent();
		intent.putExtra(this.service.getString(R.string.intent_message_position), requestCode);
		intent.setAction("com.quavalia.frog.im.service.agreesuccess");
		this.service.sendBroadcast(intent);
	}


}
