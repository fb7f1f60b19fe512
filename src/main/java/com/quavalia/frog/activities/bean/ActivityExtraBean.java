/*
 * Carries either an activity summary or one chat or live message of that activity, nearly all as
 * strings. parseJson is empty, so every field is filled through setters, and many setters are
 * aliases of one field: setNickname, setNick and setSenderName all write nickname, and setContent
 * and setMessage both write content. getSignUpState and getItemType turn string flags into small
 * integer codes, and createMessageId fills the id from the clock only when it is still null.
 */
package com.quavalia.frog.activities.bean;

import com.quavalia.frog.system.bean.BaseBean;

import org.json.JSONObject;

public final class ActivityExtraBean extends BaseBean
{
	/** 活动ID */
	private String activityId;
	/** 活动名称 */
	private String activityName;
	/** 起始时间 */
	private String startDate;
	/** 结束时间 */
	private String endDate;
	/** 活动状态 */
	private String activityStatus;
	/** 活动报名标识 */
	private String signUpFlag;
	/** 活动类型 */
	private String activityType;
	/** 活动城市 */
	private String activityCity;
	/** 活动地址 */
	private String activityAddress;
	/** 活动志愿标识 */
	private String volunteerFlag;
	/** 活动Code */
	private String activityCode;
	
	public final String getActivityCode() {
		return activityCode;
	}
	public final void setActivityName(String activityName) {
		this.activityName = activityName;
	}
	public final String getActivityName() {
		return activityName;
	}
	public final void setActivityId(String activityId) {
		this.activityId = activityId;
	}
	public final String getActivityId() {
		return activityId;
	}
	public final void setActivityCode(String activityCode) {
		this.activityCode = activityCode;
	}
	public final String getVolunteerFlag() {
		return volunteerFlag;
	}
	public final void setVolunteerFlag(String volunteerFlag) {
		this.volunteerFlag = volunteerFlag;
	}
	public final String getActivityAddress() {
		return activityAddress;
	}
	public final void setActivityAddress(String activityAddress) {
		this.activityAddress = activityAddress;
	}
	public final String getStartDate() {
		return startDate;
	}
	public final void setStartDate(String startDate) {
		this.startDate = startDate;
	}
	public final String getEndDate() {
		return endDate;
	}
	public final void setEndDate(String endDate) {
		this.endDate = endDate;
	}
	public final String getActivityStatus() {
		return activityStatus;
	}
	public final void setActivityStatus(String activityStatus) {
		this.activityStatus = activityStatus;
	}
	public final String getSignUpFlag() {
		return signUpFlag;
	}
	public final void setSignUpFlag(String signUpFlag) {
		this.signUpFlag = signUpFlag;
	}
	public final String getActivityType() {
		return activityType;
	}
	public final void setActivityType(String activityType) {
		this.activityType = activityType;
	}
	public final String getActivityCity() {
		return activityCity;
	}
	public final void setActivityCity(String activityCity) {
		this.activityCity = activityCity;
	}
	/** 报名计1，志愿者计2，两者相加 */
	public final int getSignUpState() {
		// Worked values: signUpFlag "1" and volunteerFlag "1" give 3; "1" and null give 1; "0" and
		// "1" give 2; any other text or null in either flag adds nothing.
		int state = 0;
		
		// signUpFlag and volunteerFlag may both be null because the literal is the receiver.
		if (!"0".equals(signUpFlag)) {
			// Only "1" counts: "0" is stopped by the outer test and any other value by this one.
			if ("1".equals(signUpFlag)) {
				state += 1;
			}
		}
		
		if ("1".equals(volunteerFlag)) {
			state += 2;
		}
		
		return state;
	}
	
	/**
	 * Empty, so no field is read from the given JSONObject and the bean keeps whatever the setters
	 * put in.
	 */
	@Override
	protected final void parseJson(JSONObject jObj)
	{
	}

	/* ---- 活动聊天/直播消息使用的字段 ---- */

	/** 消息id(本地库主键) */
	private String id;
	/** 发送者昵称 */
	private String nickname;
	/** 发送者用户号 */
	private String userNo;
	/** 发送者用户id */
	private String senderId;
	/** 发送者账号 */
	private String account;
	/** 发送者头像 */
	private String portrait;
	/** 显示的手机号 */
	private String displayPhone;
	/** 消息内容 */
	private String content;
	/** 图片地址 */
	private String images;
	/** 消息类型："0" 文字，"1" 图片 */
	private String messageType;
	/** 发送时间(毫秒) */
	private String sendTime;
	/** 消息时间 */
	private String time;
	/** 是否自己发出："0" 为别人的消息 */
	private String mine;
	/** 发送状态 */
	private String sendStatus;
	/** 已读标识 */
	private String readFlag;
	/** 附加数据 */
	private String extraData;
	/** 会话类型 */
	private int chatType;
	/** 直播地址 */
	private String liveUrl;
	/** 状态文字 */
	private String statusText;

	/**
	 * id is also the local database key for a message; setMessageId writes the same field.
	 */
	public final void setId(String id) {
		this.id = id;
	}
	public final String getId() {
		return id;
	}
	/** 消息id未设置时按当前时间生成 */
	public final String createMessageId() {
		// The id is fixed on first use: a call at time t stores String.valueOf(t), and later calls
		// return that same text; a set id is never replaced.
		if (id == null) {
			id = String.valueOf(System.currentTimeMillis());
		}
		return id;
	}
	public final void setMessageId(String messageId) {
		this.id = messageId;
	}
	/**
	 * Writes activityId, the same field as setActivityId, so summary and message code read one id.
	 */
	public final void setActivitiesId(String activitiesId) {
		this.activityId = activitiesId;
	}
	public final String getActivitiesId() {
		return activityId;
	}
	public final void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public final void setNick(String nick) {
		this.nickname = nick;
	}
	public final String getNickname() {
		return nickname;
	}
	public final void setUserNo(String userNo) {
		this.userNo = userNo;
	}
	public final String getUserNo() {
		return userNo;
	}
	public final void setSenderId(String senderId) {
		this.senderId = senderId;
	}
	public final String getSenderId() {
		return senderId;
	}
	/**
	 * Returns senderId, the same value as getSenderId.
	 */
	public final String getUserId() {
		return senderId;
	}
	public final void setAccount(String account) {
		this.account = account;
	}
	public final String getAccount() {
		return account;
	}
	public final void setSenderName(String senderName) {
		this.nickname = senderName;
	}
	public final void setPortrait(String portrait) {
		this.portrait = portrait;
	}
	public final String getPortrait() {
		return portrait;
	}
	/**
	 * portrait is written by setPortrait and setSenderAvatar and read by getPortrait and
	 * getSenderAvatar.
	 */
	public final void setSenderAvatar(String senderAvatar) {
		this.portrait = senderAvatar;
	}
	public final String getSenderAvatar() {
		return portrait;
	}
	public final void setDisplayPhone(String displayPhone) {
		this.displayPhone = displayPhone;
	}
	public final void setContent(String content) {
		this.content = content;
	}
	public final String getContent() {
		return content;
	}
	/**
	 * Writes content, the field getContent and getMessage both return.
	 */
	public final void setMessage(String message) {
		this.content = message;
	}
	public final String getMessage() {
		return content;
	}
	public final void setImages(String images) {
		this.images = images;
	}
	public final String getImages() {
		return images;
	}
	/**
	 * images is written by setImages and setImageUrl and read by getImages and getImagePath.
	 */
	public final void setImageUrl(String imageUrl) {
		this.images = imageUrl;
	}
	public final String getImagePath() {
		return images;
	}
	public final void setMessageType(String messageType) {
		this.messageType = messageType;
	}
	/**
	 * Writes messageType, which getItemType compares with "1".
	 */
	public final void setType(String type) {
		this.messageType = type;
	}
	public final String getMessageType() {
		return messageType;
	}
	public final void setSendTime(String sendTime) {
		this.sendTime = sendTime;
	}
	public final String getSendTime() {
		return sendTime;
	}
	/**
	 * sendTime and createTime are one field here; time is separate and set only by setTime.
	 */
	public final void setCreateTime(String createTime) {
		this.sendTime = createTime;
	}
	public final String getCreateTime() {
		return sendTime;
	}
	public final void setTime(String time) {
		this.time = time;
	}
	public final String getTime() {
		return time;
	}
	public final void setMine(String mine) {
		this.mine = mine;
	}
	/**
	 * Writes mine, the flag getItemType compares with "0".
	 */
	public final void setSelfFlag(String selfFlag) {
		this.mine = selfFlag;
	}
	/** 保存到本地库 is_mine 列的值 */
	public final String isMine() {
		return mine;
	}
	public final void setSendStatus(String sendStatus) {
		this.sendStatus = sendStatus;
	}
	/**
	 * Writes sendStatus as text, separate from activityStatus.
	 */
	public final void setStatus(String status) {
		this.sendStatus = status;
	}
	public final String getSendStatus() {
		return sendStatus;
	}
	public final void setReadFlag(String readFlag) {
		this.readFlag = readFlag;
	}
	/**
	 * readFlag is written by setReadFlag and setReadStatus alike.
	 */
	public final void setReadStatus(String readStatus) {
		this.readFlag = readStatus;
	}
	public final void setExtraData(String extraData) {
		this.extraData = extraData;
	}
	public final int getChatType() {
		return chatType;
	}
	public final void setLiveUrl(String liveUrl) {
		this.liveUrl = liveUrl;
	}
	public final String getLiveUrl() {
		return liveUrl;
	}
	public final void setStatusText(String statusText) {
		this.statusText = statusText;
	}
	public final String getStatusText() {
		return statusText;
	}
	/**
	 * 列表行类型：0 别人的文字，1 别人的图片，2 自己的文字，3 自己的图片。
	 * 只有标为 "0" 的消息算别人的。
	 */
	public final int getItemType() {
		// Trace: messageType "1" with mine "0" gives 1; "0" with "1" gives 2; null with null gives
		// 2, since a null mine is not "0" and counts as one's own.
		int type = "1".equals(messageType) ? 1 : 0;
		if (!"0".equals(mine)) {
			type += 2;
		}
		return type;
	}
}
