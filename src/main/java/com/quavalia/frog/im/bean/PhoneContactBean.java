/*
 * Mutable holder for one phone-book contact: local id, photo id, name, phone and pinyin fields. It
 * also holds the server user number, user name, info id and friend state, which
 * ContactAction.matchPhoneContacts writes in place when a server user has the same phone.
 */
package com.quavalia.frog.im.bean;

/**
 * 手机联系人
 */
public final class PhoneContactBean {
	private Long contactId;// 联系人ID

	private Long photoId;// 头像ID

	/**
	 * Set from the server's c_user_no only when a match is found. Otherwise it stays null.
	 */
	private String userNo;
	private String name;// 名称

	private String phone;// 手机号码

	private String pinyin; // 拼音

	private String pinyinHead; // 拼音首字母

	private String userName; // 用户名称

	private String userInfoId;// 信息ID

	/**
	 * Overwritten by matchPhoneContacts from is_my_roster. Only a matched contact leaves the
	 * default.
	 */
	private int state = 2; // 状态：1好友，3非好友，默认2

	public final String getUserNo() {
		return userNo;
	}

	public PhoneContactBean() {
	}

	public final void setState(int state) {
		this.state = state;
	}

	public final void setContactId(Long contactId) {
		this.contactId = contactId;
	}

	public final void setUserNo(String userNo) {
		this.userNo = userNo;
	}

	public final String getName() {
		return name;
	}

	public final void setPhotoId(Long photoId) {
		this.photoId = photoId;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final String getPhone() {
		return phone;
	}

	public final void setPhone(String phone) {
		this.phone = phone;
	}

	public final String getPinyin() {
		return pinyin;
	}

	public final void setPinyin(String pinyin) {
		this.pinyin = pinyin;
	}

	public final String getPinyinHead() {
		return pinyinHead;
	}

	public final void setPinyinHead(String pinyinHead) {
		this.pinyinHead = pinyinHead;
	}

	public final String getUserInfoId() {
		return userInfoId;
	}

	public final void setUserName(String userName) {
		this.userName = userName;
	}

	public final int getState() {
		return state;
	}

	public final void setUserInfoId(String userInfoId) {
		this.userInfoId = userInfoId;
	}

	/**
	 * The text leaves out userNo.
	 */
	@Override
	public final String toString() {
		return "PhoneContactBean [contactID=" + contactId + ", photoID="
				+ photoId + ", name=" + name + ", phone=" + phone + ", pinyin="
				+ pinyin + ", pinyinHead=" + pinyinHead + ", userName="
				+ userName + ", userInfoId=" + userInfoId + ", state=" + state
				+ "]";
	}

}
