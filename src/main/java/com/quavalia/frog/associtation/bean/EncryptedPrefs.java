package com.quavalia.frog.associtation.bean;

import com.quavalia.frog.system.image.CryptUtils;
import com.quavalia.frog.system.interf.TApplication;

/**
 * 此JAVA文件功能说明：部分字段可按加密形式读写的数据模型
 * 
 */
public final class EncryptedPrefs {

	/**
	 * Fields always hold clear text; the Encrypted accessors convert on every call using the key
	 * current at that moment, and nothing is cached.
	 */
	private String remark;
	private String name;
	private String phone;
	private String id;
	private String mobile;
	private String email;
	private String address;
	private String realName;
	private String idCard;
	private String type;
	private String status;
	private String code;
	/**
	 * Name, remark, id, code, type and status have no encrypted counterparts and are only ever
	 * held and returned as given.
	 */
	public String getCode() {
		return code;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getName() {
		return name;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getMobile() {
		return mobile;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public String getAddress() {
		return address;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public String getRealName() {
		return realName;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getIdCard() {
		return idCard;
	}
	public void setRealName(String realName) {
		this.realName = realName;
	}
	public String getType() {
		return type;
	}
	public void setIdCard(String idCard) {
		this.idCard = idCard;
	}
	public String getStatus() {
		return status;
	}
	public void setType(String type) {
		this.type = type;
	}
	
	/**
	 * Encrypts with the current key, so a value must be read back while the same key is in effect.
	 */
	public String getEncryptedMobile() {
		return CryptUtils.encrypt(TApplication.dataManager.getCryptKey(), mobile);
	}
	
	public void setStatus(String status) {
		this.status = status;
	}
	public String getEncryptedPhone() {
		return CryptUtils.encrypt(TApplication.dataManager.getCryptKey(), phone);
	}
	/**
	 * Decrypts into the same field setMobile writes, so whichever setter runs last wins.
	 */
	public void setEncryptedMobile(String stored) {
		this.mobile = CryptUtils.decrypt(TApplication.dataManager.getCryptKey(), stored);
	}
	/**
	 * Email has no plain getter; this encrypted form is its only read path.
	 */
	public String getEncryptedEmail() {
		return CryptUtils.encrypt(TApplication.dataManager.getCryptKey(), email);
	}
	public void setEncryptedPhone(String stored) {
		this.phone = CryptUtils.decrypt(TApplication.dataManager.getCryptKey(), stored);
	}
	public String getEncryptedAddress() {
		return CryptUtils.encrypt(TApplication.dataManager.getCryptKey(), address);
	}
	public void setEncryptedEmail(String stored) {
		this.email = CryptUtils.decrypt(TApplication.dataManager.getCryptKey(), stored);
	}
	public String getEncryptedRealName() {
		return CryptUtils.encrypt(TApplication.dataManager.getCryptKey(), realName);
	}
	public void setEncryptedAddress(String stored) {
		this.address = CryptUtils.decrypt(TApplication.dataManager.getCryptKey(), stored);
	}
	public String getEncryptedIdCard() {
		return CryptUtils.encrypt(TApplication.dataManager.getCryptKey(), idCard);
	}
	public void setEncryptedRealName(String stored) {
		this.realName = CryptUtils.decrypt(TApplication.dataManager.getCryptKey(), stored);
	}
	public void setEncryptedIdCard(String stored) {
		this.idCard = CryptUtils.decrypt(TApplication.dataManager.getCryptKey(), stored);
	}

	
	
}
