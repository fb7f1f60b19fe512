/*
 * Holds personal fields in clear text and converts some of them to and from a stored, encrypted
 * form. Each getEncryptedX method encrypts on the way out and each setEncryptedX method decrypts
 * on the way in, both through CryptUtils. The key is the current user's number, read from
 * TApplication.dataManager at every call, so the fields themselves always hold clear text. A value
 * written under one user's number and read back after that number changes is decrypted with a
 * different key. A second group of fields holds one association notification row and shares id,
 * type and status with the first group.
 */
package com.quavalia.frog.associtation.bean;

import com.quavalia.frog.system.image.CryptUtils;
import com.quavalia.frog.system.interf.TApplication;

/**
 * 此JAVA文件功能说明：部分字段可按加密形式读写的数据模型
 * 
 */
public final class EncryptedPrefs {

	/**
	 * The plain fields below hold clear text; only the getEncrypted and setEncrypted methods deal
	 * in stored form.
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
	 * Encrypts at each call and caches nothing, so two calls made under different user numbers
	 * give results for different keys.
	 */
	public String getEncryptedMobile() {
		return CryptUtils.encrypt(TApplication.dataManager.getUserNo(), mobile);
	}
	
	public void setStatus(String status) {
		this.status = status;
	}
	public String getEncryptedPhone() {
		return CryptUtils.encrypt(TApplication.dataManager.getUserNo(), phone);
	}
	/**
	 * Overwrites mobile with whatever decrypt returns for the stored value under the current
	 * user's number.
	 */
	public void setEncryptedMobile(String stored) {
		this.mobile = CryptUtils.decrypt(TApplication.dataManager.getUserNo(), stored);
	}
	public String getEncryptedEmail() {
		return CryptUtils.encrypt(TApplication.dataManager.getUserNo(), email);
	}
	public void setEncryptedPhone(String stored) {
		this.phone = CryptUtils.decrypt(TApplication.dataManager.getUserNo(), stored);
	}
	public String getEncryptedAddress() {
		return CryptUtils.encrypt(TApplication.dataManager.getUserNo(), address);
	}
	public void setEncryptedEmail(String stored) {
		this.email = CryptUtils.decrypt(TApplication.dataManager.getUserNo(), stored);
	}
	public String getEncryptedRealName() {
		return CryptUtils.encrypt(TApplication.dataManager.getUserNo(), realName);
	}
	public void setEncryptedAddress(String stored) {
		this.address = CryptUtils.decrypt(TApplication.dataManager.getUserNo(), stored);
	}
	public String getEncryptedIdCard() {
		return CryptUtils.encrypt(TApplication.dataManager.getUserNo(), idCard);
	}
	public void setEncryptedRealName(String stored) {
		this.realName = CryptUtils.decrypt(TApplication.dataManager.getUserNo(), stored);
	}
	public void setEncryptedIdCard(String stored) {
		this.idCard = CryptUtils.decrypt(TApplication.dataManager.getUserNo(), stored);
	}

	
	

	/*
	 * The association notification kept in tb_association_notice. Each row has twelve columns,
	 * read back in NotifyListLoadTask through the lettered accessors:
	 * A id, B apply_for_id, C association_id, D associtation_name, E friend_id, F userNo,
	 * G friend_nick, H friend_portrait, I type, J is_read, K state, L content.
	 * C to H are stored encrypted with the current user's key; the others are stored as they are.
	 * A, I and K share the id, type and status fields above.
	 */
	private String applyForId;
	/**
	 * Holds clear text in memory; it is encrypted only when getEncryptedAssociationId is called,
	 * and decrypted only by setEncryptedStoredC.
	 */
	private String associationId;
	private String associationName;
	/**
	 * There is no plain getter; the value is read through getStoredE or in encrypted form.
	 */
	private String userId;
	private String userNo;
	private String userName;
	private String userPortrait;
	private String readState;
	private String reason;

	/**
	 * Does the same work as the inline calls in the personal-field methods, keyed the same way,
	 * for the row fields below.
	 */
	private static String encrypt(String value) {
		return CryptUtils.encrypt(TApplication.dataManager.getUserNo(), value);
	}

	private static String decrypt(String stored) {
		return CryptUtils.decrypt(TApplication.dataManager.getUserNo(), stored);
	}

	public String getApplyForId() {
		return applyForId;
	}
	public void setApplyForId(String applyForId) {
		this.applyForId = applyForId;
	}
	public String getAssociationId() {
		return associationId;
	}
	public void setAssociationId(String associationId) {
		this.associationId = associationId;
	}
	public void setAssociationName(String associationName) {
		this.associationName = associationName;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public String getUserNo() {
		return userNo;
	}
	public void setUserNo(String userNo) {
		this.userNo = userNo;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public void setUserPortrait(String userPortrait) {
		this.userPortrait = userPortrait;
	}
	public String getReadState() {
		return readState;
	}
	/** "0" while the notification is unread. */
	public void setReadState(String readState) {
		this.readState = readState;
	}
	public String getReason() {
		return reason;
	}
	public void setReason(String reason) {
		this.reason = reason;
	}

	/** The encrypted forms written to the C to H columns. */
	public String getEncryptedAssociationId() {
		// getStoredC returns clear text, so the writer must use these methods for C to H while the
		// reader uses the setEncryptedStored methods. Mixing the two stores clear text or decrypts
		// twice.
		return encrypt(associationId);
	}
	public String getEncryptedAssociationName() {
		return encrypt(associationName);
	}
	public String getEncryptedUserId() {
		return encrypt(userId);
	}
	public String getEncryptedUserNo() {
		return encrypt(userNo);
	}
	public String getEncryptedUserName() {
		return encrypt(userName);
	}
	public String getEncryptedUserPortrait() {
		return encrypt(userPortrait);
	}

	/* Lettered accessors, one per column as listed above. */
	public String getStoredA() {
		// Delegates to id, so a row's column A and the personal id are one field: setting either
		// one replaces the other.
		return getId();
	}
	public void setStoredA(String value) {
		setId(value);
	}
	public String getStoredB() {
		return applyForId;
	}
	public void setStoredB(String value) {
		this.applyForId = value;
	}
	/**
	 * Returns clear text, not the column's stored form; compare getEncryptedAssociationId.
	 */
	public String getStoredC() {
		return associationId;
	}
	/**
	 * Expects the encrypted column value; passing clear text runs it through decrypt anyway.
	 */
	public void setEncryptedStoredC(String stored) {
		this.associationId = decrypt(stored);
	}
	public String getStoredD() {
		return associationName;
	}
	public void setEncryptedStoredD(String stored) {
		this.associationName = decrypt(stored);
	}
	public String getStoredE() {
		return userId;
	}
	public void setEncryptedStoredE(String stored) {
		this.userId = decrypt(stored);
	}
	public String getStoredF() {
		return userNo;
	}
	public void setEncryptedStoredF(String stored) {
		this.userNo = decrypt(stored);
	}
	public String getStoredG() {
		return userName;
	}
	public void setEncryptedStoredG(String stored) {
		this.userName = decrypt(stored);
	}
	public String getStoredH() {
		return userPortrait;
	}
	public void setEncryptedStoredH(String stored) {
		this.userPortrait = decrypt(stored);
	}
	public String getStoredI() {
		return getType();
	}
	public void setStoredI(String value) {
		setType(value);
	}
	public String getStoredJ() {
		return readState;
	}
	public void setStoredJ(String value) {
		this.readState = value;
	}
	public String getStoredK() {
		return getStatus();
	}
	public void setStoredK(String value) {
		setStatus(value);
	}
	public String getStoredL() {
		// Column L is the reason field, which is stored without encryption.
		return reason;
	}
	public void setStoredL(String value) {
		this.reason = value;
	}
}
