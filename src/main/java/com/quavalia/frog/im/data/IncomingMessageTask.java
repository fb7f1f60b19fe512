/*
 * Records an incoming chat message. It may store the message as a ChatBean, then builds a
 * ChatListBean summary whose fields depend on source, the chat type. The summary is saved through
 * ChatDao.saveChatListItem, and updatemessageui is broadcast with the update key set to "0".
 * Identities are cut from the sender address: text before the last "@" gives a user number or
 * group id, and text before the last "/" drops the resource. The unread count is set to 0 for
 * chats of type "1" or "2" that match imManager's current chat object; every other handled case
 * gets 1.
 */
package com.quavalia.frog.im.data;

import android.content.Intent;
import android.text.TextUtils;

import com.quavalia.frog.R;
import com.quavalia.frog.im.activity.ChatActivity;
import com.quavalia.frog.im.bean.ChatBean;
import com.quavalia.frog.im.bean.ChatListBean;
import com.quavalia.frog.system.interf.TApplication;
import com.github.mikephil.charting.charts.g;

import java.util.HashMap;

import org.jivesoftware.smack.packet.Message;

final class IncomingMessageTask implements Runnable {
	private final Message message;
	private final String body;
	private final String source;
	/**
	 * Fallback group names and portraits keyed by the group chat id, used for type "2" when the
	 * message's group-name property is not taken.
	 */
	private final HashMap nameMap;
	private final HashMap portraitMap;

	IncomingMessageTask(MessageSender paramMessageSender,
			Message paramMessage, String paramString1,
			String paramString2, HashMap localHashMap1,
			HashMap localHashMap2) {
		this.message = paramMessage;
		this.body = paramString1;
		this.source = paramString2;
		this.nameMap = localHashMap1;
		this.portraitMap = localHashMap2;
	}

	@Override
	public final void run() {
		ChatListBean localChatListBean = new ChatListBean();
		localChatListBean.setLastChatTime((String) this.message
				.getProperty("send_time"));
		// A non-empty body is stored as its own ChatBean and also becomes the last message. With
		// an empty body only the list entry changes, showing the raw message body.
		if (TextUtils.isEmpty(this.body)) {
			localChatListBean.setLastChatMessage(this.message.getBody());
		} else {
			localChatListBean.setLastChatMessage(this.body);
			ChatBean localChatBean = new ChatBean();
			localChatBean.setChatMessage(this.body);
			localChatBean.setChatObjectId(this.message.getFrom().toString());
			localChatBean.setPortrait((String) this.message
					.getProperty("chat_object_portrait"));
			localChatBean.setIsMine("2");
			localChatBean.setIsRead("2");
			localChatBean.setSendTime((String) this.message
					.getProperty("send_time"));
			localChatBean.setSendStatus("1");
			localChatBean.setChatObjectNick((String) this.message
					.getProperty("chat_object_nick"));
			localChatBean.setMessageType("1");
			localChatBean.setMessageSource("1");
			// Example: sender "1001@host/phone" gives user number "1001".
			localChatBean.setChatObjectUserNo(this.message.getFrom().substring(
					0, this.message.getFrom().lastIndexOf("@")));
			new ChatDao();
			ChatDao.insertChatMessage(localChatBean);
		}
		localChatListBean.setMessageType(this.message.getSubject());
		localChatListBean.setChatType(this.source);
		// Type "1" example: "1001@host/phone" gives user number "1001" and chat id "1001@host".
		// Dropping the resource keeps one entry per sender.
		if (localChatListBean.getChatType().equals("1")) {
			localChatListBean.setChatObjectUserNo(this.message.getFrom()
					.substring(0, this.message.getFrom().lastIndexOf("@")));
			localChatListBean.setChatId(this.message.getFrom().substring(0,
					this.message.getFrom().lastIndexOf("/")));
			localChatListBean.setChatObjectId(this.message.getFrom()
					.substring(0, this.message.getFrom().lastIndexOf("/")));
			localChatListBean.setChatObjectUsername((String) this.message
					.getProperty("username"));
			localChatListBean.setChatObjectNick((String) this.message
					.getProperty("chat_object_nick"));
			localChatListBean.setPortrait((String) this.message
					.getProperty("chat_object_portrait"));
			// Unread is 0 only while ChatActivity is in the foreground and imManager's current
			// chat object id equals this chat id. A null imManager, or a different open
			// conversation, counts one unread.
			if (ChatActivity.isForeground()
					&& TApplication.imManager != null
					&& !g
							.a(TApplication.imManager
									.getChatObjectId())
					&& TApplication.imManager
							.getChatObjectId()
							.equals(localChatListBean.getChatObjectId()))
				localChatListBean.setNotReadNum(0);
			else
				localChatListBean.setNotReadNum(1);
		} else if (localChatListBean.getChatType().equals("2")) {
			String str = this.message.getFrom().substring(0,
					this.message.getFrom().lastIndexOf("@"));
			localChatListBean.setChatId(str);
			localChatListBean.setChatObjectUserNo(this.message.getFrom()
					.substring(
							1 + this.message.getFrom().lastIndexOf("/"),
							this.message.getFrom().length()));
			localChatListBean.setChatObjectId(str);
			localChatListBean.setChatObjectUsername((String) this.message
					.getProperty("chat_object_username"));
			// Depending on g.a of chat_group_name, the name and portrait come either from the
			// message's group properties or from nameMap and portraitMap under the chat id.
			if (!g.a((String) this.message
					.getProperty("chat_group_name"))) {
				localChatListBean.setChatObjectNick((String) this.message
						.getProperty("chat_group_name"));
				localChatListBean.setPortrait((String) this.message
						.getProperty("chat_group_portrait"));
			} else {
				localChatListBean.setChatObjectNick((String) this.nameMap
						.get(str));
				localChatListBean.setPortrait(g
						.d((String) this.portraitMap.get(str)));
			}
			// There is no foreground check here. On a match, imManager's nick and portrait are
			// also refreshed to the values just resolved. A null getChatObjectId() would throw
			// NullPointerException.
			if ((TApplication.imManager != null)
					&& (TApplication.imManager
							.getChatObjectId().equals(localChatListBean
							.getChatObjectId()))) {
				localChatListBean.setNotReadNum(0);
				TApplication.imManager
						.setChatObjectNick(localChatListBean.getChatObjectNick());
				TApplication.imManager
						.setPortrait(localChatListBean.getPortrait());
			} else {
				localChatListBean.setNotReadNum(1);
			}
			localChatListBean.setNoteName((String) this.message
					.getProperty("chat_object_nick"));
		} else if (localChatListBean.getChatType().equals("3")) {
			// Type "3" keeps the full sender address as chat id, and its unread count is always 1.
			localChatListBean.setChatId(this.message.getFrom());
			localChatListBean.setChatObjectId(this.message.getFrom());
			localChatListBean.setChatObjectUserNo(this.message.getFrom()
					.substring(0, this.message.getFrom().lastIndexOf("@")));
			localChatListBean.setChatObjectUsername((String) this.message
					.getProperty("username"));
			localChatListBean.setChatObjectNick((String) this.message
					.getProperty("chat_object_nick"));
			localChatListBean.setPortrait((String) this.message
					.getProperty("chat_object_portrait"));
			localChatListBean.setNotReadNum(1);
		} else if (!localChatListBean.getChatType().equals("5")) {
			if (localChatListBean.getChatType().equals("4")) {
				// Type "4": group_id fills the chat id, object id and username. The message type
				// is forced to "1", overriding the subject set above.
				localChatListBean.setChatId((String) this.message
						.getProperty("group_id"));
				localChatListBean.setChatObjectId((String) this.message
						.getProperty("group_id"));
				localChatListBean.setChatObjectUsername((String) this.message
						.getProperty("group_id"));
				localChatListBean.setChatObjectNick((String) this.message
						.getProperty("group_name"));
				localChatListBean.setPortrait((String) this.message
						.getProperty("portrait"));
				localChatListBean.setChatObjectUserNo(this.message.getFrom()
						.substring(0, this.message.getFrom().lastIndexOf("@")));
				localChatListBean.setMessageType("1");
				localChatListBean.setNotReadNum(1);
			} else {
				localChatListBean.getChatType().equals("6");
			}
		}
		new ChatDao();
		ChatDao.saveChatListItem(localChatListBean);
		Intent localIntent = new Intent();
		localIntent.putExtra(
				TApplication.appContext.getString(R.string.intent_key_update_messageui), "0");
		localIntent
				.setAction("com.quavalia.frog.im.service.IMService.updatemessageui");
		TApplication.appContext.sendBroadcast(localIntent);
	}
}
