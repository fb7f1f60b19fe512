/*
 * Builds both records from the constructor arguments and writes the message before the chat list
 * entry. It broadcasts only after both writes, so the local copy exists before the service is
 * asked to send it. The second constructor argument is used as the message type and the third as
 * the send status, stored in fields named chatId and nickname.
 */
package com.quavalia.frog.im.data;

import android.content.Intent;
import android.text.TextUtils;

import com.quavalia.frog.R;
import com.quavalia.frog.im.bean.ChatBean;
import com.quavalia.frog.im.bean.ChatListBean;
import com.quavalia.frog.im.bean.ChatObjectInfoBean;
import com.quavalia.frog.system.image.DateUtils;
import com.quavalia.frog.system.interf.TApplication;

/**
 * Stores an outgoing message and its chat list entry, then broadcasts send_message for the service
 * to transmit. Target details come from the chat object it was given, as the message is sent to
 * it; the app-wide TApplication.imManager may have moved on by the time this runs.
 */
final class SendMessageTask implements Runnable {
	private final String messageBody;
	private final String chatId;
	private final String nickname;
	private final ChatObjectInfoBean chatObject;

	SendMessageTask(String paramString1, String paramString2,
			String paramString3,
			ChatObjectInfoBean paramChatObjectInfoBean) {
		this.messageBody = paramString1;
		this.chatId = paramString2;
		this.nickname = paramString3;
		this.chatObject = paramChatObjectInfoBean;
	}

	@Override
	public final void run() {
		ChatBean localChatBean = new ChatBean();
		localChatBean.setChatMessage(this.messageBody);
		localChatBean
				.setChatObjectId(this.chatObject.getChatObjectId());
		localChatBean.setChatObjectNick(this.chatObject.getChatObjectNick());
		// The message portrait is the current user's, since isMine is "1"; the chat list portrait
		// below is the target's.
		localChatBean.setPortrait(TApplication.dataManager.getPortrait());
		localChatBean.setIsMine("1");
		localChatBean.setMessageType(this.chatId);
		localChatBean.setIsRead("1");
		localChatBean.setChatMessageId("1");
		// A separate formatNow call is made for the list entry, so the two timestamps can differ
		// when a second boundary passes between them.
		localChatBean.setSendTime(DateUtils
				.formatNow("yyyy-MM-dd HH:mm:ss"));
		localChatBean.setSendStatus(this.nickname);
		localChatBean.setMessageSource("1");
		localChatBean.setChatObjectUserNo(this.chatObject.getChatObjectUserNo());
		ChatListBean localChatListBean = new ChatListBean();
		localChatListBean
				.setChatId(this.chatObject.getChatObjectId());
		localChatListBean
				.setChatObjectId(this.chatObject.getChatObjectId());
		localChatListBean
				.setChatObjectNick(this.chatObject.getChatObjectNick());
		localChatListBean
				.setChatObjectUsername(this.chatObject.getChatObjectUsername());
		localChatListBean.setChatType(this.chatObject.getChatType());
		localChatListBean.setLastChatMessage(this.messageBody);
		localChatListBean.setLastChatTime(DateUtils
				.formatNow("yyyy-MM-dd HH:mm:ss"));
		localChatListBean.setMessageType(this.chatId);
		// Unread is 0 because the entry reflects the user's own outgoing message.
		localChatListBean.setNotReadNum(0);
		localChatListBean.setPortrait(this.chatObject.getPortrait());
		localChatListBean.setChatObjectUserNo(this.chatObject.getChatObjectUserNo());
		// Only a non-empty note name is set; otherwise the list bean keeps its default note name.
		if (!TextUtils.isEmpty(this.chatObject.getNoteName())) {
			localChatListBean.setNoteName(this.chatObject.getNoteName());
		}
		new ChatDao();
		ChatDao.insertChatMessage(localChatBean);
		ChatDao.saveChatListItem(localChatListBean);
		ChatObjectInfoBean chatObjectBean = this.chatObject;
		String newMsg = this.messageBody;
		String type = this.chatId;
		// The intent carries the text, the type and the chat object itself, so the receiver gets
		// the same target the records were saved under.
		Intent localIntent = new Intent();
		localIntent.setAction("com.quavalia.frog.im.service.IMService.send_message");
		localIntent.putExtra(TApplication.appContext.getString(R.string.key_message_content), newMsg);
		localIntent.putExtra(TApplication.appContext.getString(R.string.key_message_type), type);
		localIntent.putExtra(TApplication.appContext.getString(R.string.key_chat_object_info), chatObjectBean);
		TApplication.appContext.sendBroadcast(localIntent);
	}
}
