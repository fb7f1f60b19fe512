/*
 * Describes one medal record from JSON: creation time, title, sign count and two derived display
 * values, an icon resource chosen by medal type and a name chosen by sign count. Every read has a
 * default, so missing keys do not throw.
 */
package com.quavalia.frog.system.bean;

import com.quavalia.frog.R;
import org.json.JSONObject;

public class MedalBean extends BaseBean {
	/**
	 * @uml.property  name="title"
	 */
	private String title;
	/**
	 * @uml.property  name="medalIconRes"
	 */
	private int medalIconRes;
	/**
	 * @uml.property  name="signSize"
	 */
	private int signSize;
	/**
	 * @uml.property  name="medalName"
	 */
	private String medalName;
	/**
	 * @uml.property  name="createTime"
	 */
	private long createTime;

	public final long getCreateTime(){
		return createTime;
	}
	
	@Override
	protected final void parseJson(JSONObject json) {
		json.optString("n_user_id", "");
		json.optInt("activity_ranking", 0);
		createTime = json.optLong("c_create_time");
		// Types 1, 2 and 3 map to the gold, silver and bronze drawables; any other type, including
		// a missing key read as 0, leaves medalIconRes unchanged, which is 0 on a new bean.
		int type = json.optInt("c_medals_type", 0);
		// medal icon drawable resource ids
		switch (type) {
		case 1:
			medalIconRes = R.drawable.medal_gold;
			break;
		case 2:
			medalIconRes = R.drawable.medal_silver;
			break;
		case 3:
			medalIconRes = R.drawable.medal_bronze;
			break;
		}
		title = json.optString("c_titile", "");
		signSize = json.optInt("sign_size", 0);
		json.optString("n_activity_id", "");
		json.optString("n_record_id", "");
	
		// A signSize of 0 or 1, or a negative one, picks the first name, exactly 2 picks the
		// second, and 3 or more the third.
		if (signSize <= 1) {
			medalName = "铜勋章";
		} else if (signSize <= 2) {
			medalName = "银勋章";
		} else {
			medalName = "金勋章";
		}
	}

	/**
	 * @return
	 * @uml.property  name="title"
	 */
	public final String getTitle() {
		return title;
	}

	/**
	 * @return
	 * @uml.property  name="signSize"
	 */
	public final int getSignSize() {
		return signSize;
	}

	/**
	 * @return
	 * @uml.property  name="medalName"
	 */
	public final String getMedalName() {
		return medalName;
	}

	/**
	 * @return
	 * @uml.property  name="medalIconRes"
	 */
	public final int getMedalIconRes() {
		return medalIconRes;
	}

	
}
