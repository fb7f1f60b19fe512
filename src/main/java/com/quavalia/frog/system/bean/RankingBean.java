package com.quavalia.frog.system.bean;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class RankingBean extends BaseBean {

	/**
	 * @uml.property  name="exp"
	 */
	private int exp;
	/**
	 * @uml.property  name="level"
	 */
	private int level;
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
	 * @uml.property  name="ranking"
	 */
	private int ranking;
	/**
	 * @uml.property  name="dataList"
	 */
	private ArrayList<MedalBean> dataList;

	public final int getExp(){
		return exp;
	}
	
	@Override
	protected final void parseJson(JSONObject json) throws JSONException {
		// Every missing count becomes 0.
		bronze = json.optInt("c_bronze_medal", 0);
		silver = json.optInt("c_silver_medal", 0);
		gold = json.optInt("c_gold_medal", 0);
		// exp here is read from "exp", whereas RankingUserBean reads its exp from "score".
		exp = json.optInt("exp", 0);
		level = json.optInt("level", 0);
		ranking = json.optInt("ranking", 0);
		// A missing "datalist" gives "" and so an empty list. A value that is not an array throws
		// out of parseJson.
		dataList = (ArrayList<MedalBean>) parseBeanList(json.optString("datalist"), MedalBean.class);
		json.optInt("ranking", 0);
	}

	/**
	 * @return
	 * @uml.property  name="gold"
	 */
	public final int getGold() {
		return gold;
	}

	/**
	 * @return
	 * @uml.property  name="silver"
	 */
	public final int getSilver() {
		return silver;
	}

	/**
	 * @return
	 * @uml.property  name="bronze"
	 */
	public final int getBronze() {
		return bronze;
	}

	/**
	 * @return
	 * @uml.property  name="ranking"
	 */
	public final int getRanking() {
		return ranking;
	}

	/**
	 * @return
	 * @uml.property  name="dataList"
	 */
	public final ArrayList<MedalBean> getDataList() {
		return dataList;
	}

	/**
	 * @return
	 * @uml.property  name="level"
	 */
	public final int getLevel() {
		return level;
	}

	
	
}
