/*
 * Holds one user's profile as strings and can be serialized. Most fields have plain getters and
 * setters plus a pair that passes the value through CryptUtils keyed by
 * TApplication.dataManager.getUserNo(). setEncryptedX stores CryptUtils.decrypt of its argument,
 * and getDecryptedX returns CryptUtils.encrypt of the stored field. The key is fetched on every
 * call, so a value stored under one user number and read under another goes through two different
 * keys.
 */
package com.quavalia.frog.sns.bean;

import com.quavalia.frog.system.image.CryptUtils;
import com.quavalia.frog.system.interf.TApplication;

import java.io.Serializable;

public final class UserInfoBean implements Serializable {
	private String userName;
	private String nickName;
	private String sex;// 性别
	private String city;// 地区
	private String birthday;// 生日
	/**
	 * Has no CryptUtils pair; only setHobby changes it, because setHobbyIgnored discards its
	 * argument.
	 */
	private String hobby;// 爱好
	private String signature;// 签名
	private String photo;
	private String phone;// 手机号
	private String email;// 邮箱
	/**
	 * introduction has only plain accessors. address can also be set through
	 * setEncryptedAddress. occupation can be set plainly or through setEncryptedOccupation and is
	 * read plainly through getOccupation or encrypted through getDecryptedOccupation.
	 */
	private String address;
	private String company;
	private String school;
	private String occupation;
	private String introduction;// 个人介绍

	/**
	 * Whatever CryptUtils.decrypt returns replaces phone unconditionally; the result for a null s
	 * depends on that method.
	 */
	public final void setEncryptedPhone(String s) {
		phone = CryptUtils.decrypt(TApplication.dataManager.getUserNo(), s);
	}

	public final void setEncryptedEmail(String s) {
		email = CryptUtils.decrypt(TApplication.dataManager.getUserNo(), s);
	}

	public final String getIntroduction() {
		return introduction;
	}

	public final void setIntroduction(String introduction) {
		this.introduction = introduction;
	}

	public final String getCompany() {
		return company;
	}

	public final void setOccupation(String occupation) {
		this.occupation = occupation;
	}

	public final String getOccupation() {
		return occupation;
	}

	public final void setEncryptedAddress(String s) {
		address = CryptUtils.decrypt(TApplication.dataManager.getUserNo(), s);
	}

	public final String getDecryptedAddress() {
		return CryptUtils.encrypt(TApplication.dataManager.getUserNo(), address);
	}

	public final String getSchool() {
		return school;
	}

	public final void setCompany(String company) {
		this.company = company;
	}

	public final String getAddress() {
		return address;
	}

	public final void setSchool(String school) {
		this.school = school;
	}

	public final String getUserName() {
		return userName;
	}

	public final void setAddress(String address) {
		this.address = address;
	}

	public final String getNickName() {
		return nickName;
	}

	/**
	 * Leaves every field unchanged.
	 */
	public final void setHobbyIgnored(String ignoredHobby) {
	}

	public final String getSex() {
		return sex;
	}

	public final void setUserName(String userName) {
		this.userName = userName;
	}

	public final String getCity() {
		return city;
	}

	public final void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public final String getHobby() {
		return hobby;
	}

	public final void setSex(String sex) {
		this.sex = sex;
	}

	public final String getSignature() {
		return signature;
	}

	public final void setCity(String city) {
		this.city = city;
	}

	public final String getPhoto() {
		return photo;
	}

	public final void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public final String getPhone() {
		return phone;
	}

	public final void setHobby(String hobby) {
		this.hobby = hobby;
	}

	public final String getEmail() {
		return email;
	}

	public final void setSignature(String signature) {
		this.signature = signature;
	}

	public final String getDecryptedOccupation() {
		return CryptUtils.encrypt(TApplication.dataManager.getUserNo(), occupation);
	}

	public final void setPhoto(String photo) {
		this.photo = photo;
	}

	/**
	 * company, school, userName, nickName, sex, city, signature, photo, phone and email share one
	 * pattern: a plain getter for the stored value and a getDecryptedX for its encrypted form.
	 */
	public final String getDecryptedCompany() {
		return CryptUtils.encrypt(TApplication.dataManager.getUserNo(), company);
	}

	public final void setPhone(String phone) {
		this.phone = phone;
	}

	public final String getDecryptedSchool() {
		return CryptUtils.encrypt(TApplication.dataManager.getUserNo(), school);
	}

	public final void setEmail(String email) {
		this.email = email;
	}

	public final String getDecryptedUserName() {
		return CryptUtils.encrypt(TApplication.dataManager.getUserNo(), userName);
	}

	public final void setEncryptedOccupation(String s) {
		occupation = CryptUtils.decrypt(TApplication.dataManager.getUserNo(), s);
	}

	public final String getDecryptedNickName() {
		return CryptUtils.encrypt(TApplication.dataManager.getUserNo(), nickName);
	}

	public final void setEncryptedCompany(String s) {
		company = CryptUtils.decrypt(TApplication.dataManager.getUserNo(), s);
	}

	public final String getDecryptedSex() {
		return CryptUtils.encrypt(TApplication.dataManager.getUserNo(), sex);
	}

	public final void setEncryptedSchool(String s) {
		school = CryptUtils.decrypt(TApplication.dataManager.getUserNo(), s);
	}

	public final String getDecryptedCity() {
		return CryptUtils.encrypt(TApplication.dataManager.getUserNo(), city);
	}

	public final void setEncryptedUserName(String s) {
		userName = CryptUtils.decrypt(TApplication.dataManager.getUserNo(), s);
	}

	/**
	 * birthday has no plain getter, so this is the only way to read it, and callers always receive
	 * it encrypted.
	 */
	public final String getDecryptedBirthday() {
		return CryptUtils.encrypt(TApplication.dataManager.getUserNo(), birthday);
	}

	public final void setEncryptedNickName(String s) {
		nickName = CryptUtils.decrypt(TApplication.dataManager.getUserNo(), s);
	}

	public final String getDecryptedSignature() {
		return CryptUtils.encrypt(TApplication.dataManager.getUserNo(), signature);
	}

	public final void setEncryptedSex(String s) {
		sex = CryptUtils.decrypt(TApplication.dataManager.getUserNo(), s);
	}

	public final String getDecryptedPhoto() {
		return CryptUtils.encrypt(TApplication.dataManager.getUserNo(), photo);
	}

	public final void setEncryptedCity(String s) {
		city = CryptUtils.decrypt(TApplication.dataManager.getUserNo(), s);
	}

	public final String getDecryptedPhone() {
		return CryptUtils.encrypt(TApplication.dataManager.getUserNo(), phone);
	}

	public final void setEncryptedBirthday(String s) {
		birthday = CryptUtils.decrypt(TApplication.dataManager.getUserNo(), s);
	}

	public final String getDecryptedEmail() {
		return CryptUtils.encrypt(TApplication.dataManager.getUserNo(), email);
	}

	public final void setEncryptedSignature(String s) {
		signature = CryptUtils.decrypt(TApplication.dataManager.getUserNo(), s);
	}

	/**
	 * For a server value s, photo becomes CryptUtils.decrypt(userNo, s); getPhoto then returns
	 * that, and getDecryptedPhoto returns CryptUtils.encrypt(userNo, that result).
	 */
	public final void setEncryptedPhoto(String s) {
		photo = CryptUtils.decrypt(TApplication.dataManager.getUserNo(), s);
	}
}
