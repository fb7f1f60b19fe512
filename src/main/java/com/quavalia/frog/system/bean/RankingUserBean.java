/*
 * Holds one entry of a ranking list, read from a JSON object: user names, phone, portrait address,
 * level, experience, user number and medal counts. parseJson sets every field with a default, then
 * settles which nickname to show, and toString prints every field.
 */
package com.quavalia.frog.system.bean;

import org.json.JSONObject;

import com.github.mikephil.charting.charts.g;

public class RankingUserBean extends BaseBean {
	/**
	 * @uml.property  name="nickName"
	 */
	private String nickName;
	/**
	 * @uml.property  name="imgAddr"
	 */
	private String imgAddr;
	/**
	 * @uml.property  name="level"
	 */
	private int level;
	/**
	 * @uml.property  name="userNo"
	 */
	private String userNo;
	/**
	 * @uml.property  name="exp"
	 */
	private int exp;
	/**
	 * @uml.property  name="gold"
	 */
	private int gold;
	/**
	 * @uml.property  name="silver"
	 */
	private int silver;
	/**
	 * @uml.property  name="bronze"
	 */
	private int bronze;
	/**
	 * @uml.property  name="userId"
	 */
	private String userId;
	/**
	 * @uml.property  name="userName"
	 */
	private String userName;
	/**
	 * @uml.property  name="phone"
	 */
	private String phone;

	public final String getNickName(){
		return nickName;
	}
	
	@Override
	protected final void parseJson(JSONObject json) {
		userName = json.optString("c_user_name", "");
		nickName = json.optString("c_user_nick", "");
		phone = json.optString("c_user_phone", "");
		imgAddr = json.optString("c_user_portrait", "");
		level = json.optInt("level", 0);
		userId = json.optString("n_user_id", "");
		// Experience comes from the "score" key, not an "exp" key.
		exp = json.optInt("score", 0);
		userNo = json.optString("c_user_no", "");
		bronze = json.optInt("c_bronze_medal", 0);
		gold = json.optInt("c_gold_medal", 0);
		silver = json.optInt("c_silver_medal", 0);
		// The nickname fallback runs last, after userName and phone are read: when g.a(nickName)
		// holds, nickName takes userName unless g.a(userName) also holds, and otherwise the result
		// of g.a(phone, 4, 7, "****"). Moved above those reads, it would only see null values.
		if (g.a(nickName)) {
			if (!g.a(userName)) {
				nickName = userName;
			} else {
				nickName = g.a(phone, 4, 7, "****");
			}
		}
	}

	/**
	 * @return
	 * @uml.property  name="imgAddr"
	 */
	public final String getImgAddr() {
		return imgAddr;
	}

	/**
	 * @return
	 * @uml.property  name="level"
	 */
	public final int getLevel() {
		return level;
	}

	/**
	 * @return
	 * @uml.property  name="userNo"
	 */
	public final String getUserNo() {
		return userNo;
	}

	/**
	 * @return
	 * @uml.property  name="exp"
	 */
	public final int getExp() {
		return exp;
	}

	@Override
	public String toString() {
		return "RankingUserBean [rankUserId=" + userId + ", userName="
				+ userName + ", rankUserNickName=" + nickName
				+ ", rankUserImgAddr=" + imgAddr + ", rankUserlevel=" + level
				+ ", userNo=" + userNo + ", rankUserExp=" + exp + ", phone="
				+ phone + ", num_gold=" + gold + ", num_silver=" + silver
				+ ", num_bronze=" + bronze + "]";
	}

	
}
