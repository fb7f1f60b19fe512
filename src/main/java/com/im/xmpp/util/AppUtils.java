/*
 * Wraps Smack XMPP calls for one-to-one and room messages, room invites, room creation, and adding
 * or removing roster entries. The send, create and roster calls catch their failures, print the
 * trace, and return false or "0" instead of throwing. createGroup goes in a fixed order: join the
 * room, read its configuration form, fill an answer form through setAnswer, send it, then set the
 * subject.
 */
package com.im.xmpp.util;

import com.quavalia.frog.system.image.Logger;

import org.jivesoftware.smack.Chat;
import org.jivesoftware.smack.Roster;
import org.jivesoftware.smack.RosterEntry;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smackx.Form;
import org.jivesoftware.smackx.FormField;
import org.jivesoftware.smackx.muc.MultiUserChat;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * XMPP 工具类：单聊、群聊消息发送，建群，好友请求与删除。
 */
public final class AppUtils {

	private AppUtils() {
	}

	/**
	 * 通过单聊会话发送消息
	 *
	 * @return 发送成功返回 true
	 */
	public static boolean sendMessage(Chat chat, Message message) {
		// A null chat returns false without trying to send.
		if (chat == null) {
			return false;
		}
		try {
			chat.sendMessage(message);
			return true;
		} catch (XMPPException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * 向群（房间）发送消息
	 *
	 * @return 发送成功返回 true，房间为空或发送异常返回 false
	 */
	public static boolean sendGroupMessage(MultiUserChat chat, Message message) {
		if (chat == null) {
			return false;
		}
		try {
			chat.sendMessage(message);
			return true;
		} catch (XMPPException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * 邀请某人进入房间，邀请中携带 message 的属性（群名、头像等）
	 *
	 * @param chat    房间
	 * @param userJid 被邀请人完整 jid
	 * @param message 邀请消息
	 */
	public static void inviteUser(MultiUserChat chat, String userJid, Message message) {
		Logger.log("邀请进群==>>" + userJid);
		// The message body is also passed as the invitation's reason text, and no exception is
		// caught here.
		chat.invite(message, userJid, message.getBody());
	}

	/**
	 * 创建一个持久化的群（房间），创建者为 ownerJid
	 *
	 * @return 成功时返回群 id（房间名），失败返回 "0"
	 */
	public static String createGroup(String groupName, String groupSubject, String groupKeyword,
			String ownerJid, String groupNotice, String groupPortrait, XMPPConnection connection) {
		// The current time in milliseconds becomes both the room name and the returned id, e.g.
		// 1433118600000 gives room "1433118600000@groupservice." plus the service name.
		String groupId = String.valueOf(System.currentTimeMillis());
		try {
			MultiUserChat chat = new MultiUserChat(connection, groupId + "@groupservice."
					+ connection.getServiceName());
			// 以自己的号码作为房间昵称进入：第一个进入者创建房间并成为群主
			chat.join(ownerJid.substring(0, ownerJid.lastIndexOf("@")));
			// The configuration form is read only after join, because the join is what creates the
			// room.
			Form form = chat.getConfigurationForm();
			Form submitForm = form.createAnswerForm();
			// Every non-hidden field with a variable first gets the server's default answer, so
			// fields not set below keep their defaults when the form is sent.
			for (Iterator<FormField> fields = form.getFields(); fields.hasNext();) {
				FormField field = fields.next();
				if (!FormField.TYPE_HIDDEN.equals(field.getType()) && field.getVariable() != null) {
					submitForm.setDefaultAnswer(field.getVariable());
				}
			}
			List<String> owners = new ArrayList<String>();
			owners.add(ownerJid);
			// setAnswer skips null values and fields the server's form lacks, so a null portrait
			// or keyword leaves that field at its default.
			setAnswer(submitForm, "muc#roomconfig_roomowners", owners);
			setAnswer(submitForm, "muc#roomconfig_roomname", groupName);
			setAnswer(submitForm, "muc#roomconfig_roomdesc", groupNotice);
			setAnswer(submitForm, "muc#roomconfig_persistentroom", true);
			setAnswer(submitForm, "muc#roomconfig_membersonly", false);
			setAnswer(submitForm, "muc#roomconfig_allowinvites", true);
			setAnswer(submitForm, "muc#roomconfig_portrait", groupPortrait);
			setAnswer(submitForm, "muc#roomconfig_labels", groupKeyword);
			chat.sendConfigurationForm(submitForm);
			if (groupSubject != null && groupSubject.length() > 0) {
				chat.changeSubject(groupSubject);
			}
			Logger.log("创建群成功==>>" + groupId + " " + groupKeyword + " " + groupPortrait);
			return groupId;
		} catch (XMPPException e) {
			e.printStackTrace();
			// Any XMPPException from join, configuration or subject gives "0" rather than an id.
			return "0";
		}
	}

	/**
	 * Picks the Form.setAnswer overload by the value's runtime type: Boolean, List of strings, or
	 * else the value's toString.
	 */
	private static void setAnswer(Form form, String variable, Object value) {
		if (form.getField(variable) == null || value == null) {
			return;
		}
		if (value instanceof Boolean) {
			form.setAnswer(variable, ((Boolean) value).booleanValue());
		} else if (value instanceof List) {
			form.setAnswer(variable, (List<String>) value);
		} else {
			form.setAnswer(variable, value.toString());
		}
	}

	/**
	 * 向某个号码发送加好友请求（加入花名册并订阅）
	 *
	 * @param userNo     对方号码
	 * @param connection 连接
	 * @return 请求发出返回 true
	 */
	public static boolean request(String userNo, XMPPConnection connection) {
		try {
			// The jid is userNo, "@" and the server's service name, added with no nickname and no
			// groups.
			connection.getRoster().createEntry(userNo + "@" + connection.getServiceName(), null, null);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * 删除好友：从花名册中移除
	 *
	 * @param userJid    好友 jid
	 * @param connection 连接
	 * @return 删除成功返回 true
	 */
	public static boolean removeFriend(String userJid, XMPPConnection connection) {
		try {
			Roster roster = connection.getRoster();
			RosterEntry entry = roster.getEntry(userJid);
			// A jid that is not in the roster is treated as already removed, and the method still
			// returns true.
			if (entry != null) {
				roster.removeEntry(entry);
			}
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
}
