package com.quavalia.frog.activities.bean;

import com.quavalia.frog.system.bean.BaseBean;

import org.json.JSONObject;

/**
 * parseJson reads nothing, so every field is null until its setter runs.
 */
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
		// Results range from 0 to 3. signUpFlag "1" with volunteerFlag "1" gives 3. "0" with "1"
		// gives 2. Any signUpFlag other than "1" adds nothing.
		int state = 0;
		
		// signUpFlag is dereferenced, so it must be set before this call. volunteerFlag may be
		// null because the literal is the receiver.
		if (!signUpFlag.equals("0")) {
			if (signUpFlag.equals("1")) {
				state += 1;
			}
		}
		
		if ("1".equals(volunteerFlag)) {
			state += 2;
		}
		
		return state;
	}
	
	/**
	 * Empty body: JSON passed here leaves the bean unchanged.
	 */
	@Override
	protected final void parseJson(JSONObject jObj)
	{
	}
}
