/*
 * Holds one participation point of an activity, with its id, coordinates and place name. parseJson
 * reads every key with an opt call, so an absent key gives a default value instead of an
 * exception. Two beans count as equal when their participateId strings match.
 */
package com.quavalia.frog.activities.bean;

import com.github.mikephil.charting.charts.g;
import com.quavalia.frog.system.bean.BaseBean;

import org.json.JSONObject;

public class ParticipateBean extends BaseBean
{
	
	/** 参与ID */
	private String participateId;
	/** 活动ID */
	private String activityId;
	/** 经度 */
	private double longitude;
	/** 纬度 */
	private double latitude;
	/** 地址名 */
	private String addressName;
	
	@Override
	protected final void parseJson(JSONObject jObj)
	{
		activityId = jObj.optString("n_activity_id");
		// optDouble gives NaN, not 0, for a missing or non-numeric coordinate, so a caller should
		// test for NaN before using it on a map.
		latitude = jObj.optDouble("c_addr_latitude");
		longitude = jObj.optDouble("c_addr_longitude");
		addressName = jObj.optString("c_addr_name");
		jObj.optString("c_create_time");
		jObj.optInt("c_order");
		participateId = jObj.optString("n_participate_id");
		if(g.a(jObj.optString("c_type"))) {
			jObj.optInt("c_type");
		}
	}
	public final double getLatitude() {
		return latitude;
	}
	public final double getLongitude() {
		return longitude;
	}
	public final String getAddressName() {
		return addressName;
	}
	public final String getActivityId() {
		return activityId;
	}

	public final String getParticipateId() {
		return participateId;
	}

	@Override
	public boolean equals(Object obj) {
		
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		
		ParticipateBean other = (ParticipateBean) obj;
		// optString never returns null, so after parseJson this comparison has an id to call
		// equals on.
		if (!participateId.equals(other.participateId)) {
			return false;
		}
		return true;
	}
}
