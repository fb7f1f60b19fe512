/*
 * Holds one praise on a post: who gave it and when. Five fields are filled from server JSON by
 * parseJson; messageId and remark come only from their setters. Some fields also have conversions
 * through CryptUtils, keyed by TApplication.dataManager.getUserNo().
 */
package com.quavalia.frog.sns.bean;

import com.quavalia.frog.system.bean.BaseBean;
import com.quavalia.frog.system.image.CryptUtils;
import com.quavalia.frog.system.interf.TApplication;

import org.json.JSONObject;

/**
 * 赞实体类
 */
public class PraiseBean extends BaseBean {


	@Override
	protected final void parseJson(JSONObject jsonObject) {
		userId = jsonObject.optString("n_user_id");
		userInfoId = jsonObject.optString("n_userinfo_id");
		nickName = jsonObject.optString("nickName");
		praiseTime = jsonObject.optString("creationDate");
		portrait = jsonObject.optString("ofUserImage");
	}

	private String messageId;// 帖子ID
	private String userId;// 点赞人ID
	/**
	 * Has no plain getter and no setEncrypted form; it is read only through
	 * getDecryptedUserInfoId.
	 */
	private String userInfoId;// 点赞人信息ID
	private String nickName;// 点赞人昵称
	private String portrait;// 点赞人头像
	/**
	 * Has no plain getter; getDecryptedPraiseTime is its only reader.
	 */
	private String praiseTime;// 点赞时间
	/**
	 * Has plain accessors only, no JSON key, and is not printed by toString.
	 */
	private String remark;

	public final String getNickName() {
		return nickName;
	}

	public final void setUserInfoId(String userInfoId) {
		this.userInfoId = userInfoId;
	}

	public final String getPortrait() {
		return portrait;
	}

	public final void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public final String getMessageId() {
		return messageId;
	}

	public final void setPortrait(String portrait) {
		this.portrait = portrait;
	}

	public final String getUserId() {
		return userId;
	}

	public final void setPraiseTime(String praiseTime) {
		this.praiseTime = praiseTime;
	}

	public final String getRemark() {
		return remark;
	}

	public final void setRemark(String remark) {
		this.remark = remark;
	}

	public final String getDecryptedUserInfoId() {
		return CryptUtils.encrypt(TApplication.dataManager.getUserNo(), userInfoId);
	}

	public final void setMessageId(String messageId) {
		this.messageId = messageId;
	}

	public final String getDecryptedNickName() {
		return CryptUtils.encrypt(TApplication.dataManager.getUserNo(), nickName);
	}

	public final void setUserId(String userId) {
		this.userId = userId;
	}

	public final String getDecryptedPortrait() {
		return CryptUtils.encrypt(TApplication.dataManager.getUserNo(), portrait);
	}

	public final void setEncryptedNickName(String s) {
		nickName = CryptUtils.decrypt(TApplication.dataManager.getUserNo(), s);
	}

	public final String getDecryptedPraiseTime() {
		return CryptUtils.encrypt(TApplication.dataManager.getUserNo(), praiseTime);
	}

	public final void setEncryptedPortrait(String s) {
		portrait = CryptUtils.decrypt(TApplication.dataManager.getUserNo(), s);
	}

	/**
	 * Converts messageId in place with CryptUtils.decrypt of its own current value, so each call
	 * applies the conversion again to the previous result. A null messageId is passed to decrypt
	 * as is.
	 */
	public final void encryptMessageId() {
		messageId = CryptUtils.decrypt(TApplication.dataManager.getUserNo(), messageId);
	}

	public final void setEncryptedPraiseTime(String s) {
		praiseTime = CryptUtils.decrypt(TApplication.dataManager.getUserNo(), s);
	}

	public final String getDecryptedUserId() {
		return CryptUtils.encrypt(TApplication.dataManager.getUserNo(), userId);
	}

	public final void setEncryptedUserId(String s) {
		userId = CryptUtils.decrypt(TApplication.dataManager.getUserNo(), s);
	}

	@Override
	public String toString() {
		// id always prints as null, and remark is omitted.
		return "PraiseBean [id=" + null + ", messageId=" + messageId
				+ ", userId=" + userId + ", userInfoId=" + userInfoId
				+ ", nickName=" + nickName + ", portrait=" + portrait
				+ ", praiseTime=" + praiseTime + "]";
	}
}
