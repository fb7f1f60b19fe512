/*
 * Holds one user's ranking summary parsed from JSON: medal counts, experience, level, rank,
 * display totals kept as server text, the board size and a nested list of MedalBean records.
 * parseJson is the only writer, so the list and string getters return null until it has run.
 */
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
	/**
	 * 累计里程、减排、公益值、热度，按服务器给的文字原样显示
	 */
	private String kmValue;
	private String coValue;
	private String fuliValue;
	private String hotValue;
	/**
	 * 排行榜总人数，排行榜页头部显示
	 */
	private int totalCount;

	public final int getExp(){
		return exp;
	}
	
	@Override
	protected final void parseJson(JSONObject json) throws JSONException {
		// optInt gives 0 for a missing or non-numeric key, so these counts always get a value.
		bronze = json.optInt("c_bronze_medal", 0);
		silver = json.optInt("c_silver_medal", 0);
		gold = json.optInt("c_gold_medal", 0);
		exp = json.optInt("exp", 0);
		level = json.optInt("level", 0);
		ranking = json.optInt("ranking", 0);
		// The "datalist" value is taken as text and parsed as an array of medal objects; a missing
		// key gives an empty string and so an empty list, but text that is not an array throws
		// JSONException out of parseJson. The cast holds because parseBeanList builds each element
		// from MedalBean.class, though an element is null if creating it fails.
		dataList = (ArrayList<MedalBean>) parseBeanList(json.optString("datalist"), MedalBean.class);
		json.optInt("ranking", 0);
		// Keys as in the login reply for mileage and CO2; missing values show "0".
		kmValue = json.optString("c_all_mileage", "0");
		coValue = json.optString("c_all_co_section", "0");
		fuliValue = json.optString("c_welfare", "0");
		hotValue = json.optString("c_hot", "0");
		totalCount = json.optInt("total_count", 0);
	}

	public final String getKmValue() {
		return kmValue;
	}

	public final String getCoValue() {
		return coValue;
	}

	public final String getFuliValue() {
		return fuliValue;
	}

	public final String getHotValue() {
		return hotValue;
	}

	public final int getTotalCount() {
		return totalCount;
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
