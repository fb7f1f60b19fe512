/*
 * Holds one rescue request of an activity: id, number, coordinates, status and the requester's
 * name and phone, read from a JSONObject with opt calls. signUpNumber becomes 1 once a helper id
 * is present and can be changed later through setSignUpNumber. status keeps its old value when g.a
 * is true for the raw c_status text. Two beans count as equal when their rescueId strings match.
 */
package com.quavalia.frog.activities.bean;

import android.text.TextUtils;

import com.github.mikephil.charting.charts.g;
import com.quavalia.frog.system.bean.BaseBean;

import org.json.JSONObject;

public class RescueBean extends BaseBean
{
	
	/** 救援ID */
	private String rescueId;
	/** 编号 */
	private String number;
	/** 活动ID */
	private String activityId;
	/** 经度 */
	private double longitude;
	/** 纬度 */
	private double latitude;
	/** 状态 */
	private int status;
	/** 用户名*/
	private String userName;
	/** 用户联系电话*/
	private String userPhone;
	/** 响应人数 */
	private int signUpNumber;
	
	public final String getUserName() {
		return userName;
	}
	public final void setStatus(int status) {
		this.status = status;
	}
	@Override
	protected final void parseJson(JSONObject jObj)
	{
		jObj.optString("c_create_time");
		rescueId = jObj.optString("n_rescue_id");
		number = jObj.optString("c_number");
		jObj.optString("n_user_id");
		activityId = jObj.optString("n_activity_id");
		longitude = jObj.optDouble("c_addr_longitude");
		latitude = jObj.optDouble("c_addr_latitude");
		userName = jObj.optString("c_user_name");
		userPhone = jObj.optString("c_user_phone");
		// A helper id means a volunteer has answered, as the volunteersHelp broadcast marks it.
		if (!TextUtils.isEmpty(jObj.optString("n_help_user_id"))) {
			// Only ever set to 1 here; a bean parsed without a helper id keeps the signUpNumber it
			// had, 0 for a new bean.
			signUpNumber = 1;
		}
		// Integer.valueOf throws NumberFormatException for text such as "1a", and nothing here
		// catches it.
		if (!g.a(jObj.optString("c_status"))) {
			status = Integer.valueOf(jObj.optString("c_status"));
		}
	}
	
	public final String getUserPhone() {
		return userPhone;
	}

	public final int getStatus() {
		return status;
	}

	public final double getLongitude() {
		return longitude;
	}

	public final double getLatitude() {
		return latitude;
	}

	@Override
	public boolean equals(Object obj) {
		
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		
		RescueBean other = (RescueBean) obj;
		// rescueId comes from optString, which never returns null, so after parseJson this call
		// has a string to compare.
		if (!rescueId.equals(other.rescueId)) {
			return false;
		}
		return true;
	}
	
	public final int getSignUpNumber() {
		return signUpNumber;
	}

	public final void setSignUpNumber(int signUpNumber) {
		this.signUpNumber = signUpNumber;
	}

	public final String getRescueId() {
		return rescueId;
	}
	public final String getNumber() {
		return number;
	}
	public final String getActivityId() {
		return activityId;
	}
	
}
