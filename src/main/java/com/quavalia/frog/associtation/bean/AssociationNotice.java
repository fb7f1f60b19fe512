/*
 * Holds one association announcement as getAssociationAnnouncements fills it: title, content,
 * creation time, and the publisher's name and phone. The publisher's nickname goes through
 * setNickName, which comes from MaskedContactBean. Every accessor is final.
 */
package com.quavalia.frog.associtation.bean;

import com.quavalia.frog.im.bean.MaskedContactBean;

/**
 * 协会公告
 * 
 */
public final class AssociationNotice extends MaskedContactBean {
	private String title;// 标题
	private String content;// 公告内容
	/**
	 * Creation time in milliseconds, as the server sends it in c_create_time.
	 */
	private String createTime;
	private String userName;// 发布人姓名
	private String userPhone;// 发布人电话

	public final String getTitle() {
		return title;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	public final String getContent() {
		return content;
	}

	public final void setContent(String content) {
		this.content = content;
	}

	/**
	 * Returned as the raw string; any conversion to a date is up to the caller.
	 */
	public final String getCreateTime() {
		return createTime;
	}

	public final void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public final String getUserName() {
		return userName;
	}

	public final void setUserName(String userName) {
		this.userName = userName;
	}

	public final String getUserPhone() {
		return userPhone;
	}

	public final void setUserPhone(String userPhone) {
		this.userPhone = userPhone;
	}
}
