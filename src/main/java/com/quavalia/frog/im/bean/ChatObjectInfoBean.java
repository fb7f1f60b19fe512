package com.quavalia.frog.im.bean;

import java.io.Serializable;

public final class ChatObjectInfoBean implements Serializable {
	private String	chatObjectUsername;
	private String	chatObjectUserNo;
	private String	chatObjectNick;
	private String	chatObjectNote;
	private String	portrait;
	private String	chatObjectId;
	/** 聊天类型 **/
	private String chatType;

	public final String getChatType() {
		return this.chatType;
	}

	public final void setChatType(final String chatType) {
		this.chatType = chatType;
	}

	public final String getChatObjectUserNo() {
		return this.chatObjectUserNo;
	}

	public final void setChatObjectUserNo(final String chatObjectUserNo) {
		this.chatObjectUserNo = chatObjectUserNo;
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
	}

	public final String getChatObjectNote() {
		return this.chatObjectNote;
	}

	public final void setChatObjectNote(final String chatObjectNote) {
		this.chatObjectNote = chatObjectNote;
	}

	public final String getPortrait() {
		return this.portrait;
	}

	public final void setPortrait(final String portrait) {
		this.portrait = portrait;
	}

	public final String getChatObjectId() {
		return this.chatObjectId;
	}

	public final void setChatObjectId(final String chatObjectId) {
		this.chatObjectId = chatObjectId;
	}

	@Override
	public final String toString() {
		return "ChatObjectInfoBean [chat_Object_Username=" + this.chatObjectUsername + ", chat_Object_UserNo=" + this.chatObjectUserNo + ", chat_Object_Nick=" + this.chatObjectNick
				+ ", chat_Object_Note=" + this.chatObjectNote + ", portrait=" + this.portrait + ", chat_Object_Id=" + this.chatObjectId + ", chat_Type=" + this.chatType + "]";
	}
}
