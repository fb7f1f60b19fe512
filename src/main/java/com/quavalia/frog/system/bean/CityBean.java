/*
 * Holds a city's name and id read from one JSON object; optString without a default gives an empty
 * string, not null, for a missing key once parseJson has run.
 */
package com.quavalia.frog.system.bean;

import org.json.JSONObject;

public class CityBean extends BaseBean {

	/**
	 * @uml.property  name="cityName"
	 */
	private String cityName;
	/**
	 * @uml.property  name="cityId"
	 */
	private String cityId;
	
	@Override
	protected final void parseJson(JSONObject json) {
		cityName = json.optString("c_city_name");
		cityId = json.optString("n_city_id");
	}

	/**
	 * @return
	 * @uml.property  name="cityName"
	 */
	public final String getCityName(){
		return cityName;
	}
	
	/**
	 * @return
	 * @uml.property  name="cityId"
	 */
	public final String getCityId() {
		return cityId;
	}

	
}
