/*
 * Holds one comment in a group: author id, number, name, nick and portrait, the text, a time, a
 * cover-images string and a local row id, and can be serialized whole. Each of these fields except
 * id has a pair of crypt accessors. The *Encrypted setter decrypts its input with the key from
 * TApplication.dataManager before storing it, and the matching *Decrypted getter returns the
 * stored value encrypted under that key.
 */
package com.quavalia.frog.im.bean;

import com.quavalia.frog.system.image.CryptUtils;
import com.quavalia.frog.system.interf.TApplication;

import java.io.Serializable;

public final class GroupCommentBean implements Serializable {

	private String portrait;
	private String userId;
	private String name;
	private String content;
	private String time;
	private String coverImages;
	private String userNo;
	private String nick;
	/** 本地评论表中的行 id */
	private String id;

	public void setId(String id) {
		this.id = id;
	}

	public String getPortrait() {
		return portrait;
	}

	public void setPortrait(String portrait) {
		this.portrait = portrait;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getCoverImages() {
		return coverImages;
	}

	public void setCoverImages(String coverImages) {
		this.coverImages = coverImages;
	}

	@Override
	public String toString() {
		// Shows the fields as stored, in plain form, and leaves out userNo, nick and id.
		return "GroupCommentBean [portrait=" + portrait + ", userId=" + userId
				+ ", name=" + name + ", content=" + content + ", time=" + time
				+ ", coverImages=" + coverImages + "]";
	}

	// 加密形式的存取
	public void setUserIdEncrypted(String userIdEncrypted) {
		this.userId = CryptUtils.decrypt(TApplication.dataManager.getCryptKey(), userIdEncrypted);
	}

	public String getUserIdDecrypted() {
		// The key is looked up on every call, so if it changes between storing and reading, this
		// encrypts under the new key.
		return CryptUtils.encrypt(TApplication.dataManager.getCryptKey(), this.userId);
	}

	public void setContentEncrypted(String contentEncrypted) {
		this.content = CryptUtils.decrypt(TApplication.dataManager.getCryptKey(), contentEncrypted);
	}

	public String getContentDecrypted() {
		return CryptUtils.encrypt(TApplication.dataManager.getCryptKey(), this.content);
	}

	public void setPortraitEncrypted(String portraitEncrypted) {
		this.portrait = CryptUtils.decrypt(TApplication.dataManager.getCryptKey(), portraitEncrypted);
	}

	public String getPortraitDecrypted() {
		return CryptUtils.encrypt(TApplication.dataManager.getCryptKey(), this.portrait);
	}

	public void setNameEncrypted(String nameEncrypted) {
		this.name = CryptUtils.decrypt(TApplication.dataManager.getCryptKey(), nameEncrypted);
	}

	public String getNameDecrypted() {
		return CryptUtils.encrypt(TApplication.dataManager.getCryptKey(), this.name);
	}

	public void setTimeEncrypted(String timeEncrypted) {
		this.time = CryptUtils.decrypt(TApplication.dataManager.getCryptKey(), timeEncrypted);
	}

	public String getTimeDecrypted() {
		return CryptUtils.encrypt(TApplication.dataManager.getCryptKey(), this.time);
	}

	public void setCoverImagesEncrypted(String coverImagesEncrypted) {
		this.coverImages = CryptUtils.decrypt(TApplication.dataManager.getCryptKey(), coverImagesEncrypted);
	}

	public String getCoverImagesDecrypted() {
		return CryptUtils.encrypt(TApplication.dataManager.getCryptKey(), this.coverImages);
	}

	public void setUserNo(String userNo) {
		this.userNo = userNo;
	}

	public String getUserNoDecrypted() {
		// userNo has no plain getter and is absent from toString, so this encrypted form is the
		// only way to read it back.
		return CryptUtils.encrypt(TApplication.dataManager.getCryptKey(), userNo);
	}

	public void setUserNoEncrypted(String userNoEncrypted) {
		this.userNo = CryptUtils.decrypt(TApplication.dataManager.getCryptKey(), userNoEncrypted);
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public String getNickDecrypted() {
		// As with userNo, nick can only be read back in encrypted form, through this getter.
		return CryptUtils.encrypt(TApplication.dataManager.getCryptKey(), nick);
	}

	public void setNickEncrypted(String nickEncrypted) {
		this.nick = CryptUtils.decrypt(TApplication.dataManager.getCryptKey(), nickEncrypted);
	}
}
