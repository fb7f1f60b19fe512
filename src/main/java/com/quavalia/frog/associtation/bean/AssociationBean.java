/*
 * Holds one association's details as strings, filled from server maps by AssociationApi, along
 * with an optional list of members. getAssociationInfo fills the detail fields and the members,
 * while findAssociationList fills a smaller set for each row of a page. toString covers only the
 * first twelve fields; counts, flags, group fields and members are left out.
 */
package com.quavalia.frog.associtation.bean;

import com.quavalia.frog.system.bean.UserBean;

import java.io.Serializable;
import java.util.List;

/**
 * 该JAVA文件功用：协会信息的数据模型
 * 
 */
public final class AssociationBean implements Serializable {
	
	private String associationId;//协会ID
	private String associationName;//协会名称
	private String parentId;//上级ID
	/**
	 * Like parentId, associationNo, associationCdr, crtCde, seq and cityId, this has a setter but
	 * no getter, so outside the class it can be read only through toString.
	 */
	private String peopleNo;
	private String associationNo;//协会号
	private String associationIntro;//协会简介
	private String associationCdr;
	private String crtCde;
	private String crtTm;
	private String seq;//顺序
	private String cityId;//所在市ID
	private String associationImage;//协会图标
	/**
	 * Kept as the server's string; nothing here parses it as a number.
	 */
	private String assPeoCount;
    /**
     * findAssociationList copies this from the top-level response map, not from each row, so every
     * bean on one page carries the same value.
     */
    private String myAddAssCount;
    /**
     * Set from c_is_add_ass in getAssociationInfo; the list query leaves it null.
     */
    private String isAddAss;
    private String isAssPosition;
	public String getIsAssPosition() {
		return isAssPosition;
	}
	public void setIsAssPosition(String isAssPosition) {
		this.isAssPosition = isAssPosition;
	}
	private String groupPubname;
	private String groupId;
	/**
	 * Set only by getAssociationInfo, so beans built by findAssociationList keep it null.
	 */
	private List<UserBean> members;
    
    
	/**
	 * getAssociationInfo passes n_association_affiche here; with no field behind it, the value is
	 * dropped and nothing can read it back.
	 */
	public void setAffiche(String affiche) {
		// 公告内容不保存
	}
	public void setMembers(List<UserBean> members) {
		this.members = members;
	}
	public String getIsAddAss() {
		return isAddAss;
	}
	public String getMyAddAssCount() {
		return myAddAssCount;
	}
	public void setIsAddAss(String isAddAss) {
		this.isAddAss = isAddAss;
	}
	public String getAssPeoCount() {
		return assPeoCount;
	}
	public void setMyAddAssCount(String myAddAssCount) {
		this.myAddAssCount = myAddAssCount;
	}
	public List<UserBean> getMembers() {
		return members;
	}
	public void setAssPeoCount(String assPeoCount) {
		this.assPeoCount = assPeoCount;
	}
	public String getAssociationId() {
		return associationId;
	}
	public void setAssociationId(String associationId) {
		this.associationId = associationId;
	}
	public String getAssociationName() {
		return associationName;
	}
	public void setAssociationName(String associationName) {
		this.associationName = associationName;
	}
	public String getAssociationIntro() {
		return associationIntro;
	}
	public void setParentId(String parentId) {
		this.parentId = parentId;
	}
	public String getCrtTm() {
		return crtTm;
	}
	public void setPeopleNo(String peopleNo) {
		this.peopleNo = peopleNo;
	}
	public String getAssociationImage() {
		return associationImage;
	}
	public void setAssociationNo(String associationNo) {
		this.associationNo = associationNo;
	}
	public String getGroupPubname() {
		return groupPubname;
	}
	public void setAssociationIntro(String associationIntro) {
		this.associationIntro = associationIntro;
	}
	public String getGroupId() {
		return groupId;
	}
	public void setAssociationCdr(String associationCdr) {
		this.associationCdr = associationCdr;
	}
	public void setCrtCde(String crtCde) {
		this.crtCde = crtCde;
	}
	public void setCrtTm(String crtTm) {
		this.crtTm = crtTm;
	}
	public void setSeq(String seq) {
		this.seq = seq;
	}
	public void setCityId(String cityId) {
		this.cityId = cityId;
	}
	public void setAssociationImage(String associationImage) {
		this.associationImage = associationImage;
	}
	public void setGroupPubname(String groupPubname) {
		this.groupPubname = groupPubname;
	}
	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}
	@Override
	public String toString() {
		// Fields declared after associationImage are not printed, so log output from this says
		// nothing about counts, membership or group.
		return "AssociationBean [associationId=" + associationId
				+ ", associationName=" + associationName + ", parentId="
				+ parentId + ", peopleNo=" + peopleNo + ", associationNo="
				+ associationNo + ", associationIntro=" + associationIntro
				+ ", associationCdr=" + associationCdr + ", crtCde=" + crtCde
				+ ", crtTm=" + crtTm + ", seq=" + seq + ", cityId=" + cityId
				+ ", associationImage=" + associationImage + "]";
	}
	
}
