package com.chat.xmpp.util;

import org.jivesoftware.smack.Chat;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smackx.muc.MultiUserChat;

/**
 * XMPP 发送工具：发给某个用户、发给群（房间）、邀请成员入群。
 */
public final class AppUtils {

	private AppUtils() {
	}

	/**
	 * 给用户发送一条单聊消息
	 *
	 * @return 发送成功返回 true
	 */
	public static boolean sendToUser(String userJid, Message message, XMPPConnection connection) {
		try {
			Chat chat = connection.getChatManager().createChat(userJid, null);
			chat.sendMessage(message);
			return true;
		} catch (XMPPException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * 给群（房间）发送一条群聊消息
	 *
	 * @return 发送成功返回 true
	 */
	public static boolean sendToRoom(MultiUserChat chat, Message message) {
		try {
			chat.sendMessage(message);
			return true;
		} catch (XMPPException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * 向成员发送房间邀请，message 的属性随邀请一并送达
	 */
	public static void sendToMember(MultiUserChat chat, String memberJid, Message message) {
		chat.invite(message, memberJid, message.getBody());
	}
}
