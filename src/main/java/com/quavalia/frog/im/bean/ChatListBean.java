/*
 * Holds one entry of the conversation list: the peer's identity, the last message and its time,
 * and the unread count. Setting the nickname or the note name also stores an upper-cased pinyin
 * form of that text, which the pinyin getters return. The setEncrypted methods decrypt their input
 * with the crypt key from TApplication.dataManager before storing it. The getDecrypted methods
 * return a field passed through CryptUtils.encrypt, so values go in through one family and come
 * out through the other. A second set of getters near the end exposes the same fields under the
 * list's own names.
 */
package com.quavalia.frog.im.bean;

import com.base.app.util.AppUtils;
import com.quavalia.frog.system.image.CryptUtils;
import com.quavalia.frog.system.interf.TApplication;

public final class ChatListBean {
	/* 消息类型 */
	private String	messageType;
	/* 聊天ID */
	private String	chatId;
	/* 接收人ID */
	private String	chatObjectId;
	/* 接收人用户名 */
	private String	chatObjectUsername;
	/* 备注名 */
	private String	noteName;
	/* 接收人的昵称 */
	private String	chatObjectNick;
	/* 头像 */
	private String	portrait;
	/* 最后一条消息内容 */
	private String	lastChatMessage;
	/* 最后接收到消息的时间 */
	private String	lastChatTime;
	/* 接收人的号码 */
	private String	chatObjectUserNo;
	/* 未读消息数 */
	private int		notReadNum;
	/* 聊天类型 */
	private String	chatType;
	/**
	 * Kept in step with chatObjectNick only by setChatObjectNick and setEncryptedChatObjectNick;
	 * it has no setter of its own.
	 */
	private String	pinyinNick;
	/**
	 * Kept in step with noteName only by setNoteName and setEncryptedNoteName; it has no setter of
	 * its own.
	 */
	private String	pinyinNote;

	public final String getChatType() {
		return this.chatType;
	}

	public final void setNotReadNum(final int notReadNum) {
		this.notReadNum = notReadNum;
	}

	public final void setChatObjectUserNo(final String chatObjectUserNo) {
		this.chatObjectUserNo = chatObjectUserNo;
	}

	public final String getChatObjectUserNo() {
		return this.chatObjectUserNo;
	}

	public final void setChatType(final String chatType) {
		this.chatType = chatType;
	}

	public final String getMessageType() {
		return this.messageType;
	}

	public final void setMessageType(final String messageType) {
		this.messageType = messageType;
	}

	public final String getChatId() {
		return this.chatId;
	}

	public final void setChatId(final String chatId) {
		this.chatId = chatId;
	}

	public final String getChatObjectId() {
		return this.chatObjectId;
	}

	public final void setChatObjectId(final String chatObjectId) {
		this.chatObjectId = chatObjectId;
	}

	public final String getChatObjectUsername() {
		return this.chatObjectUsername;
	}

	public final void setChatObjectUsername(final String chatObjectUsername) {
		this.chatObjectUsername = chatObjectUsername;
	}

	public final String getChatObjectNick() {
		return this.chatObjectNick;
	}

	public final void setChatObjectNick(final String chatObjectNick) {
		this.chatObjectNick = chatObjectNick;
		// Recomputed on every call so the stored pinyin follows the latest nickname; the
		// AppUtils.toPinyin result is upper-cased, so a pinyin of "lisi" is kept as "LISI".
		this.pinyinNick = AppUtils.toPinyin(chatObjectNick).toUpperCase();
	}

	public final String getPinyinNick() {
		return this.pinyinNick;
	}

	public final void setPortrait(final String portrait) {
		this.portrait = portrait;
	}

	public final String getPortrait() {
		return this.portrait;
	}

	public final void setLastChatMessage(final String lastChatMessage) {
		this.lastChatMessage = lastChatMessage;
	}

	public final String getLastChatMessage() {
		return this.lastChatMessage;
	}

	public final void setNoteName(final String noteName) {
		this.noteName = noteName;
		// Same rule as the nickname: the note's pinyin is recalculated here, so callers must go
		// through this setter or setEncryptedNoteName to keep pinyinNote current.
		this.pinyinNote = AppUtils.toPinyin(noteName).toUpperCase();
	}

	public final String getNoteName() {
		return this.noteName;
	}

	public final void setLastChatTime(final String lastChatTime) {
		this.lastChatTime = lastChatTime;
	}

	public final String getPinyinNote() {
		return this.pinyinNote;
	}

	/**
	 * Decrypts with the current crypt key and stores the result directly, because the username has
	 * no derived field to update.
	 */
	public final void setEncryptedChatObjectUsername(final String encryptedChatObjectUsername) {
		this.chatObjectUsername = CryptUtils.decrypt(TApplication.dataManager.getCryptKey(), encryptedChatObjectUsername);
	}

	public final String getLastChatTime() {
		return this.lastChatTime;
	}

	public final void setEncryptedChatObjectUserNo(final String encryptedChatObjectUserNo) {
		this.chatObjectUserNo = CryptUtils.decrypt(TApplication.dataManager.getCryptKey(), encryptedChatObjectUserNo);
	}

	public final int getNotReadNum() {
		return this.notReadNum;
	}

	public final void setEncryptedNoteName(final String encryptedNoteName) {
		// Goes through setNoteName instead of assigning the field, so the decrypted note also
		// refreshes pinyinNote.
		this.setNoteName(CryptUtils.decrypt(TApplication.dataManager.getCryptKey(), encryptedNoteName));
	}

	/**
	 * Returns the username passed through CryptUtils.encrypt with the current key, not the stored
	 * plain value.
	 */
	public final String getDecryptedChatObjectUsername() {
		return CryptUtils.encrypt(TApplication.dataManager.getCryptKey(), chatObjectUsername);
	}

	public final void setEncryptedChatObjectNick(final String encryptedChatObjectNick) {
		// Goes through setChatObjectNick so the decrypted nickname also refreshes pinyinNick.
		this.setChatObjectNick(CryptUtils.decrypt(TApplication.dataManager.getCryptKey(), encryptedChatObjectNick));
	}

	public final String getDecryptedChatObjectUserNo() {
		return CryptUtils.encrypt(TApplication.dataManager.getCryptKey(), chatObjectUserNo);
	}

	public final void setEncryptedPortrait(final String encryptedPortrait) {
		// The portrait and the last message are assigned directly after decryption because no
		// other field is derived from them.
		this.portrait = CryptUtils.decrypt(TApplication.dataManager.getCryptKey(), encryptedPortrait);
	}

	public final String getDecryptedNoteName() {
		return CryptUtils.encrypt(TApplication.dataManager.getCryptKey(), noteName);
	}

	public final void setEncryptedLastChatMessage(final String encryptedLastChatMessage) {
		this.lastChatMessage = CryptUtils.decrypt(TApplication.dataManager.getCryptKey(), encryptedLastChatMessage);
	}

	public final String getDecryptedChatObjectNick() {
		return CryptUtils.encrypt(TApplication.dataManager.getCryptKey(), chatObjectNick);
	}

	public final String getDecryptedPortrait() {
		return CryptUtils.encrypt(TApplication.dataManager.getCryptKey(), portrait);
	}

	public final String getDecryptedLastChatMessage() {
		return CryptUtils.encrypt(TApplication.dataManager.getCryptKey(), lastChatMessage);
	}

	/*
	 * 会话列表使用的名称，对应上面已有的字段：会话 jid 即 chatObjectId，名称即 chatObjectNick，
	 * 备注即 noteName，号码即 chatObjectUserNo，类型即 chatType，未读数即 notReadNum，
	 * 服务类型（随会话对象一起传递）即 chatObjectUsername。
	 */
	public final String getJid() {
		// These aliases hold no copy of their own: a later setChatObjectId is seen at once through
		// getJid.
		return this.chatObjectId;
	}

	public final String getName() {
		return this.chatObjectNick;
	}

	public final String getNamePinyin() {
		return this.pinyinNick;
	}

	public final String getRemark() {
		return this.noteName;
	}

	public final String getRemarkPinyin() {
		return this.pinyinNote;
	}

	public final String getNumber() {
		return this.chatObjectUserNo;
	}

	public final String getType() {
		return this.chatType;
	}

	public final String getServiceType() {
		// Reads the same field that setChatObjectUsername and setEncryptedChatObjectUsername
		// write, so setting a username also changes the service type reported here.
		return this.chatObjectUsername;
	}

	public final int getUnreadCount() {
		return this.notReadNum;
	}

	public final void setUnreadCount(final int unreadCount) {
		// Writes the same counter as setNotReadNum, so whichever of the two setters runs last
		// decides the count.
		this.notReadNum = unreadCount;
	}

	@Override
	public final String toString() {
		// Lists every field for logging, including both derived pinyin forms.
		return "ChatListBean [id=" + null + ", message_Type=" + this.messageType + ", chat_id=" + this.chatId + ", chat_Object_Id=" + this.chatObjectId + ", chat_Object_Username="
				+ this.chatObjectUsername + ", noteName=" + this.noteName + ", chat_Object_Nick=" + this.chatObjectNick + ", portrait=" + this.portrait + ", last_Chat_Message="
				+ this.lastChatMessage + ", last_Chat_Time=" + this.lastChatTime + ", chat_Object_UserNo=" + this.chatObjectUserNo + ", not_Read_Num=" + this.notReadNum + ", chat_Type="
				+ this.chatType + ", pinyinNick=" + this.pinyinNick + ", pinyinNote=" + this.pinyinNote + "]";
	}
}
