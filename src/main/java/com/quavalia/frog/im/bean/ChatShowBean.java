/*
 * Holds one message as shown in a chat view: the sender's nickname and portrait, the body, the
 * type, the direction and the send status. getMessageKind turns the string type and the isMine
 * flag into a numeric display style. getMessageTypeAsInt turns the type into a plain number. Alias
 * accessors near the end reuse several fields: ownerNo holds extra content and dialogId holds the
 * read state, so once the aliases are used those two names no longer describe what the fields
 * contain.
 */
package com.quavalia.frog.im.bean;

import android.text.TextUtils;

import com.quavalia.frog.system.image.CryptUtils;
import com.quavalia.frog.system.interf.TApplication;

public final class ChatShowBean {
	private String	id;
	private String	portrait;
	private String	message;
	private String	messageType;
	private String	isMine;
	private String	sendStatus;
	private String	nick;
	private String	noteName;
	private String	username;
	private String	dixunNum;
	private String	dialogId;
	private String	ownerNo;
	private String	createTime;

	public final String getDialogId() {
		return this.dialogId;
	}

	public final void setDialogId(final String dialogId) {
		this.dialogId = dialogId;
	}

	public final String getOwnerNo() {
		return this.ownerNo;
	}

	public final void setOwnerNo(final String ownerNo) {
		this.ownerNo = ownerNo;
	}

	public final String getCreateTime() {
		return this.createTime;
	}

	public final void setCreateTime(final String createTime) {
		this.createTime = createTime;
	}

	public final String getId() {
		return this.id;
	}

	public final void setUsername(final String username) {
		this.username = username;
	}

	public final String getNick() {
		return this.nick;
	}

	public final void setId(final String id) {
		this.id = id;
	}

	public final String getPortrait() {
		// Turns null or empty into "" and stores it, so later direct reads of the field, such as
		// in toString, also see a non-null value.
		if (TextUtils.isEmpty(this.portrait)) {
			this.portrait = "";
		}
		return this.portrait;
	}

	public final void setNick(final String nick) {
		this.nick = nick;
	}

	public final String getMessage() {
		return this.message;
	}

	public final void setPortrait(final String portrait) {
		this.portrait = portrait;
	}

	public final String getMessageType() {
		return this.messageType;
	}

	public final void setMessage(final String message) {
		this.message = message;
	}

	public final int getMessageTypeAsInt() {
		// Type "14" maps to 5, matching getMessageKind, and any other type is parsed as is. Unlike
		// getMessageKind, type "3" always gives 3 here, and a null or non-numeric type throws
		// NumberFormatException.
		return "14".equals(this.messageType) ? 5 : Integer.parseInt(this.messageType);
	}

	public final void setMessageType(final String messageType) {
		this.messageType = messageType;
	}

	public final String getIsMine() {
		return this.isMine;
	}

	public final void setIsMine(final String isMine) {
		this.isMine = isMine;
	}

	/**
	 * 消息发送状态
	 */
	public final String getSendStatus() {
		return this.sendStatus;
	}

	public final void setSendStatus(final String sendStatus) {
		this.sendStatus = sendStatus;
	}

	public final String getDixunNum() {
		return this.dixunNum;
	}

	public final void setDixunNum(final String dixunNum) {
		this.dixunNum = dixunNum;
	}

	/**
	 * 聊天记录显示样式：按消息类型取值，本人发送的再加10
	 */
	public final int getMessageKind() {
		// Starts at 1, which is also the result for type "1" and for any type not listed below,
		// including null.
		int i = 1;
		if (!"1".equals(this.messageType)) {
			if ("3".equals(this.messageType)) {
				// A type "3" message gets style 3 only when its body splits on commas into at
				// least two parts: "a,b" gives 3, while "ab" or an empty body gives 0. split drops
				// trailing empty pieces, so "ab," also gives 0.
				if (!TextUtils.isEmpty(this.message) && this.message.split(",").length > 1) {
					i = 3;
				} else {
					i = 0;
				}
			} else if ("2".equals(this.messageType)) {
				i = 2;
			} else if ("4".equals(this.messageType)) {
				i = 4;
			} else if ("14".equals(this.messageType)) {
				i = 5;
			} else if ("22".equals(this.messageType)) {
				i = 6;
			} else if ("23".equals(this.messageType)) {
				i = 7;
			} else if ("24".equals(this.messageType)) {
				i = 8;
			} else if ("25".equals(this.messageType)) {
				i = 9;
			}
		}
		// Messages sent by this user are shifted by 10: type "2" gives 12 and an unlisted type
		// gives 11. Any isMine value other than "1" leaves the style unchanged.
		if ("1".equals(this.isMine)) {
			i += 10;
		}
		return i;
	}

	public final void setNoteName(final String NoteName) {
		this.noteName = NoteName;
	}

	public final void setEncryptedNoteName(final String encryptedNoteName) {
		// Decrypts with the current crypt key. The class has no getter for noteName, so the value
		// is read only through toString.
		this.noteName = CryptUtils.decrypt(TApplication.dataManager.getCryptKey(), encryptedNoteName);
	}

	/*
	 * 以下为按调用方命名的存取方法，对应上面已有的字段：
	 * 消息 id 即 id，号码即 dixunNum，发送时间即 createTime，
	 * 附加内容（语音时长、图片说明，库中 content 列）存于 ownerNo，
	 * 语音/视频已读状态（库中 isvideoread 列）存于 dialogId，
	 * 消息主体（图片、语音路径，卡片内容）即 message。
	 */
	public final String getMessageId() {
		return this.id;
	}

	public final void setUserNo(final String userNo) {
		this.dixunNum = userNo;
	}

	public final String getAccountNum() {
		return this.dixunNum;
	}

	public final void setChatObjectNick(final String chatObjectNick) {
		this.nick = chatObjectNick;
	}

	public final void setChatObjectPortrait(final String chatObjectPortrait) {
		this.portrait = chatObjectPortrait;
	}

	public final void setSendTime(final String sendTime) {
		this.createTime = sendTime;
	}

	public final void setContent(final String content) {
		// Stores the value in ownerNo, so getOwnerNo and getExtra return it, while getContent
		// reads message instead.
		this.ownerNo = content;
	}

	public final String getExtra() {
		return this.ownerNo;
	}

	public final String getContent() {
		return this.message;
	}

	public final void setIsVideoRead(final String isVideoRead) {
		// Both read-state setters write dialogId, which getDialogId and getReadState then return.
		this.dialogId = isVideoRead;
	}

	public final void setReadState(final String readState) {
		this.dialogId = readState;
	}

	public final String getReadState() {
		return this.dialogId;
	}

	@Override
	public final String toString() {
		// Prints the fields up to dixunNum; dialogId, ownerNo and createTime are left out.
		return "ChatShowBean [id=" + this.id + ", portrait=" + this.portrait + ", message=" + this.message + ", message_Type=" + this.messageType + ", isMine=" + this.isMine + ", send_status="
				+ this.sendStatus + ", nick=" + this.nick + ", noteName=" + this.noteName + ", username=" + this.username + ", dixunNum=" + this.dixunNum + "]";
	}
}
