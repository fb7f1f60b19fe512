/*
 * Carries one group chat message: who sent it, the group it belongs to, the message text and note,
 * and flags for ownership, read state and send state, all as strings. Every setter stores its
 * argument as given; there is no decrypting setter here. Most text fields (sender id, nick, note
 * name, portrait, group name and portrait, message, note) have no plain getter. They are read only
 * through a *Decrypted getter, which returns CryptUtils.encrypt of the field under the key from
 * TApplication.dataManager, so plain values go in and encrypted values come out.
 */
package com.quavalia.frog.im.bean;

import com.quavalia.frog.system.image.CryptUtils;
import com.quavalia.frog.system.interf.TApplication;

public final class GroupChatBean {

	private String messageType;
	private String chatObjectId; // 对方ID
	private String chatObjectUserNo;
	private String chatObjectNick; // 对方昵称
	private String noteName; // 群聊时，对方备注
	private String chatObjectPortrait; // 对方头像
	private String chatGroupId; // 群聊ID
	private String chatGroupName; // 群聊名称
	private String chatGroupPortrait; // 群聊头像
	private String chatMessage; // 聊天信息内容
	private String messageNote;
	private String messageTime;

	public String getMessageTime() {
		return messageTime;
	}

	public void setMessageTime(String messageTime) {
		this.messageTime = messageTime;
	}

	/**
	 * isMine, isRead and sendStatus are kept as raw strings; this class never parses or checks
	 * them, so their encoding is set by whoever fills the bean.
	 */
	private String isMine; // 是否是我发的
	private String isRead; // 是否阅读过
	private String sendStatus; // 发送状态
	private String sendTime; // 发送时间

	/**
	 * @return the messageType
	 */
	public String getMessageType() {
		return messageType;
	}

	/**
	 * @param messageType
	 *            the messageType to set
	 */
	public void setMessageType(String messageType) {
		this.messageType = messageType;
	}

	public void setChatObjectId(String chatObjectId) {
		this.chatObjectId = chatObjectId;
	}

	// 加密形式的读取
	public String getChatObjectIdDecrypted() {
		// Reads the crypt key at call time, so TApplication.dataManager must already be set; the
		// stored chatObjectId is not changed.
		return CryptUtils.encrypt(TApplication.dataManager.getCryptKey(), this.chatObjectId);
	}

	/**
	 * Unlike the sender's id and nick, chatObjectUserNo also has a plain getter, alongside the
	 * encrypting one below.
	 */
	public String getChatObjectUserNo() {
		return this.chatObjectUserNo;
	}

	public void setChatObjectUserNo(String chatObjectUserNo) {
		this.chatObjectUserNo = chatObjectUserNo;
	}

	public String getChatObjectUserNoDecrypted() {
		return CryptUtils.encrypt(TApplication.dataManager.getCryptKey(), this.chatObjectUserNo);
	}

	public void setChatObjectNick(String chatObjectNick) {
		this.chatObjectNick = chatObjectNick;
	}

	public String getChatObjectNickDecrypted() {
		return CryptUtils.encrypt(TApplication.dataManager.getCryptKey(), this.chatObjectNick);
	}


	public void setNoteName(String noteName) {
		this.noteName = noteName;
	}

	public String getNoteNameDecrypted() {
		return CryptUtils.encrypt(TApplication.dataManager.getCryptKey(), this.noteName);
	}

	public void setChatObjectPortrait(String chatObjectPortrait) {
		this.chatObjectPortrait = chatObjectPortrait;
	}

	public String getChatObjectPortraitDecrypted() {
		return CryptUtils.encrypt(TApplication.dataManager.getCryptKey(), this.chatObjectPortrait);
	}

	public String getChatGroupId() {
		return this.chatGroupId;
	}

	public void setChatGroupId(String chatGroupId) {
		this.chatGroupId = chatGroupId;
	}

	public void setChatGroupName(String chatGroupName) {
		this.chatGroupName = chatGroupName;
	}

	public String getChatGroupNameDecrypted() {
		return CryptUtils.encrypt(TApplication.dataManager.getCryptKey(), this.chatGroupName);
	}

	public void setChatGroupPortrait(String chatGroupPortrait) {
		this.chatGroupPortrait = chatGroupPortrait;
	}

	public String getChatGroupPortraitDecrypted() {
		return CryptUtils.encrypt(TApplication.dataManager.getCryptKey(), this.chatGroupPortrait);
	}

	public void setChatMessage(String chatMessage) {
		this.chatMessage = chatMessage;
	}

	public String getChatMessageDecrypted() {
		// Encrypts the message body under the current key on each call; calling it twice encrypts
		// the same stored text again, not the previous result.
		return CryptUtils.encrypt(TApplication.dataManager.getCryptKey(), this.chatMessage);
	}

	/**
	 * @param messageNote
	 *            the messageNote to set
	 */
	public void setMessageNote(String messageNote) {
		this.messageNote = messageNote;
	}

	public String getMessageNoteDecrypted() {
		return CryptUtils.encrypt(TApplication.dataManager.getCryptKey(), this.messageNote);
	}

	public String getIsMine() {
		return this.isMine;
	}

	public void setIsMine(String isMine) {
		this.isMine = isMine;
	}

	public String getIsRead() {
		return this.isRead;
	}

	public void setIsRead(String isRead) {
		this.isRead = isRead;
	}

	public String getSendStatus() {
		return this.sendStatus;
	}

	public void setSendStatus(String sendStatus) {
		this.sendStatus = sendStatus;
	}

	public String getSendTime() {
		return this.sendTime;
	}

	/**
	 * sendTime is independent of messageTime; neither setter touches the other field.
	 */
	public void setSendTime(String send_Time) {
		this.sendTime = send_Time;
	}

	@Override
	public String toString() {
		// Prints every field in plain form, including the message text, because it reads the
		// fields directly rather than through the encrypting getters.
		return "GroupChatBean [id=" + null + ", "
				+ "message_Type=" + messageType + ", "
				+ "chat_Object_Id=" + chatObjectId + ", "
				+ "chat_Object_UserNo=" + chatObjectUserNo + ", "
				+ "chat_Object_Nick=" + chatObjectNick + ", "
				+ "noteName=" + noteName + ", "
				+ "chat_Object_Portrait=" + chatObjectPortrait + ", "
				+ "chat_Group_Id=" + chatGroupId + ", "
				+ "chat_Group_Name=" + chatGroupName + ", "
				+ "chat_Group_Portrait=" + chatGroupPortrait + ", "
				+ "chat_Message=" + chatMessage + ", "
				+ "message_note=" + messageNote + ", "
				+ "message_time=" + messageTime + ", "
				+ "isMine=" + isMine + ", "
				+ "isRead=" + isRead + ", "
				+ "send_status=" + sendStatus + ", "
				+ "send_time=" + sendTime
				+ "]";
	}
}
