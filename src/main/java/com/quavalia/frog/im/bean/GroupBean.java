/*
 * Holds one chat group's profile as plain strings: id, name, owner, admin, portrait, notice,
 * pinyin sort keys, a member list and a member count. It is Serializable, so a whole instance can
 * be passed or stored as one object. Fields are set either directly or through the *Encrypted
 * setters, which run the input through CryptUtils.decrypt with the key from
 * TApplication.dataManager before storing it. The *Decrypted getters go the other way and return
 * CryptUtils.encrypt of the stored field. The key is fetched on every such call, so
 * TApplication.dataManager must be set before any of these methods runs.
 */
package com.quavalia.frog.im.bean;

import com.quavalia.frog.system.bean.UserBean;
import com.quavalia.frog.system.image.CryptUtils;
import com.quavalia.frog.system.interf.TApplication;

import java.io.Serializable;
import java.util.ArrayList;

public final class GroupBean implements Serializable {

	private String groupId;
	private String groupName;
	private String groupTag;
	private String groupOwner;
	private String groupAdmin;
	private String groupRemark;

	public String getGroupMemo() {
		return groupMemo;
	}

	public void setGroupMemo(String groupMemo) {
		this.groupMemo = groupMemo;
	}

	private String groupMemo;
	private String groupDescribe;
	private String groupPortrait;
	private String groupNotice;
	private String groupCreateTime;
	private String groupLocation;
	private String owner;
	private String groupOfficial;
	private String groupType;
	private String pinyin;
	private String headPinyin;
	private String groupLabel;
	/**
	 * Kept apart from members: nothing here updates it when the members list changes, so callers
	 * set both.
	 */
	private int memberCount;
	private ArrayList<UserBean> members;

	public ArrayList<UserBean> getMembers() {
		return members;
	}

	/**
	 * Stores the caller's list reference itself, so later changes to that list show through
	 * getMembers.
	 */
	public void setMembers(ArrayList<UserBean> members) {
		this.members = members;
	}

	public int getMemberCount() {
		return memberCount;
	}

	public void setMemberCount(int memberCount) {
		this.memberCount = memberCount;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public String getGroupId() {
		return groupId;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public String getGroupName() {
		return groupName;
	}


	public void setGroupDescribe(String groupDescribe) {
		this.groupDescribe = groupDescribe;
	}

	public String getGroupDescribe() {
		return groupDescribe;
	}

	public void setGroupPortrait(String groupPortrait) {
		this.groupPortrait = groupPortrait;
	}

	public String getGroupPortrait() {
		return groupPortrait;
	}

	public void setGroupNotice(String groupNotice) {
		this.groupNotice = groupNotice;
	}

	public String getGroupNotice() {
		return groupNotice;
	}

	public void setGroupCreateTime(String groupCreateTime) {
		this.groupCreateTime = groupCreateTime;
	}

	public String getGroupCreateTime() {
		return groupCreateTime;
	}

	public void setGroupLocation(String groupLocation) {
		this.groupLocation = groupLocation;
	}

	public String getGroupLocation() {
		return groupLocation;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

	public String getOwner() {
		return owner;
	}

	public void setGroupOfficial(String groupOfficial) {
		this.groupOfficial = groupOfficial;
	}

	public String getGroupOfficial() {
		return groupOfficial;
	}

	public void setGroupType(String groupType) {
		this.groupType = groupType;
	}

	public String getGroupType() {
		return groupType;
	}

	public void setPinyin(String pinyin) {
		this.pinyin = pinyin;
	}

	public String getPinyin() {
		return pinyin;
	}

	/**
	 * headPinyin has no getter here; its value only appears in toString output.
	 */
	public void setHeadPinyin(String headPinyin) {
		this.headPinyin = headPinyin;
	}


	public void setGroupLabel(String groupLabel) {
		this.groupLabel = groupLabel;
	}

	public String getGroupLabel() {
		return groupLabel;
	}

	@Override
	public String toString() {
		// Lists only id, name, description, owner, official flag, type, both pinyin fields and
		// label. The owner field is printed under is_Owner, and groupOwner, admin, portrait,
		// notice and members are left out.
		return "GroupBean [id=" + null + ", "
				+ "group_Id=" + groupId + ", "
				+ "group_Name=" + groupName + ", "
				+ "group_Describe=" + groupDescribe + ", "
				+ "is_Owner=" + owner + ", "
				+ "group_Offical=" + groupOfficial + ", "
				+ "group_type=" + groupType + ", "
				+ "pinyin=" + pinyin + ", "
				+ "headPinyin=" + headPinyin + ", "
				+ "group_label=" + groupLabel
				+ "]";
	}

	// 加密形式的存取
	public void setGroupDescribeEncrypted(String groupDescribeEncrypted) {
		// Decrypts the argument with the current crypt key and stores the result, so
		// getGroupDescribe then returns the decrypted text.
		this.groupDescribe = CryptUtils.decrypt(TApplication.dataManager.getCryptKey(), groupDescribeEncrypted);
	}
	public String getGroupDescribeDecrypted() {
		// Returns the stored description encrypted with the current key and leaves the field
		// itself as it is; the result can be fed back to setGroupDescribeEncrypted.
		return CryptUtils.encrypt(TApplication.dataManager.getCryptKey(), this.groupDescribe);
	}

	public void setGroupNameEncrypted(String groupNameEncrypted) {
		this.groupName = CryptUtils.decrypt(TApplication.dataManager.getCryptKey(), groupNameEncrypted);
	}
	public String getGroupNameDecrypted() {
		return CryptUtils.encrypt(TApplication.dataManager.getCryptKey(), this.groupName);
	}


	public void setGroupPortraitEncrypted(String groupPortraitEncrypted) {
		this.groupPortrait = CryptUtils.decrypt(TApplication.dataManager.getCryptKey(), groupPortraitEncrypted);
	}
	public String getGroupPortraitDecrypted() {
		return CryptUtils.encrypt(TApplication.dataManager.getCryptKey(), this.groupPortrait);
	}

	public void setGroupLocationEncrypted(String groupLocationEncrypted) {
		this.groupLocation = CryptUtils.decrypt(TApplication.dataManager.getCryptKey(), groupLocationEncrypted);
	}
	public String getGroupLocationDecrypted() {
		return CryptUtils.encrypt(TApplication.dataManager.getCryptKey(), this.groupLocation);
	}

	public void setGroupTypeEncrypted(String groupTypeEncrypted) {
		this.groupType = CryptUtils.decrypt(TApplication.dataManager.getCryptKey(), groupTypeEncrypted);
	}
	public String getGroupTypeDecrypted() {
		return CryptUtils.encrypt(TApplication.dataManager.getCryptKey(), this.groupType);
	}

	public String getGroupTag() {
		return groupTag;
	}

	public void setGroupTag(String groupTag) {
		this.groupTag = groupTag;
	}

	public void setGroupAdminEncrypted(String groupAdminEncrypted) {
		// groupAdmin goes through the same decrypt-on-set and encrypt-on-get pairing; its plain
		// getter and setter below bypass CryptUtils.
		this.groupAdmin = CryptUtils.decrypt(TApplication.dataManager.getCryptKey(), groupAdminEncrypted);
	}
	public String getGroupAdminDecrypted() {
		return CryptUtils.encrypt(TApplication.dataManager.getCryptKey(), this.groupAdmin);
	}

	public String getGroupOwner() {
		return groupOwner;
	}

	public void setGroupOwner(String groupOwner) {
		this.groupOwner = groupOwner;
	}

	public void setGroupOwnerEncrypted(String groupOwnerEncrypted) {
		// Same decrypt-then-store step as the other *Encrypted setters, but for groupOwner, which
		// is a separate field from owner.
		this.groupOwner = CryptUtils.decrypt(TApplication.dataManager.getCryptKey(), groupOwnerEncrypted);
	}
	public String getGroupOwnerDecrypted() {
		return CryptUtils.encrypt(TApplication.dataManager.getCryptKey(), this.groupOwner);
	}

	public String getGroupAdmin() {
		return groupAdmin;
	}

	public void setGroupAdmin(String groupAdmin) {
		this.groupAdmin = groupAdmin;
	}

	public String getGroupRemark() {
		return groupRemark;
	}

	public void setGroupRemark(String groupRemark) {
		this.groupRemark = groupRemark;
	}
}
