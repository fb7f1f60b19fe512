/*
 * Holds one chat message as plain string fields that callers fill through setters and read back
 * through getters. Each getDecrypted method does not return its stored field. It passes the field,
 * with the key from TApplication.dataManager, to CryptUtils.encrypt and returns that result, so
 * the key must be available whenever those methods run. Flags such as isMine, isRead and
 * sendStatus are stored as strings rather than booleans, and nothing in the class limits them to
 * fixed values.
 */
package com.quavalia.frog.im.bean;

import com.quavalia.frog.system.image.CryptUtils;
import com.quavalia.frog.system.interf.TApplication;

/**
 * Not every field has both accessors: chatObjectUserNo, chatMessage and chatObjectNote can only be
 * written here, and are read back only through their getDecrypted forms or toString.
 */
public final class ChatBean {
	/* 消息id */
	private String	chatMessageId;
	/* 对方头像 */
	private String	portrait;
	/* 对方昵称 */
	private String	chatObjectNick;
	/* 对方ID */
	private String	chatObjectId;
	/* 对方号码 */
	private String	chatObjectUserNo;
	/* 聊天内容 */
	private String	chatMessage;
	/* 消息类型 */
	private String	messageType;
	/* 对方备注 */
	private String	chatObjectNote;
	/* 是否我发的 */
	private String	isMine;
	/* 是否已经读了 */
	private String	isRead;
	/* 消息发送状态 */
	private String	sendStatus;
	/* 发送时间 */
	private String	sendTime;
	/* 来源接口 */
	private String	messageSource;

	public final String getChatMessageId() {
		return this.chatMessageId;
	}

	public final void setChatMessageId(final String chatMessageId) {
		this.chatMessageId = chatMessageId;
	}

	public final String getPortrait() {
		return this.portrait;
	}

	public final void setPortrait(final String portrait) {
		this.portrait = portrait;
	}

	public final String getMessageSource() {
		return this.messageSource;
	}

	public final void setChatObjectUserNo(final String chatObjectUserNo) {
		this.chatObjectUserNo = chatObjectUserNo;
	}

	public final String getSendStatus() {
		return this.sendStatus;
	}

	public final void setMessageSource(final String messageSource) {
		this.messageSource = messageSource;
	}

	public final String getChatObjectNick() {
		return this.chatObjectNick;
	}

	public final void setSendStatus(final String sendStatus) {
		this.sendStatus = sendStatus;
	}

	public final String getChatObjectId() {
		return this.chatObjectId;
	}

	public final void setChatObjectNick(final String chatObjectNick) {
		this.chatObjectNick = chatObjectNick;
	}

	public final String getMessageType() {
		return this.messageType;
	}

	public final void setChatObjectId(final String chatObjectId) {
		this.chatObjectId = chatObjectId;
	}

	public final String getIsMine() {
		return this.isMine;
	}

	public final void setChatMessage(final String chatMessage) {
		this.chatMessage = chatMessage;
	}

	public final String getIsRead() {
		return this.isRead;
	}

	public final void setChatObjectNote(final String chatObjectNote) {
		this.chatObjectNote = chatObjectNote;
	}

	public final String getSendTime() {
		return this.sendTime;
	}

	public final void setMessageType(final String messageType) {
		this.messageType = messageType;
	}

	/**
	 * Returns the note after CryptUtils.encrypt with the current crypt key, not the stored note
	 * itself.
	 */
	public final String getDecryptedChatObjectNote() {
		return CryptUtils.encrypt(TApplication.dataManager.getCryptKey(), chatObjectNote);
	}

	public final void setIsMine(final String isMine) {
		this.isMine = isMine;
	}

	public final String getDecryptedPortrait() {
		return CryptUtils.encrypt(TApplication.dataManager.getCryptKey(), portrait);
	}

	public final void setIsRead(final String isRead) {
		this.isRead = isRead;
	}

	public final String getDecryptedChatObjectNick() {
		return CryptUtils.encrypt(TApplication.dataManager.getCryptKey(), chatObjectNick);
	}

	public final void setSendTime(final String sendTime) {
		this.sendTime = sendTime;
	}

	/**
	 * The message body goes through the same encrypt call as the other getDecrypted methods. The
	 * key is fetched on every call, so a key change takes effect on the next read.
	 */
	public final String getDecryptedChatMessage() {
		return CryptUtils.encrypt(TApplication.dataManager.getCryptKey(), chatMessage);
	}

	public final String getDecryptedChatObjectUserNo() {
		return CryptUtils.encrypt(TApplication.dataManager.getCryptKey(), chatObjectUserNo);
	}

	@Override
	public final String toString() {
		// Builds a debug string from every field except chatObjectNote and chatMessageId, using
		// underscore labels that differ from the field names.
		return "ChatBean [id=" + null + ", portrait=" + this.portrait + ", chat_Object_Nick=" + this.chatObjectNick + ", chat_Object_Id=" + this.chatObjectId + ", chat_Object_UserNo="
				+ this.chatObjectUserNo + ", chat_Message=" + this.chatMessage + ", message_Type=" + this.messageType + ", isMine=" + this.isMine + ", isRead=" + this.isRead + ", send_status="
				+ this.sendStatus + ", send_time=" + this.sendTime + ", message_source=" + this.messageSource + "]";
	}
}
