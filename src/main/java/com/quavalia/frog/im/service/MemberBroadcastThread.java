/*
 * Sends the same subject "7" message to every member in a list except the current user, then
 * broadcasts sendrequestsuccess. The message carries the content plus the group's name, number and
 * portrait and the current user's nick, portrait and number. It runs as its own Thread and opens
 * one chat per recipient through ConnectionManager.connection's chat manager.
 */
package com.quavalia.frog.im.service;

import android.content.Intent;

import com.im.xmpp.util.AppUtils;
import com.quavalia.frog.im.bean.ContactBean;
import com.quavalia.frog.system.interf.TApplication;

import java.util.ArrayList;

import org.jivesoftware.smack.packet.Message;

/**
 * 向成员表中除自己以外的全部成员发送消息
 */
final class MemberBroadcastThread extends Thread
{
	private final ArrayList<ContactBean> members;
	private final String groupName;
	private final String groupNumber;
	private final String groupPortrait;
	private final String content;
	private IMService service;

	MemberBroadcastThread(IMService service, ArrayList<ContactBean> members, String groupName,
			String groupNumber, String groupPortrait, String content)
	{
		this.service=service;
		this.members = members;
		this.groupName = groupName;
		this.groupNumber = groupNumber;
		this.groupPortrait = groupPortrait;
		this.content = content;
	}

	@Override
	public void run()
	{
		for (int i = 0; i < members.size(); i++)
		{
			// A fresh Message is built on each pass, so no state from one send carries over to the
			// next recipient.
			Message message = new Message();
			message.setProperty("group_name", groupName);
			message.setProperty("group_number", groupNumber);
			message.setProperty("group_portrait", groupPortrait);
			message.setProperty("chat_object_nick",
					TApplication.dataManager.getNickname());
			message.setProperty("chat_object_portrait",
					TApplication.dataManager.getPortrait());
			message.setProperty("userNo", TApplication.dataManager.getUserNo());
			message.setSubject("7");

			message.setBody(content);
			// The current user is skipped by comparing each member's getUserInfoIdSuffix with
			// userNo@serviceName, for example "1001@svc" for user 1001. A suffix in any other form
			// is not recognised and gets the message.
			if (!members.get(i).getUserInfoIdSuffix()
					.equals(TApplication.dataManager.getUserNo() + "@"
							+ ConnectionManager.connection.getServiceName()))
			{
				AppUtils.sendMessage(ConnectionManager.connection.getChatManager()
						.createChat(members.get(i).getUserInfoIdSuffix(), null), message);
			}

		}

		// The completion broadcast goes out once after the loop, even when the list is empty or
		// holds only the current user.
		Intent intent = new Intent();
		intent.setAction("com.utoow.konka.service.ChatService.sendrequestsuccess");
		service.sendBroadcast(intent);
	}
}
