/*
 * Carries the identity of the current chat partner or group: its id, nickname, account, note,
 * portrait, number and chat type. It is Serializable, so the whole object can be passed as one
 * value. Its seven fields are reached under many names, and each alias getter or setter reads or
 * writes one of them without adding logic. Because several setters share a field, the last one
 * called wins: setJid("a") followed by setChatId("b") leaves getId() returning "b".
 */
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

	/*
	 * 以下为各调用方使用的名称，对应上面已有的字段：
	 * 会话 id（单聊为对方 jid，群聊为群 id）即 chatObjectId，
	 * 名称/昵称（群聊为群名）即 chatObjectNick，账号即 chatObjectUsername，
	 * 备注即 chatObjectNote，头像即 portrait，对方号码即 chatObjectUserNo，类型即 chatType。
	 */
	public final String getChatId() {
		// getChatId, getId, getCurrentChatId, getGroupId, getCurrentGroupId and getRoomId all
		// return chatObjectId. Within this bean, a one-to-one chat and a group chat are told apart
		// only by chatType, not by which getter is used.
		return this.chatObjectId;
	}

	public final void setChatId(final String chatId) {
		this.chatObjectId = chatId;
	}

	public final String getId() {
		return this.chatObjectId;
	}

	public final void setUserId(final String userId) {
		this.chatObjectId = userId;
	}

	public final String getCurrentChatId() {
		return this.chatObjectId;
	}

	public final String getGroupId() {
		return this.chatObjectId;
	}

	public final String getCurrentGroupId() {
		return this.chatObjectId;
	}

	public final String getRoomId() {
		return this.chatObjectId;
	}

	public final String getMessage() {
		return this.chatObjectId;
	}

	public final String getNick() {
		return this.chatObjectNick;
	}

	public final void setNick(final String nick) {
		// setNick, setNickName, setName and setChatObjectNick are interchangeable writers of
		// chatObjectNick. Group names use the same field and are read back through getGroupName or
		// getGroupNick.
		this.chatObjectNick = nick;
	}

	public final void setNickName(final String nickName) {
		this.chatObjectNick = nickName;
	}

	public final String getName() {
		return this.chatObjectNick;
	}

	public final void setName(final String name) {
		this.chatObjectNick = name;
	}

	public final String getGroupName() {
		return this.chatObjectNick;
	}

	public final String getGroupNick() {
		return this.chatObjectNick;
	}

	public final void setUsername(final String username) {
		// setUsername, setChatName, setAccount, setServiceType and setChatObjectUsername all
		// overwrite chatObjectUsername, so a later call from any of them replaces a value stored
		// earlier.
		this.chatObjectUsername = username;
	}

	public final void setChatName(final String chatName) {
		this.chatObjectUsername = chatName;
	}

	public final void setAccount(final String account) {
		this.chatObjectUsername = account;
	}

	public final String getNoteName() {
		return this.chatObjectNote;
	}

	public final void setRemark(final String remark) {
		this.chatObjectNote = remark;
	}

	public final String getGroupPortrait() {
		return this.portrait;
	}

	public final void setGroupPortrait(final String groupPortrait) {
		this.portrait = groupPortrait;
	}

	public final String getOwnerNo() {
		// This getter and getPeerAccountNum both read chatObjectUserNo, which setUserNo,
		// setTargetId, setNumber and setChatObjectUserNo all write.
		return this.chatObjectUserNo;
	}

	public final String getPeerAccountNum() {
		return this.chatObjectUserNo;
	}

	public final void setUserNo(final String userNo) {
		this.chatObjectUserNo = userNo;
	}

	public final void setTargetId(final String targetId) {
		this.chatObjectUserNo = targetId;
	}

	public final void setType(final String type) {
		// The only writer of chatType besides setChatType.
		this.chatType = type;
	}

	public final void setJid(final String jid) {
		this.chatObjectId = jid;
	}

	public final void setNumber(final String number) {
		this.chatObjectUserNo = number;
	}

	/** 会话列表项的服务类型随账号字段一起保存（见 ChatListBean.getServiceType）。 */
	public final void setServiceType(final String serviceType) {
		this.chatObjectUsername = serviceType;
	}

	@Override
	public final String toString() {
		// Prints the seven fields once each; the alias names do not appear separately because they
		// share storage.
		return "ChatObjectInfoBean [chat_Object_Username=" + this.chatObjectUsername + ", chat_Object_UserNo=" + this.chatObjectUserNo + ", chat_Object_Nick=" + this.chatObjectNick
				+ ", chat_Object_Note=" + this.chatObjectNote + ", portrait=" + this.portrait + ", chat_Object_Id=" + this.chatObjectId + ", chat_Type=" + this.chatType + "]";
	}
}
