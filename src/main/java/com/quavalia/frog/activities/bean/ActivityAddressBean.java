/*
 * Holds a place split into area code, province, city, district, street and detail text, and in its
 * second block the fields of one review comment. The comment getters reuse place-style names over
 * comment fields: getTitle returns the account, getAddress the user name, getName the nickname,
 * getImageUrl the portrait and getTime the create time. The address getters and the comment
 * getters read separate fields, so filling one block leaves the other null.
 */
package com.quavalia.frog.activities.bean;

/**
 * <p>Description:活动地址信息类</p>
 */
public final class ActivityAddressBean
{
	/** 区域编码 */
	private String areaCode;
	/** 省份 */
	private String province;
	/** 城市 */
	private String city;
	/** 区域 */
	private String district;
	/** 街道 */
	private String street;
	/** 地址详细信息 */
	private String detailAddress;
	
	public final String getAreaCode() {
		return areaCode;
	}
	public final void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}
	public final String getProvince() {
		return province;
	}
	public final void setProvince(String province) {
		this.province = province;
	}
	public final String getCity() {
		return city;
	}
	public final void setCity(String city) {
		this.city = city;
	}
	public final String getDistrict() {
		return district;
	}
	public final void setDistrict(String district) {
		this.district = district;
	}
	public final String getStreet() {
		return street;
	}
	public final void setStreet(String street) {
		this.street = street;
	}
	public final String getDetailAddress() {
		return detailAddress;
	}
	public final void setDetailAddress(String detailAddress) {
		this.detailAddress = detailAddress;
	}

	/* ---- 活动回顾评论使用的字段，评论列表(NoticeListAdapter)读取 ---- */

	/** 评论内容 */
	private String content;
	/** 评论时间(毫秒) */
	private String createTime;
	/** 评论人账号 */
	private String account;
	/** 评论人姓名 */
	private String userName;
	/** 评论人昵称 */
	private String nick;
	/** 评论人头像 */
	private String portrait;

	public final String getContent() {
		return content;
	}
	public final void setContent(String content) {
		this.content = content;
	}
	/** 评论时间 */
	public final String getTime() {
		// Returns the stored string as is; turning the milliseconds into a shown time is left to
		// the caller.
		return createTime;
	}
	public final void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	/** 评论人账号，昵称与姓名都为空时显示 */
	public final String getTitle() {
		return account;
	}
	public final void setAccount(String account) {
		this.account = account;
	}
	/** 评论人姓名，昵称为空时显示 */
	public final String getAddress() {
		return userName;
	}
	public final void setUserName(String userName) {
		this.userName = userName;
	}
	/** 评论人昵称 */
	public final String getName() {
		return nick;
	}
	public final void setNick(String nick) {
		this.nick = nick;
	}
	/** 评论人头像 */
	public final String getImageUrl() {
		return portrait;
	}
	public final void setPortrait(String portrait) {
		this.portrait = portrait;
	}
}
