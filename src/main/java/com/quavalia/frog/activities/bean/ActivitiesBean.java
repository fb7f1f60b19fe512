/*
 * Holds one activity as the server, list pages and detail screens see it, and implements
 * Serializable. Many setters are aliases for different API key names and write into one shared
 * field, so setName, setActivityName and setTitle all fill name, and the last setter to run wins.
 * Several setters accept a value and keep nothing. The lower block adds fields and getters named
 * for the pages that read them, some of which return an earlier field under another name.
 */
package com.quavalia.frog.activities.bean;

import com.quavalia.frog.system.bean.UserBean;

import java.io.Serializable;
import java.util.ArrayList;

public final class ActivitiesBean implements Serializable {
	/** 活动id*/
	private String id;
	/** 活动名称*/
	private String name;
	/** 开始时间*/
	private String startTime;
	/** 结束时间*/
	private String endTime;
	/** 报名开始时间*/
	private String signUpStartTime;
	/** 状态*/
	private int status;
	/** 参与人数*/
	private int number;
	/** 活动所在城市*/
	private String city;
	/** 活动详细地址*/
	private String address;
	/** 主办单位*/
	private String organizers;
	/** 报名截止时间*/
	private String registrationEndTime;
	/** 名额*/
	private int quota;
	/** 计时时长*/
	private float duration;
	/** 活动历程*/
	private float length;
	/** 是否发放球衣*/
	private boolean isIssueClothing;
	/** 是否需要保险*/
	private boolean needInsurance;
	/** 是否报名 */
	private boolean isRegistration;
	/** 是否需要志愿者*/
	private boolean isVolunteers;
	/** 活动信息*/
	private String info;
	/** 头像列表*/
	private ArrayList<UserBean> list;
	/**
	 * Written by setMineCode and also by setNumber(String), which puts the same text into
	 * applyCode; the later call decides the value.
	 */
	private String mineCode;
	/** 服务器时间*/
	private String currentTime;
	/** 运动状态 */
	private int completeState;
	/** 是否为活动的志愿者*/
	private int isActivityVolunteer;
	/** 权限类型*/
	private int permissType;
	/**
	 * Kept apart from mineCode: setNumber(String) does not touch it, and toString leaves it out.
	 */
	private String mineCodeExtra;
	
	/** 活动封面 */
	private String coverUrl;
	/** 活动图片*/
	private String imageUrl;
	/** 活动分享地址*/
	private String shareUrl;
	/** 活动纬度*/
	private double latitude;
	/** 活动经度*/
	private double longitude;
	/** 活动标签列表*/
	private ArrayList<UserBean> tagList;
	/** 活动城市code*/
	private String cityCode;
	/** 参与活动的人数*/
	private int participantCount;
	/**  活动主办单位*/
	private String unitName;
	/** 活动联系人*/
	private String contact;
	/** 活动需要参与人的最小数目*/
	private int minCount;
	/** 活动需要参与人的最大数目*/
	private int maxCount;
	/** 是否需要上保险*/
	private boolean needInsuranceChecked;
	/** 活动参与形式*/
	private int joinState;
	/** 活动联系人手机号*/
	private String contactPhone;
	/** 活动备注*/
	private String remark;
	/** 联系人姓名*/
	private String contactName;
	/** 活动发起者*/
	private String sponsor;
	/** 活动发起者电话*/
	private String sponsorPhone;
	/** 地点名称*/
	private String placeName;
		
	public final String getStartTime() {
		return startTime;
	}
	public final void setMineCodeExtra(String mineCodeExtra) {
		this.mineCodeExtra = mineCodeExtra;
	}
	public final String getEndTime() {
		return endTime;
	}
	/**
	 * id is the same field that setActivityId and getActivityId use.
	 */
	public final void setId(String id) {
		this.id = id;
	}
	public final String getSignUpStartTime() {
		return signUpStartTime;
	}
	public final void setName(String name) {
		this.name = name;
	}
	public final int getStatus() {
		// A separate int from state, applyState and activityState; setting one leaves the others
		// as they were.
		return status;
	}
	public final void setStartTime(String startTime) {
		this.startTime = startTime;
	}
	/**
	 * Participant count read and lowered by ActivityCancelSignUpTask; setNumber(int),
	 * setSignUpCount and setParticipants all write it, whichever runs last.
	 */
	public final int getNumber() {
		return number;
	}
	public final void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	public final String getAddress() {
		return address;
	}
	public final void setSignUpStartTime(String signUpStartTime) {
		this.signUpStartTime = signUpStartTime;
	}
	public final String getRegistrationEndTime() {
		return registrationEndTime;
	}
	public final void setCity(String city) {
		this.city = city;
	}
	/**
	 * setQuota and setUserPlaces both write this, so after setUserPlaces(20) getQuota returns 20.
	 */
	public final int getQuota() {
		return quota;
	}
	public final void setAddress(String address) {
		this.address = address;
	}
	public final float getDuration() {
		return duration;
	}
	public final void setOrganizers(String organizers) {
		this.organizers = organizers;
	}
	/**
	 * setIsRegistration, setSigned and setRegistration all write this flag; getIsRegistration and
	 * getSignupState give it as 1/0 and "1"/"0".
	 */
	public final boolean isRegistration() {
		return isRegistration;
	}
	public final void setRegistrationEndTime(String registrationEndTime) {
		this.registrationEndTime = registrationEndTime;
	}
	/**
	 * Separate from isActivityVolunteer, which is an int with its own setter.
	 */
	public final boolean isVolunteers() {
		return isVolunteers;
	}
	public final void setInfo(String info) {
		this.info = info;
	}
	public final String getInfo() {
		return info;
	}
	public final void setMineCode(String mineCode) {
		this.mineCode = mineCode;
	}
	/**
	 * Member list that ContactClickListener indexes by view id; setUsers writes the same field,
	 * and it stays null until one of them runs.
	 */
	public final ArrayList<UserBean> getList() {
		return list;
	}

	/**
	 * currentTime has no getter here and is only printed by toString.
	 */
	public final void setCurrentTime(String currentTime) {
		this.currentTime = currentTime;
	}
	public final String getMineCode() {
		return mineCode;
	}
	/**
	 * setTeamUsers writes the same field, so tags and team members share one list and the later
	 * setter replaces the earlier.
	 */
	public final ArrayList<UserBean> getTagList() {
		return tagList;
	}
	public final void setLatitude(double latitude) {
		this.latitude = latitude;
	}
	public final void setDuration(float duration) {
		this.duration = duration;
	}
	public final void setParticipantCount(int participantCount) {
		this.participantCount = participantCount;
	}
	public final void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}
	public final void setTagList(ArrayList<UserBean> tagList) {
		this.tagList = tagList;
	}
	public final void setNeedInsuranceChecked(boolean needInsuranceChecked) {
		this.needInsuranceChecked = needInsuranceChecked;
	}
	public final String getShareUrl() {
		return shareUrl;
	}
	public final void setLongitude(double longitude) {
		this.longitude = longitude;
	}
	/**
	 * setActivityLong writes the same field, so either key fills the length.
	 */
	public final void setLength(float length) {
		this.length = length;
	}
	public final float getLength() {
		return length;
	}
	/**
	 * Takes the category and drops it; the other setters marked as not saved below behave the
	 * same, so their values can't be read back.
	 */
	public final void setCategory(int category) {
		// 不保存
	}
	public final void setCoverUrl(String coverUrl) {
		this.coverUrl = coverUrl;
	}
	public final void setList(ArrayList<UserBean> list) {
		this.list = list;
	}
	/**
	 * setClothes writes the same field.
	 */
	public final void setIsIssueClothing(boolean isIssueClothing) {
		this.isIssueClothing = isIssueClothing;
	}
	public final String getCoverUrl() {
		return coverUrl;
	}
	public final void setMaxCount(int maxCount) {
		this.maxCount = maxCount;
	}
	public final void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	/**
	 * setInsurance writes the same field; needInsuranceChecked is a separate flag with its own
	 * setter.
	 */
	public final void setNeedInsurance(boolean needInsurance) {
		this.needInsurance = needInsurance;
	}
	public final String getImageUrl() {
		return imageUrl;
	}
	public final void setMinCount(int minCount) {
		this.minCount = minCount;
	}
	public final void setContact(String contact) {
		this.contact = contact;
	}
	public final void setIsRegistration(boolean isRegistration) {
		this.isRegistration = isRegistration;
	}
	public final void setJoinState(int joinState) {
		this.joinState = joinState;
	}
	public final void setRemark(String remark) {
		this.remark = remark;
	}
	public final void setIsVolunteers(boolean isVolunteers) {
		this.isVolunteers = isVolunteers;
	}
	public final boolean isNeedInsurance() {
		return needInsurance;
	}
	public final String getContact() {
		return contact;
	}
	public final void setPermissType(int permissType) {
		this.permissType = permissType;
	}
	public final void setContactName(String contactName) {
		this.contactName = contactName;
	}
	public final String getRemark() {
		return remark;
	}
	public final void setCompleteState(int completeState) {
		this.completeState = completeState;
	}
	public final void setSponsor(String sponsor) {
		this.sponsor = sponsor;
	}
	/**
	 * setParticipantCount writes only this field, while setParticipants also writes number and
	 * signedCount, so the two setters are not interchangeable.
	 */
	public final int getParticipantCount() {
		return participantCount;
	}
	public final void setIsActivityVolunteer(int isActivityVolunteer) {
		this.isActivityVolunteer = isActivityVolunteer;
	}
	public final void setSponsorPhone(String sponsorPhone) {
		this.sponsorPhone = sponsorPhone;
	}
	public final String getContactName() {
		return contactName;
	}
	public final void setStatus(int status) {
		this.status = status;
	}
	public final void setTypeName(String typeName) {
		// 不保存
	}
	public final String getSponsor() {
		return sponsor;
	}
	/**
	 * The argument type picks the field: setNumber(5) sets the participant count, but
	 * setNumber("5") sets applyCode and mineCode and leaves the count alone.
	 */
	public final void setNumber(int number) {
		this.number = number;
	}
	public final void setUnitName(String unitName) {
		this.unitName = unitName;
	}
	public final String getSponsorPhone() {
		return sponsorPhone;
	}
	public final void setQuota(int quota) {
		this.quota = quota;
	}
	public final void setContactPhone(String contactPhone) {
		this.contactPhone = contactPhone;
	}
	public final String getUnitName() {
		return unitName;
	}
	public final void setPlaceName(String placeName) {
		this.placeName = placeName;
	}
	public final String getContactPhone() {
		return contactPhone;
	}
	public final void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}
	public final String getPlaceName() {
		return placeName;
	}
	/**
	 * setDescription below is one of these non-saving setters too, so it does not reach summary,
	 * which getDescription returns.
	 */
	public final void setUserName(String userName) {
		// 不保存
	}
	public final int getMaxCount() {
		return maxCount;
	}
	public final void setCreateTime(String createTime) {
		// 不保存
	}
	public final int getMinCount() {
		return minCount;
	}
	public final void setUpdateTime(String updateTime) {
		// 不保存
	}
	public final int getJoinState() {
		return joinState;
	}
	public final void setUserId(String userId) {
		// 不保存
	}
	public final String getCityCode() {
		return cityCode;
	}
	public final void setDescription(String description) {
		// 不保存
	}
	public final double getLatitude() {
		return latitude;
	}
	public final void setProvince(String province) {
		// 不保存
	}
	public final double getLongitude() {
		return longitude;
	}
	public final void setDistrict(String district) {
		// 不保存
	}
	/**
	 * Prints only fields from the first block; coverUrl, the location fields and everything below
	 * the alias marker, such as applyCode or score, do not appear.
	 */
	@Override
	public final String toString() {
		return "ActivitiesBean [id=" + id + ", name=" + name + ", startTime="
				+ startTime + ", endTime=" + endTime + ", status=" + status
				+ ", number=" + number + ", city=" + city + ", address="
				+ address + ", organizers=" + organizers
				+ ", registrationEndTime=" + registrationEndTime + ", quota="
				+ quota + ", duration=" + duration + ", length=" + length
				+ ", isIssueClothing=" + isIssueClothing + ", isNeedInsurance="
				+ needInsurance + ", isRegistration=" + isRegistration
				+ ", isVolunteers=" + isVolunteers + ", info=" + info
				+ ", list=" + list + ", mineCode="
				+ mineCode + ", currentTime=" + currentTime + ", completeState="
				+ completeState + ", isActivityVolunteer=" + isActivityVolunteer + ", permiss_type="
				+ permissType + "]";
	}
	public final String getMineCodeExtra() {
		return mineCodeExtra;
	}
	public final void setRoute(String route) {
		// 不保存
	}
	public final int getPermissType() {
		return permissType;
	}
	public final void setAvatar(String avatar) {
		// 不保存
	}
	public final int getCompleteState() {
		return completeState;
	}
	public final void setNickName(String nickName) {
		// 不保存
	}
	public final int getIsActivityVolunteer() {
		return isActivityVolunteer;
	}
	public final void setLevel(String level) {
		// 不保存
	}
	public final String getId() {
		return id;
	}
	public final void setTagName(String tagName) {
		// 不保存
	}
	public final String getName() {
		return name;
	}
	public final void setKeyword(String keyword) {
		// 不保存
	}

	/* ---- 以下为各接口与页面使用的字段与别名 ---- */

	/** 报名编号(c_number) */
	private String applyCode;
	/** 距离开始时间 */
	private String distanceStartTime;
	/** 是否有权限(permiss_is_status 为 1) */
	private boolean hasPermission;
	/** 剩余车位 */
	private int userPlaces;
	/** 队员状态，-1 表示未返回 */
	private int userActivityStatus;
	/** 活动队长状态 */
	private int captainStatus;
	/** 是否在签到时间内 */
	private int signTimeStatus;
	/** 领取状态 */
	private String receiveStatus;
	/** 报名方式 */
	private String applyType;
	/** 报名状态 */
	private int applyState;
	/** 回顾编号 */
	private String informationId;
	/** 是否有活动回顾 */
	private String activityReview;
	/** 是否允许组队 */
	private String teamApply;
	/** 求助电话 */
	private String helpPhone;
	/** 综合评分 */
	private float score;
	/** 免责声明 */
	private String disclaimer;
	/** 集合地点 */
	private String rallyPoint;
	/** 集合时间 */
	private String rallyTime;
	/** 媒体 */
	private String media;
	/** 冠名赞助 */
	private String titleSponsor;
	/** 饮料赞助 */
	private String beverageSponsor;
	/** 风险提示 */
	private String riskInform;
	/** 报名费用 */
	private double expenditure;
	/** 报名保险 */
	private double insuranceFee;
	/** 费用说明 */
	private String expenditureExplain;
	/** 必备物资 */
	private String suppliesInfo;
	private String akela;
	/** 是否设置了路线(c_is_settings_url)，1 为有轨迹 */
	private int settingsUrl;
	/** 评论数(直播列表中为消息数) */
	private int commentCount;
	/** 点赞数 */
	private int praiseCount;
	/** 是否已点赞 */
	private String praised;
	/** 回顾浏览次数 */
	private int visitCount;
	/** 回顾内容图片 */
	private String contentImage;
	/** 活动总结 */
	private String summary;
	/** 列表中是否选中 */
	private boolean selected;
	/** 已选人数 */
	private int selectCount;
	/** 是否已读 */
	private boolean read;
	/** 直播消息开关 */
	private String liveSwitch;
	/** 最后一条消息时间 */
	private String lastTime;
	/** 是否在直播 */
	private boolean live;
	/** 直播地址 */
	private String liveUrl;
	/** 状态文字 */
	private String statusText;
	/** 活动状态，1 为已结束 */
	private int activityState;
	/** 徽章图片 */
	private String badgeUrl;
	/** 发布状态，1 为报名已截止 */
	private int publishState;
	/** 已签到人数 */
	private String signedCount;
	/** 状态，"1" 为进行中 */
	private String state;

	/**
	 * Alias of getId over the same id field.
	 */
	public final String getActivityId() {
		return id;
	}
	public final void setActivityId(String activityId) {
		this.id = activityId;
	}
	/**
	 * Writes name, the field that getName and getTitle both return.
	 */
	public final void setActivityName(String activityName) {
		this.name = activityName;
	}
	public final String getTitle() {
		return name;
	}
	public final void setTitle(String title) {
		this.name = title;
	}
	/**
	 * Writes city, the same field as setCity.
	 */
	public final void setCityName(String cityName) {
		this.city = cityName;
	}
	/** c_number 是报名编号(我的签到码)，与参与人数 number 分开保存 */
	public final void setNumber(String number) {
		// Both fields get the same text, so getApplyCode and getMineCode agree until setMineCode
		// changes mineCode alone.
		this.applyCode = number;
		this.mineCode = number;
	}
	public final String getApplyCode() {
		return applyCode;
	}
	/**
	 * Another writer of number; if setParticipants also runs, the later call decides the count.
	 */
	public final void setSignUpCount(int signUpCount) {
		this.number = signUpCount;
	}
	/** f_participants: 参与人数，满员判断与人数显示都读 number */
	public final void setParticipants(int participants) {
		// One value lands in three fields: with 8 participants, participantCount and number become
		// 8 and signedCount becomes "8".
		this.participantCount = participants;
		this.number = participants;
		// “我的活动”列表以此人数显示并决定该行能否打开详情
		this.signedCount = String.valueOf(participants);
	}
	public final void setClothes(boolean clothes) {
		this.isIssueClothing = clothes;
	}
	public final void setInsurance(boolean insurance) {
		this.needInsurance = insurance;
	}
	public final void setSigned(boolean signed) {
		this.isRegistration = signed;
	}
	public final void setRegistration(boolean registration) {
		this.isRegistration = registration;
	}
	/** 已报名为 1，否则为 0 */
	public final int getIsRegistration() {
		// Derived on each call from the boolean, so it always agrees with isRegistration().
		return isRegistration ? 1 : 0;
	}
	public final void setActivityLong(float activityLong) {
		this.length = activityLong;
	}
	/**
	 * Writes signUpStartTime, the same field as setSignUpStartTime.
	 */
	public final void setSignStartTime(String signStartTime) {
		this.signUpStartTime = signStartTime;
	}
	public final void setSignEndTime(String signEndTime) {
		this.registrationEndTime = signEndTime;
	}
	/**
	 * Same field as getRegistrationEndTime; setSignEndTime and setRegistrationEndTime both fill
	 * it.
	 */
	public final String getApplyEndTime() {
		return registrationEndTime;
	}
	public final void setOrganizer(String organizer) {
		this.organizers = organizer;
	}
	/**
	 * organizers is written by setOrganizers and setOrganizer alike.
	 */
	public final String getOrganizers() {
		return organizers;
	}
	/**
	 * info is filled by setInfo, setIntroduce and setActivityIntroduce, and read by both getInfo
	 * and getContent.
	 */
	public final void setIntroduce(String introduce) {
		this.info = introduce;
	}
	public final void setActivityIntroduce(String activityIntroduce) {
		this.info = activityIntroduce;
	}
	public final String getContent() {
		return info;
	}
	/** 参加人头像列表 */
	public final void setUsers(ArrayList<UserBean> users) {
		this.list = users;
	}
	/**
	 * Same list as getList.
	 */
	public final ArrayList<UserBean> getMembers() {
		return list;
	}
	/** 组队成员列表 */
	public final void setTeamUsers(ArrayList<UserBean> teamUsers) {
		this.tagList = teamUsers;
	}
	/**
	 * Returns imageUrl, not coverUrl, just as getPicture does; coverUrl is only reached through
	 * getCoverUrl.
	 */
	public final String getCoverImage() {
		return imageUrl;
	}
	public final String getPicture() {
		return imageUrl;
	}
	/**
	 * Returns startTime unchanged, with no formatting.
	 */
	public final String getTime() {
		return startTime;
	}
	public final void setDistanceStartTime(String distanceStartTime) {
		this.distanceStartTime = distanceStartTime;
	}
	public final void setHasPermission(boolean hasPermission) {
		this.hasPermission = hasPermission;
	}
	/** c_user_places: 名额 */
	public final void setUserPlaces(int userPlaces) {
		// The value goes into both userPlaces and quota, so getQuota reflects it.
		this.userPlaces = userPlaces;
		this.quota = userPlaces;
	}
	public final void setUserActivityStatus(int userActivityStatus) {
		this.userActivityStatus = userActivityStatus;
	}
	public final void setCaptainStatus(int captainStatus) {
		this.captainStatus = captainStatus;
	}
	public final void setSignTimeStatus(int signTimeStatus) {
		this.signTimeStatus = signTimeStatus;
	}
	public final void setReceiveStatus(String receiveStatus) {
		this.receiveStatus = receiveStatus;
	}
	public final void setApplyType(String applyType) {
		this.applyType = applyType;
	}
	public final void setApplyState(int applyState) {
		this.applyState = applyState;
	}
	public final void setInformationId(String informationId) {
		this.informationId = informationId;
	}
	/**
	 * Returns informationId under the review name.
	 */
	public final String getReviewId() {
		return informationId;
	}
	public final void setActivityReview(String activityReview) {
		this.activityReview = activityReview;
	}
	/**
	 * Same activityReview value that getKind returns.
	 */
	public final String getReviewFlag() {
		return activityReview;
	}
	public final void setTeamApply(String teamApply) {
		this.teamApply = teamApply;
	}
	/**
	 * getTeamFlag and getApplyFlag both return teamApply.
	 */
	public final String getTeamFlag() {
		return teamApply;
	}
	/** 是否允许组队报名："1" 时报名与退团都按组队进行 */
	public final String getApplyFlag() {
		return teamApply;
	}
	public final void setHelpPhone(String helpPhone) {
		this.helpPhone = helpPhone;
	}
	/**
	 * Returns the help phone, not contactPhone or sponsorPhone.
	 */
	public final String getPhone() {
		return helpPhone;
	}
	public final void setScore(float score) {
		this.score = score;
	}
	public final void setDisclaimer(String disclaimer) {
		this.disclaimer = disclaimer;
	}
	public final void setRallyPoint(String rallyPoint) {
		this.rallyPoint = rallyPoint;
	}
	public final void setRallyTime(String rallyTime) {
		this.rallyTime = rallyTime;
	}
	public final void setMedia(String media) {
		this.media = media;
	}
	public final void setTitleSponsor(String titleSponsor) {
		this.titleSponsor = titleSponsor;
	}
	public final void setBeverageSponsor(String beverageSponsor) {
		this.beverageSponsor = beverageSponsor;
	}
	public final void setRiskInform(String riskInform) {
		this.riskInform = riskInform;
	}
	public final void setExpenditure(double expenditure) {
		this.expenditure = expenditure;
	}
	/**
	 * Returns expenditure alone; insuranceFee is kept apart and not added, so a fee of 30 with
	 * insurance of 5 still returns 30.
	 */
	public final double getPrice() {
		return expenditure;
	}
	public final void setInsuranceFee(double insuranceFee) {
		this.insuranceFee = insuranceFee;
	}
	public final void setExpenditureExplain(String expenditureExplain) {
		this.expenditureExplain = expenditureExplain;
	}
	public final void setSuppliesInfo(String suppliesInfo) {
		this.suppliesInfo = suppliesInfo;
	}
	public final void setAkela(String akela) {
		this.akela = akela;
	}
	public final void setSettingsUrl(int settingsUrl) {
		this.settingsUrl = settingsUrl;
	}
	public final int getCommentCount() {
		return commentCount;
	}
	public final void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
	}
	/** 直播列表的消息数，与评论数同一字段 */
	public final int getCount() {
		return commentCount;
	}
	/**
	 * setCount and setCommentCount overwrite each other, so one bean can't hold a message count
	 * and a comment count at once.
	 */
	public final void setCount(int count) {
		this.commentCount = count;
	}
	public final int getPraiseCount() {
		return praiseCount;
	}
	public final void setPraiseCount(int praiseCount) {
		this.praiseCount = praiseCount;
	}
	public final void setPraised(String praised) {
		this.praised = praised;
	}
	public final void setVisitCount(int visitCount) {
		this.visitCount = visitCount;
	}
	public final void setContentImage(String contentImage) {
		this.contentImage = contentImage;
	}
	/**
	 * Returns contentImage as the single stored string.
	 */
	public final String getPhotos() {
		return contentImage;
	}
	public final void setSummary(String summary) {
		this.summary = summary;
	}
	/**
	 * Returns summary; setDescription above drops its argument, so only setSummary changes what
	 * this returns.
	 */
	public final String getDescription() {
		return summary;
	}
	public final void setSelected(boolean selected) {
		this.selected = selected;
	}
	public final void setSelectCount(int selectCount) {
		this.selectCount = selectCount;
	}
	public final void setRead(boolean read) {
		this.read = read;
	}
	/**
	 * Same liveSwitch value that getChatType returns.
	 */
	public final String getSwitch() {
		return liveSwitch;
	}
	public final void setSwitch(String liveSwitch) {
		this.liveSwitch = liveSwitch;
	}
	public final void setLastTime(String lastTime) {
		this.lastTime = lastTime;
	}
	public final void setLive(boolean live) {
		this.live = live;
	}
	public final void setLiveUrl(String liveUrl) {
		this.liveUrl = liveUrl;
	}
	public final void setStatusText(String statusText) {
		this.statusText = statusText;
	}
	public final int getActivityState() {
		return activityState;
	}
	public final String getBadgeUrl() {
		return badgeUrl;
	}
	/** 报名状态："1" 已报名，"0" 未报名 */
	public final String getSignupState() {
		return isRegistration ? "1" : "0";
	}
	/** 直播开关："0" 时需先打开直播再发送消息 */
	public final String getChatType() {
		return liveSwitch;
	}
	/** 是否有活动回顾(is_activity_review)："1" 时打开回顾 */
	public final String getKind() {
		return activityReview;
	}
	public final int getPublishState() {
		return publishState;
	}
	/**
	 * null until setParticipants runs, then the participant count as text.
	 */
	public final String getSignedCount() {
		return signedCount;
	}
	public final String getState() {
		return state;
	}
	/**
	 * Returns the int stored by setSettingsUrl.
	 */
	public final int getTrackFlag() {
		return settingsUrl;
	}
}
