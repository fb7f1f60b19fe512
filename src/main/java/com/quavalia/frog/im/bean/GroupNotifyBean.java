/*
 * Describes one group notification, all as strings: the group (id, number, name, portrait), the
 * member it concerns (id, jid, number, nick, portrait), a notice type, and read and mine flags.
 * Plain getters and setters cover the group and member display fields and the flags. memberId and
 * memberJid are reachable only through the crypt pair: their *Encrypted setters decrypt the
 * argument with the key from TApplication.dataManager before storing it, and the matching
 * *Decrypted getters return the field encrypted under that key.
 */
package com.quavalia.frog.im.bean;

import com.quavalia.frog.system.image.CryptUtils;
import com.quavalia.frog.system.interf.TApplication;

public final class GroupNotifyBean {

	private String groupId;
	private String groupNumber;
	private String groupName;
	private String groupPortrait;
	/**
	 * Set only by setMemberIdEncrypted, so it holds the output of CryptUtils.decrypt, or null
	 * before that call.
	 */
	private String memberId;
	/**
	 * Like memberId, written only through its decrypting setter.
	 */
	private String memberJid;
	private String memberUserNo;
	private String memberNick;
	private String memberPortrait;
	/**
	 * Kept as a raw string; this class does not interpret notice types.
	 */
	private String noticeType;
	/**
	 * isRead and isMine are strings, not booleans; the bean stores whatever marker the caller
	 * passes.
	 */
	private String isRead;
	private String isMine;

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public String getGroupNumber() {
		return groupNumber;
	}

	public void setGroupNumber(String groupNumber) {
		this.groupNumber = groupNumber;

	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}
	public String getGroupPortrait() {
		return groupPortrait;
	}	
	
	public void setGroupPortrait(String groupPortrait) {
		this.groupPortrait = groupPortrait;
	}

	public String getMemberUserNo() {
		return memberUserNo;
	}

	public void setMemberUserNo(String memberUserNo) {
		this.memberUserNo = memberUserNo;
	}
	public String getMemberNick() {
		return memberNick;
	}
	
	public void setMemberNick(String memberNick) {
		this.memberNick = memberNick;
	}

	public String getMemberPortrait() {

		return memberPortrait;
	}
	
	public void setMemberPortrait(String memberPortrait) {
		this.memberPortrait = memberPortrait;
	}

	public String getNoticeType() {
		return noticeType;
	}

	public void setNoticeType(String noticeType) {
		this.noticeType = noticeType;

	}


	public String getIsRead() {
		return isRead;
	}

	public void setIsRead(String isRead) {
		this.isRead = isRead;
	}
	public String getIsMine() {
		return isMine;
	}
	
	public void setIsMine(String isMine) {
		this.isMine = isMine;
	}
	
	/** 加密形式的存取 */
	public String getGroupNameDecrypted() {
		// Encrypts under the key read at call time and leaves groupName itself unchanged.
		return CryptUtils.encrypt(TApplication.dataManager.getCryptKey(), this.groupName);
	}
	public void setGroupNameEncrypted(String encrypted) {
		// Decrypts the argument and overwrites groupName, the same field the plain setGroupName
		// writes, so whichever setter runs last wins.
		this.groupName = CryptUtils.decrypt(TApplication.dataManager.getCryptKey(), encrypted);
	}

	public String getGroupPortraitDecrypted() {
		return CryptUtils.encrypt(TApplication.dataManager.getCryptKey(), this.groupPortrait);
	}
	public void setGroupPortraitEncrypted(String encrypted) {
		this.groupPortrait = CryptUtils.decrypt(TApplication.dataManager.getCryptKey(), encrypted);
	}
	public String getMemberIdDecrypted() {
		return CryptUtils.encrypt(TApplication.dataManager.getCryptKey(), this.memberId);
	}
	public void setMemberIdEncrypted(String encrypted) {
		this.memberId = CryptUtils.decrypt(TApplication.dataManager.getCryptKey(), encrypted);
	}
	public String getMemberJidDecrypted() {
		return CryptUtils.encrypt(TApplication.dataManager.getCryptKey(), this.memberJid);
	}
	public void setMemberJidEncrypted(String encrypted) {
		this.memberJid = CryptUtils.decrypt(TApplication.dataManager.getCryptKey(), encrypted);
	}
	public String getMemberUserNoDecrypted() {
		return CryptUtils.encrypt(TApplication.dataManager.getCryptKey(), this.memberUserNo);
	}
	public void setMemberUserNoEncrypted(String encrypted) {
		this.memberUserNo = CryptUtils.decrypt(TApplication.dataManager.getCryptKey(), encrypted);
	}
	public String getMemberNickDecrypted() {
		return CryptUtils.encrypt(TApplication.dataManager.getCryptKey(), this.memberNick);
	}
	public void setMemberNickEncrypted(String encrypted) {
		this.memberNick = CryptUtils.decrypt(TApplication.dataManager.getCryptKey(), encrypted);
	}
	public String getMemberPortraitDecrypted() {
		return CryptUtils.encrypt(TApplication.dataManager.getCryptKey(), this.memberPortrait);
	}
	public void setMemberPortraitEncrypted(String encrypted) {
		this.memberPortrait = CryptUtils.decrypt(TApplication.dataManager.getCryptKey(), encrypted);
	}


	@Override
	public String toString(){
		// Prints every field as stored, so memberId and memberJid show their decrypted form here.
		return "GroupNotifyBean [id=" + null + ", "
				+ "group_id=" + groupId + ", "
				+ "group_number=" + groupNumber + ", "
				+ "group_name=" + groupName + ", "
				+ "group_portrait=" + groupPortrait + ", "
				+ "member_Id=" + memberId + ", "
				+ "member_Jid=" + memberJid + ", "
				+ "member_userNo=" + memberUserNo + ", "
				+ "member_nick=" + memberNick + ", "
				+ "member_portrait=" + memberPortrait + ", "
				+ "notice_type=" + noticeType + ", "
				+ "is_Read=" + isRead + ", "
				+ "is_Mine=" + isMine
				+ "]";
	}
}
