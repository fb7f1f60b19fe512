/*
 * Wraps the server's activity, signup, payment, review, live-message and track actions for the
 * app. Each method builds a parameter map with AppUtils.createParams for one action name and adds
 * its fields, often the current user's id from TApplication.dataManager. It sends the map through
 * AppUtils.request, or AppUtils.upload for files, and on success replaces the response's raw data
 * with beans parsed from it. Parsing uses the shared JsonUtils: toMap flattens the data's string
 * form into a string map, and toMapList turns a nested "datalist" string into a list of maps
 * copied field by field into beans. Most parsing methods turn a JSONException into status -2 with
 * a localized error text. The static methods near the end either return the response as is or pass
 * its "datalist" field to BaseBean.parseResponseField.
 */
package com.quavalia.frog.activities.api;

import com.base.app.util.AppUtils;
import com.github.mikephil.charting.charts.g;
import com.quavalia.frog.R;
import com.quavalia.frog.activities.bean.ActivitiesBean;
import com.quavalia.frog.activities.bean.ActivityAddressBean;
import com.quavalia.frog.activities.bean.ActivityExtraBean;
import com.quavalia.frog.activities.bean.OrderBean;
import com.quavalia.frog.activities.bean.ParticipateBean;
import com.quavalia.frog.activities.bean.RescueBean;
import com.quavalia.frog.activities.bean.TrackBean;
import com.quavalia.frog.system.bean.BaseBean;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.bean.UserBean;
import com.quavalia.frog.system.image.DateUtils;
import com.quavalia.frog.system.image.JsonUtils;
import com.quavalia.frog.system.image.Logger;
import com.quavalia.frog.system.interf.TApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * Stateless apart from the JSON helper, so one instance can serve any number of calls; the static
 * methods at the end need no instance at all.
 */
public final class ActivityApi {
	/**
	 * Shared by every instance method for toMap and toMapList; none of the static methods below
	 * touch it.
	 */
	private JsonUtils jsonParser = new JsonUtils();

	/**
	 * Fetches one page of activities, ten per page, filtered by the stored city and tagged with
	 * the user id when logged in. On success the data becomes an ArrayList of ActivitiesBean, one
	 * per entry of the response's "datalist", so callers cast it back after checking the status.
	 */
	public final ResponseBean findActivityList(String pageNumber) { // 活动列表
		HashMap<String, String> param = AppUtils.createParams(
				"activityAction.findActivityList");
		// Same literal as findActivityReviews and findActivityLiveList, while getActivityInfo
		// sends "2.0"; the value is passed through unchanged.
		param.put("key", "1.0");
		// Page size is fixed here; callers only choose pageNumber, which is sent as given without
		// any range check.
		param.put("numPerPage", String.valueOf(10));
		param.put("pageNum", pageNumber);
		// The city code wins when one is stored, and the city name is sent only when the code is
		// null, so the request carries exactly one of city_id and city.
		if (TApplication.dataManager.getCityCode() != null) {
			param.put("city_id", TApplication.dataManager.getCityCode());
		} else {
			param.put("city", TApplication.dataManager.getCity());
		}

		// Anonymous requests omit n_user_id entirely, so the per-user fields read below
		// (sign_is_status, user_activity_status, permiss_is_status) may come back absent and fall
		// to their defaults.
		if (TApplication.dataManager.isLogin()) {
			param.put("n_user_id", TApplication.dataManager.getId());
		}

		ResponseBean response = AppUtils.request(param);
		Logger.logWithTag("requestActivities", response.toString());
		// Only a successful response is parsed; on any other status the response is returned with
		// its data and info exactly as the server sent them.
		if (response.isSuccess()) {
			try {
				// The data object is turned back into a string and reparsed as a flat map, so
				// nested lists such as "datalist" arrive as JSON strings and need their own
				// toMapList call.
				HashMap<String, String> map = jsonParser.toMap(response
						.getData().toString());
				// current_time is read once from the top level and copied into every bean, so all
				// items in the page share the same server time reference.
				String curretTime = map.get("current_time");
				ArrayList<HashMap<String, String>> listtemp = jsonParser
						.toMapList(map.get("datalist"));
				ArrayList<ActivitiesBean> list = new ArrayList<ActivitiesBean>();
				for (int i = 0; i < listtemp.size(); i++) {
					ActivitiesBean bean = new ActivitiesBean();
					bean.setActivityId(listtemp.get(i).get("n_activity_id"));
					bean.setEndTime(listtemp.get(i).get("c_end_time"));
					bean.setTitle(listtemp.get(i).get("c_titile"));
					bean.setNumber(listtemp.get(i).get("c_number"));
					bean.setImageUrl(listtemp.get(i).get("f_titleImg_url"));
					bean.setStartTime(listtemp.get(i).get("c_start_time"));
					bean.setStatus(Integer.valueOf(listtemp.get(i).get("f_status")));
					bean.setCityName(listtemp.get(i).get("c_city_name"));
					bean.setDistanceStartTime(listtemp.get(i).get("distance_start_time"));
					bean.setCurrentTime(curretTime);
					
					// permiss_is_status is used twice: here as a boolean where only the value 1
					// counts, and again below as the captain status integer with a fallback of 0.
					// For "2" hasPermission becomes false while captainStatus becomes 2.
					int permiss_is_status = !g.a(listtemp.get(i).get("permiss_is_status")) ? Integer
							.valueOf(listtemp.get(i).get("permiss_is_status")) : 0;
					bean.setHasPermission(1 == permiss_is_status);
					
					// Set only when the key is present; otherwise the bean keeps whatever default
					// it has. "1" gives true and any other number gives false, and the same rule
					// applies to c_is_insurance.
					if (listtemp.get(i).get("c_is_clothes") != null) {
						bean.setClothes( 1 == (Integer.valueOf(listtemp.get(i).get("c_is_clothes"))));
					}
					if (listtemp.get(i).get("c_is_insurance") != null) {
						bean.setInsurance(1 == (Integer.valueOf(listtemp.get(i).get("c_is_insurance"))));
					}
					// Unlike the two flags above, this one is guarded by g.a rather than a null
					// check before being parsed and compared with 1.
					if (!g.a(listtemp.get(i).get("sign_is_status"))) {
						bean.setSigned(1 == (Integer.valueOf(listtemp.get(i).get("sign_is_status"))));
					}
					
					if (listtemp.get(i).get("f_participants") != null) {
						bean.setParticipants(Integer.valueOf(listtemp.get(i).get(
								"f_participants")));// 活动参与人数
					}
					if (listtemp.get(i).get("c_user_places") != null) {
						bean.setUserPlaces(Integer.valueOf(listtemp.get(i).get(
								"c_user_places")));
					}
					// Falls back to -1 rather than 0 when the g.a guard is true, so callers can
					// tell a missing member status apart from a reported 0.
					bean.setUserActivityStatus(!g.a(listtemp.get(i).get("user_activity_status")) ?
							Integer.valueOf(listtemp.get(i)
									.get("user_activity_status")) : -1);// 队员状态

					bean.setCaptainStatus(!g.a(listtemp.get(i).get(
							"permiss_is_status")) ? Integer.valueOf(listtemp
							.get(i).get("permiss_is_status")) : 0); // 活动队长状态
					// The fallback here is 1, not 0; findMyActivity and findActivityLiveList use
					// the same fallback for permiss_type.
					bean.setPermissType(!g.a(listtemp.get(i).get("permiss_type")) ? Integer
							.valueOf(listtemp.get(i).get("permiss_type")) : 1);

					// Parsed as a float; "12.5" gives 12.5f and the guarded case gives 0.0f.
					bean.setActivityLong(!g
							.a(listtemp.get(i).get("c_activity_long")) ? Float
							.valueOf(listtemp.get(i).get("c_activity_long"))
							: 0.0f);// 路程
					bean.setSignTimeStatus(!g.a(listtemp.get(i).get("is_a_sign_time")) ? Integer
							.valueOf(listtemp.get(i).get("is_a_sign_time")) : 0);
					// Each activity may carry its own nested "datalist" of participants, which is
					// a JSON string parsed with a second toMapList call. Only id and portrait are
					// copied into each UserBean. When the guard is true setUsers is never called
					// for that bean.
					if (!g.a(listtemp.get(i).get("datalist"))) {
						ArrayList<HashMap<String, String>> listtemp2 = jsonParser
								.toMapList(listtemp.get(i).get("datalist"));
						ArrayList<UserBean> users = new ArrayList<UserBean>();
						for (int j = 0; j < listtemp2.size(); j++) {
							UserBean user = new UserBean();
							user.setId(listtemp2.get(j).get("n_user_id"));
							user.setPortrait(listtemp2.get(j).get("c_user_portrait"));
							users.add(user);
							Logger.log("port==>." + listtemp2.get(j).get("c_user_portrait"));
						}
						bean.setUsers(users);
					}
					list.add(bean);
				}

				// Replaces the raw data only after every entry was converted, so a JSONException
				// thrown part way leaves the original data in place.
				response.setData(list);
			} catch (JSONException e) {
				// -2 marks a client-side parse failure, and the info text is replaced with the
				// localized app_error_pattern string so the UI can show it like a server message.
				response.setStatus(-2);
				response.setInfo(TApplication.appContext
						.getString(R.string.app_error_pattern));
				e.printStackTrace();
			}
		}
		return response;
	}

	/**
	 * Signs the current user up for an activity, optionally for a contact, and turns the returned
	 * order into an OrderBean for payment. The order comes either from the data on success or from
	 * the info string when the status is 60076; every other status is returned untouched.
	 */
	public final ResponseBean addSignup(String activity_id, // 活动id
			String contactid) {
		HashMap<String, String> param = AppUtils.createParams(
				"signupAction.addSignup");
		param.put("n_activity_id", activity_id);
		param.put("n_user_id", TApplication.dataManager.getId());
		// Marks this call as version 2 of the addSignup action; addSignupDetails sends the same
		// action name without this field.
		param.put("version", "2");
		// The contact id goes through AppUtils.putParam instead of a plain put, while the log line
		// just below is written only when the g.a guard on contactid is false.
		AppUtils.putParam(param, "n_contact_id", contactid);
		if(!g.a(contactid))
			Logger.log("requestRegistration=contactid=>>"+contactid);
		ResponseBean response = AppUtils.request(param);
		Logger.logWithTag("requestRegistration", response.toString());
		if (response.isSuccess()) {
			try {
				HashMap<String, String> hashMap = jsonParser.toMap(response
						.getData().toString());
				OrderBean trade = new OrderBean();
				trade.setMchId(hashMap.get("t_mch_id")); // 商户号
				trade.setAccount(hashMap.get("c_account")); // 商户账号
				trade.setQuantity(hashMap.get("c_quantity"));// 购买数量
				trade.setPayId(hashMap.get("n_pay_id"));// 交易单号
				trade.setProTitle(hashMap.get("c_pro_title")); // 活动名称
				trade.setProBody(hashMap.get("c_activity_expenditure_explain")); // 费用说明
				// The signed-up people count uses g.b as its guard and falls back to 1, so a
				// missing field is treated as a single participant; "3" gives 3.
				if (g.b(hashMap.get("c_sign_people_count"))) {
					trade.setSignPeopleCount(Integer.valueOf(hashMap
							.get("c_sign_people_count")));// 签到人数
				} else {
					trade.setSignPeopleCount(1);
				}
				// Price, insurance and expenditure are each parsed as a double with a fallback of
				// 0.0; for example "25.5" gives 25.5.
				trade.setProPrice(!g.a(hashMap.get("c_pro_price")) ? Double
						.valueOf(hashMap.get("c_pro_price")) : 0.0); // 活动费用
				trade.setInsurance(!g
						.a(hashMap.get("c_activity_insurance")) ? Double
						.valueOf(hashMap.get("c_activity_insurance")) : 0.0); // 保险
				trade.setExpenditure(!g.a(hashMap.get("c_activity_expenditure")) ? Double
						.valueOf(hashMap.get("c_activity_expenditure"))
						: 0.0); // 报名费用
				trade.setProPrice(!g.a(hashMap.get("c_pro_price")) ? Double
						.valueOf(hashMap.get("c_pro_price")) : 0.0); // 活动费用
				trade.setNotifyUrl(hashMap.get("t_notify_url")); // 回调地址
				trade.setPayOvertime(hashMap.get("c_pay_overtime")); // 支付超时

				trade.setValidityStatus(!g.a(hashMap.get("c_validity_status")) ? Integer
						.valueOf(hashMap.get("c_validity_status")) : 0); // 效验状态
				// c_time_create is parsed as a long, keeping the full numeric value the server
				// sends, and falls back to 0.
				trade.setTimeCreate(!g.a(hashMap.get("c_time_create")) ? Long
						.valueOf(hashMap.get("c_time_create")) : 0); // 创建时间
				trade.setStatus(!g.a(hashMap.get("c_status")) ? Integer
						.valueOf(hashMap.get("c_status")) : 0);
				trade.setUserId(hashMap.get("n_user_id"));
				trade.setActivityId(hashMap.get("n_activity_id"));
				// On success the data becomes the OrderBean and the status stays successful.
				response.setData(trade);
			} catch (JSONException e) {
				response.setStatus(-2);
				response.setInfo(TApplication.appContext
						.getString(R.string.app_error_pattern));
				e.printStackTrace();
			}
		} else if (response.getStatus() == 60076) { // 订单数据在返回信息中
			try {
				// If the info text is not valid JSON, the status becomes -2 and the info is
				// overwritten with the generic error message, so the 60076 code is lost.
				HashMap<String, String> hashMap = jsonParser.toMap(response
						.getInfo());
				OrderBean trade = new OrderBean();
				trade.setMchId(hashMap.get("t_mch_id")); // 商户号
				trade.setAccount(hashMap.get("c_account")); // 商户账号
				trade.setQuantity(hashMap.get("c_quantity"));// 购买数量
				trade.setPayId(hashMap.get("n_pay_id"));// 交易单号
				trade.setProTitle(hashMap.get("c_pro_title")); // 活动名称
				trade.setProBody(hashMap.get("c_activity_expenditure_explain")); // 费用说明
				if (g.b(hashMap.get("c_sign_people_count"))) {
					trade.setSignPeopleCount(Integer.valueOf(hashMap
							.get("c_sign_people_count")));// 签到人数
				} else {
					trade.setSignPeopleCount(1);
				}
				trade.setProPrice(!g.a(hashMap.get("c_pro_price")) ? Double
						.valueOf(hashMap.get("c_pro_price")) : 0.0); // 活动费用
				trade.setInsurance(!g
						.a(hashMap.get("c_activity_insurance")) ? Double
						.valueOf(hashMap.get("c_activity_insurance")) : 0.0); // 保险
				trade.setExpenditure(!g.a(hashMap.get("c_activity_expenditure")) ? Double
						.valueOf(hashMap.get("c_activity_expenditure"))
						: 0.0); // 报名费用
				trade.setProPrice(!g.a(hashMap.get("c_pro_price")) ? Double
						.valueOf(hashMap.get("c_pro_price")) : 0.0); // 活动费用
				trade.setNotifyUrl(hashMap.get("t_notify_url")); // 回调地址
				trade.setPayOvertime(hashMap.get("c_pay_overtime")); // 支付超时

				trade.setValidityStatus(!g.a(hashMap.get("c_validity_status")) ? Integer
						.valueOf(hashMap.get("c_validity_status")) : 0); // 效验状态
				trade.setTimeCreate(!g.a(hashMap.get("c_time_create")) ? Long
						.valueOf(hashMap.get("c_time_create")) : 0); // 创建时间
				trade.setStatus(!g.a(hashMap.get("c_status")) ? Integer
						.valueOf(hashMap.get("c_status")) : 0);
				// The remaining fields are copied exactly as in the success branch above, so both
				// paths hand back the same OrderBean shape.
				trade.setUserId(hashMap.get("n_user_id"));
				trade.setActivityId(hashMap.get("n_activity_id"));
				response.setData(trade);
			} catch (JSONException e) {
				response.setStatus(-2);
				response.setInfo(TApplication.appContext
						.getString(R.string.app_error_pattern));
				e.printStackTrace();
			}
		}

		return response;
	}

	/**
	 * Loads recorded track points for a user in an activity group and converts each entry of
	 * "datalist" into a TrackBean. The first argument is sent under the key c_status, as shown
	 * below.
	 */
	public final ResponseBean findUserFootprint(String user_no, // c_status
			String activity_id, // 活动id
			String group) {
		HashMap<String, String> param = AppUtils.createParams(
				"activityAction.findUserFootprint");
		param.put("c_status", user_no);
		// The user id always comes from the stored login, not from an argument.
		param.put("n_user_id", TApplication.dataManager.getId());
		param.put("n_activity_id", activity_id);
		param.put("n_group", group);

		ResponseBean response = AppUtils.request(param);
		Logger.logWithTag("requestFootPrint==>>", response.toString());
		if (response.isSuccess()) {
			try {
				ArrayList<TrackBean> list = new ArrayList<TrackBean>();
				Map<String, String> map = jsonParser.toMap(response.getData()
						.toString());
				ArrayList<HashMap<String, String>> listTemp = jsonParser
						.toMapList(map.get("datalist"));
				for (int i = 0; i < listTemp.size(); i++) {
					TrackBean bean = new TrackBean();
					// Longitude and latitude are each set only when their guard is false, so a
					// point with one missing coordinate still gets added with the other one filled
					// in.
					if (!g.a(listTemp.get(i).get("c_addr_longitude")))
						bean.setLongitude(Double.valueOf(listTemp.get(i).get(
								"c_addr_longitude")));
					if (!g.a(listTemp.get(i).get("c_addr_latitude")))
						bean.setLatitude(Double.valueOf(listTemp.get(i).get(
								"c_addr_latitude")));
					// The creation time is copied as the raw string; no date parsing happens here.
					bean.setCreateTime(listTemp.get(i).get("c_create_time"));
					list.add(bean);
				}
				// On success the data becomes an ArrayList of TrackBean in the same order as the
				// server list.
				response.setData(list);
			} catch (JSONException e) {
				response.setStatus(-2);
				response.setInfo(TApplication.appContext
						.getString(R.string.app_error_pattern));
				e.printStackTrace();
			}
		}
		return response;
	}

	/**
	 * 上传用户轨迹点，与 findUserFootprint 相对。trackJson 由 TrackBean.toUploadJson 生成，
	 * 含 c_status、n_user_id、n_activity_id、n_group 及 datalist 坐标。返回原样的响应。
	 */
	public final ResponseBean addUserFootprint(String trackJson) {
		// Uploads a prepared track payload; no other fields are added beyond what createParams
		// supplies.
		HashMap<String, String> param = AppUtils.createParams(
				"activityAction.addUserFootprint");
		// The whole payload travels as one string under the key json, so the request is only as
		// well-formed as trackJson itself.
		param.put("json", trackJson);
		ResponseBean response = AppUtils.request(param);
		Logger.logWithTag("uploadFootPrint==>>", response.toString());
		return response;
	}

	/**
	 * Sends the signup with personal details to the same signupAction.addSignup action used by
	 * addSignup. On success the data becomes just the c_number string from the reply.
	 */
	public final ResponseBean addSignupDetails(String activity_id, // 活动id
			String sex,
			String idcard,
			String middle,
			String realname,
			boolean sizeStatus,
			boolean insuranceStatus,
			String c_number) {
		HashMap<String, String> param = AppUtils.createParams(
				"signupAction.addSignup");
		param.put("n_activity_id", activity_id);
		param.put("n_user_id", TApplication.dataManager.getId());
		param.put("sex", sex);
		param.put("idcard", idcard);
		param.put("name", realname);
		// Booleans are sent as "1" or "0"; the size value in middle is sent only when sizeStatus
		// is true, so it is ignored otherwise.
		param.put("c_size_status", sizeStatus ? String.valueOf(1)
				: String.valueOf(0));
		if (sizeStatus)
			param.put("c_size", middle);
		// Likewise, c_number is sent as insuranceNumber only when insuranceStatus is true.
		param.put("insurance_status", insuranceStatus ? String.valueOf(1)
				: String.valueOf(0));
		if (insuranceStatus)
			param.put("insuranceNumber", c_number);
		ResponseBean response = AppUtils.request(param);
		if (response.isSuccess()) {
			try {
				// Uses String.valueOf on the data rather than toString, unlike most methods here.
				Map<String, String> map = jsonParser.toMap(String
						.valueOf(response.getData()));
				// The result replaces the whole data object, so callers receive a String rather
				// than a map or bean.
				response.setData(map.get("c_number"));
			} catch (JSONException e) {
				response.setStatus(-2);
				response.setInfo(TApplication.appContext
						.getString(R.string.app_error_pattern));
				e.printStackTrace();
			}
		}
		return response;
	}

	/**
	 * Loads the full detail of one activity into a single ActivitiesBean, including the registered
	 * users and the caller's team members. The user id is added only when logged in, as in
	 * findActivityList.
	 */
	public final ResponseBean getActivityInfo(String activity_id) { // 活动信息
		HashMap<String, String> param = AppUtils.createParams(
				"activityAction.getActivityInfo");
		// Requests version "2.0" of the detail action, while the list call sends "1.0".
		param.put("key", "2.0");
		param.put("n_activity_id", activity_id);
		if (TApplication.dataManager.isLogin()) {
			param.put("n_user_id", TApplication.dataManager.getId());
		}
		ResponseBean response = AppUtils.request(param);
		Logger.logWithTag("ActivitiesInfo", response.toString());
		if (response.isSuccess()) {
			try {
				Map<String, String> map = jsonParser.toMap(response.getData()
						.toString());
				ActivitiesBean activitiesBean = new ActivitiesBean();
				activitiesBean.setAddress(map.get("c_activity_addr")); // 活动地点
				// The review flag is copied only when the guard is false and is kept as the raw
				// string.
				if (!g.a(map.get("is_activity_review")))
					activitiesBean.setActivityReview(map.get("is_activity_review"));
				activitiesBean.setInformationId(map.get("n_information_id")); // 回顾编号
				activitiesBean
						.setActivityLong(!g.a(map.get("c_activity_long")) ? Float
								.valueOf(map.get("c_activity_long")) : 0.0f);// 活动距离
				activitiesBean.setEndTime(map.get("c_end_time")); // 结束时间
				activitiesBean.setTeamApply(map.get("c_is_team_apply")); // 是否允许组队
				activitiesBean.setActivityId(map.get("n_activity_id")); // 活动id
				activitiesBean.setIntroduce(map.get("c_activity_introduce")); // 活动简介
				activitiesBean.setTitle(map.get("c_titile")); // 活动标题
				// Optional numeric fields here are guarded by g.b and left unset when the guard is
				// false, rather than set to a fallback value.
				if (g.b(map.get("f_participants"))) {
					activitiesBean.setParticipants(Integer.valueOf(map.get("f_participants")));// 活动参与人数
				}
				activitiesBean.setSponsor(map.get("c_sponsor")); // 赞助商

				activitiesBean.setImageUrl(map.get("f_image_url")); // 图片
				if (g.b(map.get("c_user_places"))) {
					activitiesBean
							.setUserPlaces(Integer.valueOf(map.get("c_user_places")));// 剩余车位
				}
				activitiesBean.setSignEndTime(map.get("f_sign_end_time")); // 报名截止时间
				activitiesBean.setStartTime(map.get("c_start_time")); // 活动开始时间
				// f_entire is parsed as a float score, for example "4.5" gives 4.5f.
				if (g.b(map.get("f_entire")))
					activitiesBean.setScore(Float.valueOf(map.get("f_entire"))); // 综合评分

				if (g.b(map.get("f_status")))
					activitiesBean.setStatus(Integer.valueOf(map.get("f_status"))); // 活动状态
				if (g.b(map.get("c_is_clothes")))
					activitiesBean.setClothes(1 == (Integer.valueOf(map
							.get("c_is_clothes"))));
				if (g.b(map.get("c_is_insurance")))
					activitiesBean.setInsurance(1 == (Integer.valueOf(map
							.get("c_is_insurance"))));

				activitiesBean.setOrganizer(map.get("c_organizer")); // 主办方

				activitiesBean.setDisclaimer(map.get("c_disclaimer")); // 免责声明

				activitiesBean.setRallyPoint(map.get("c_rally_point")); // 集合地点
				activitiesBean.setRallyTime(map.get("c_rally_time")); // 集合时间
				activitiesBean.setMedia(map.get("c_media")); // 媒体
				activitiesBean.setTitleSponsor(map.get("c_title_sponsor")); // 冠名赞助
				activitiesBean.setBeverageSponsor(map.get("c_beverage_sponsor")); // 饮料赞助
				activitiesBean.setActivityIntroduce(map.get("c_activity_introduce")); // 活动简介
				activitiesBean.setSignStartTime(map.get("f_sign_start_time")); // 报名开始时间
				activitiesBean.setRiskInform(map.get("c_risk_inform")); // 风险提示

				// Expenditure and insurance fee fall back to 0.0, so a free activity and a missing
				// fee look the same to callers.
				activitiesBean.setExpenditure(!g.a(map
						.get("c_activity_expenditure")) ? Double
						.valueOf(map.get("c_activity_expenditure")) : 0.0); // 报名费用
				activitiesBean.setInsuranceFee(!g
						.a(map.get("c_activity_insurance")) ? Double
						.valueOf(map.get("c_activity_insurance")) : 0.0); // 报名保险
				activitiesBean.setExpenditureExplain(map.get("c_activity_expenditure_explain")); // 费用说明
				activitiesBean.setSuppliesInfo(map.get("c_supplies_info")); // 必备物质
				activitiesBean.setRoute(map.get("c_activity_route")); // 路线简介
				activitiesBean.setAkela(map.get("c_akela"));
				// Signed is true only when sign_is_status parses to 1; a guarded value counts as
				// 0, so "1" gives true and an absent field gives false.
				activitiesBean.setSigned(1 == (g.a(map.get("sign_is_status")) ? 0
						: Integer.valueOf(map.get("sign_is_status"))));// 是否报名成功
				activitiesBean
						.setSettingsUrl(!g.a(map.get("c_is_settings_url")) ? Integer
								.valueOf(map.get("c_is_settings_url")) : 0);
				
				// Only the boolean hasPermission is derived here; this detail call does not set
				// captainStatus.
				int permiss_is_status = !g.a(map.get("permiss_is_status"))? Integer.valueOf(map.get("permiss_is_status")) : 0;
				activitiesBean.setHasPermission(1 == permiss_is_status);
				
				// The users list is always set, empty when the server sends no datalist, unlike
				// findActivityList, which skips setUsers in that case.
				ArrayList<UserBean> users = new ArrayList<UserBean>();
				// This list is guarded by a plain null check, while team_data_list below uses g.a.
				if (map.get("datalist") != null) {
					ArrayList<HashMap<String, String>> listTemp2 = jsonParser
							.toMapList(map.get("datalist"));
					for (int i = 0; i < listTemp2.size(); i++) {
						UserBean user = new UserBean();
						user.setId(listTemp2.get(i).get("n_user_id"));
						user.setPortrait(listTemp2.get(i).get("c_user_portrait"));
						user.setName(listTemp2.get(i).get("c_user_name"));
						user.setUserNo(listTemp2.get(i).get("c_user_no"));
						users.add(user);
					}
				}
				activitiesBean.setUsers(users);

				ArrayList<UserBean> usersteam = new ArrayList<UserBean>();
				// Team members come from a separate field and are kept apart from the general
				// users list.
				if (!g.a(map.get("team_data_list"))) {
					ArrayList<HashMap<String, String>> teammap = jsonParser
							.toMapList(map.get("team_data_list"));
					Logger.log("team_data_list======>>"+teammap.size());
					for (int j = 0; j < teammap.size(); j++) {
						UserBean user = new UserBean();
						user.setId(teammap.get(j).get("n_user_id"));
						user.setPortrait(teammap.get(j).get("c_user_portrait"));
						// For team members the name comes from c_user_nick, whereas the users list
						// above takes c_user_name; c_card_type, c_number and c_user_card are
						// copied only here.
						user.setName(teammap.get(j).get("c_user_nick"));
						user.setUserNo(teammap.get(j).get("c_user_no"));
						user.setCardType(teammap.get(j).get("c_card_type"));
						user.setNumber(teammap.get(j).get("c_number"));
						user.setIdcardOriginal(teammap.get(j).get("c_user_card"));
						usersteam.add(user);
					}
				}
				activitiesBean.setTeamUsers(usersteam);
				
				// The sign-time status falls back to 0 when its guard is true, matching
				// findActivityList.
				activitiesBean.setSignTimeStatus(!g.a(map.get("is_a_sign_time")) ? Integer
						.valueOf(map.get("is_a_sign_time")) : 0);

				// On success the data is one ActivitiesBean rather than a list.
				response.setData(activitiesBean);

			} catch (JSONException e) {
				response.setStatus(-2);
				response.setInfo(TApplication.appContext
						.getString(R.string.app_error_pattern));
				e.printStackTrace();
			}
		}
		return response;
	}

	/**
	 * Pages through the current user's own activities, ten per page, filtered by the c_type value
	 * passed in. Each entry of "datalist" becomes an ActivitiesBean.
	 */
	public final ResponseBean findMyActivity(String pageNumber,// 分页
			String type) {
		HashMap<String, String> param = AppUtils.createParams(
				"signupAction.findMyActivity");
		param.put("n_user_id", TApplication.dataManager.getId());
		param.put("numPerPage", String.valueOf(10));
		param.put("pageNum", pageNumber);
		param.put("c_type", type);

		ResponseBean response = AppUtils.request(param);
		Logger.logWithTag("mine",pageNumber + "  " + response.toString());
		if (response.isSuccess()) {
			try {
				Map<String, String> map = jsonParser.toMap(String
						.valueOf(response.getData()));
				String curretTime = map.get("current_time");
				ArrayList<HashMap<String, String>> listtemp = jsonParser
						.toMapList(String.valueOf(map.get("datalist")));
				ArrayList<ActivitiesBean> list = new ArrayList<ActivitiesBean>();
				for (int i = 0; i < listtemp.size(); i++) {
					ActivitiesBean bean = new ActivitiesBean();
					bean.setActivityId(listtemp.get(i).get("n_activity_id"));
					bean.setSwitch(listtemp.get(i).get("c_receive_status")); // 领取状态
					bean.setImageUrl(listtemp.get(i).get("f_image_url"));
					bean.setTitle(listtemp.get(i).get("c_titile"));
					bean.setNumber(listtemp.get(i).get("c_number"));
					bean.setStartTime(listtemp.get(i).get("c_start_time"));
					bean.setStatus(Integer.valueOf(listtemp.get(i).get("f_status")));

					bean.setActivityId(listtemp.get(i).get("n_activity_id")); // 活动id
					bean.setApplyType(listtemp.get(i).get("c_apply_type"));
					// As in findActivityList, the one top-level current_time is copied into each
					// bean.
					bean.setCurrentTime(curretTime);
					// Start distance, review id, review flag and help phone are set only when
					// their guard is false, so absent values leave the bean's defaults in place.
					if (!g.a(listtemp.get(i).get(
							"distance_start_time")))
						bean.setDistanceStartTime(listtemp.get(i).get("distance_start_time")); // 距离开始时间
					if (!g.a(listtemp.get(i).get("n_information_id")))
						bean.setInformationId(listtemp.get(i).get("n_information_id")); // 回顾编号
					if (listtemp.get(i).get("f_participants") != null) {
						bean.setParticipants(Integer.valueOf(listtemp.get(i).get(
								"f_participants")));// 活动参与人数
					}
					// The member status falls back to -1, the same convention used in
					// findActivityList.
					bean.setUserActivityStatus(!g.a(listtemp.get(i).get("user_activity_status")) ? Integer.valueOf(listtemp.get(i).get("user_activity_status")) : -1);// 队员状态
					// The volunteer flag the on-site page reads comes from is_activity_volunteers.
					bean.setIsActivityVolunteer(!g.a(listtemp.get(i).get("is_activity_volunteers")) ? Integer.valueOf(listtemp.get(i).get("is_activity_volunteers")) : 0); // 活动队长状态
					// Signed is forced true for every entry, without reading sign_is_status as the
					// other list calls do.
					bean.setSigned(true); // 报名状态
					// Permission type falls back to 1 and distance to 0.0f, matching
					// findActivityList.
					bean.setPermissType(!g.a(listtemp.get(i).get("permiss_type")) ? Integer.valueOf(listtemp.get(i).get("permiss_type")) : 1);
					bean.setActivityLong(!g
							.a(listtemp.get(i).get("c_activity_long")) ? Float.valueOf(listtemp.get(i).get("c_activity_long")) : 0.0f);
					if (!g.a(listtemp.get(i).get("is_activity_review")))
						bean.setActivityReview(listtemp.get(i).get("is_activity_review"));
					if (!g.a(listtemp.get(i).get("c_help_phone")))
						bean.setHelpPhone(listtemp.get(i).get("c_help_phone"));
					bean.setTeamApply(listtemp.get(i).get("c_is_team_apply")); // 是否允许组队
					list.add(bean);
				}

				response.setData(list);
			} catch (JSONException e) {
				response.setStatus(-2);
				response.setInfo(TApplication.appContext
						.getString(R.string.app_error_pattern));
				e.printStackTrace();
			}

		}
		return response;
	}

	/**
	 * Lists the participants of an activity by user type and a free conditions string, ten per
	 * page, and turns each entry into a UserBean with contact and kit details.
	 */
	public final ResponseBean findUsers(String activity_id,// id
			String u_type,
			String pageNumber,// 当前分页
			String conditions) {
		HashMap<String, String> param = AppUtils.createParams(
				"signupAction.findUsers");
		param.put("n_activity_id", activity_id);
		param.put("user_type", u_type);
		param.put("numPerPage", String.valueOf(10));
		param.put("pageNum", pageNumber);
		param.put("conditions", conditions);
		param.put("version", "2");
		ResponseBean response = AppUtils.request(param);
		// Logs the request arguments before the response, which helps match a result to its
		// filter.
		Logger.logWithTag("param", activity_id + "||" + u_type + "||"
				+ conditions);
		Logger.logWithTag("userlist", response.toString());
		if (response.isSuccess()) {
			try {
				Map<String, String> map = jsonParser.toMap(response.getData()
						.toString());
				ArrayList<HashMap<String, String>> listtemp = jsonParser
						.toMapList(map.get("datalist"));
				ArrayList<UserBean> list = new ArrayList<UserBean>();
				for (int i = 0; i < listtemp.size(); i++) {
					UserBean bean = new UserBean();
					bean.setNumber(listtemp.get(i).get("c_number"));
					bean.setId(listtemp.get(i).get("n_user_id"));
					bean.setName(listtemp.get(i).get("c_user_name"));
					bean.setPhone(listtemp.get(i).get("c_user_phone"));// 电话
					bean.setIdcardOriginal(listtemp.get(i).get("c_user_idcard"));// 身份证
					bean.setPortrait(listtemp.get(i).get("c_user_portrait"));

					bean.setUserNo(listtemp.get(i).get("c_user_no"));

					String sex = listtemp.get(i).get("c_user_sex");
					// Sex maps to 1 only when the field parses to 1; any other number or a guarded
					// value gives 0. For example "2" gives 0.
					bean.setSex(!g.a(sex) ? 1 == Integer.valueOf(sex) ? 1
							: 0 : 0);
					String size = listtemp.get(i).get("c_size");
					// Size and frog type are parsed as integers with a fallback of 0.
					bean.setSize(!g.a(size) ? Integer.valueOf(size) : 0);
					String frogType = listtemp.get(i).get("c_user_frog_type");
					bean.setFrogType(!g.a(frogType) ? Integer.valueOf(frogType) : 0);
					list.add(bean);
				}
				response.setData(list);
			} catch (JSONException e) {
				response.setStatus(-2);
				response.setInfo(TApplication.appContext
						.getString(R.string.app_error_pattern));
				e.printStackTrace();
			}
		}
		return response;
	}

	/**
	 * Fetches counts for one participation id and hands them back as a raw string map without bean
	 * conversion.
	 */
	public final ResponseBean userSignupCount(String participate_id) {
		HashMap<String, String> param = AppUtils.createParams(
				"signupAction.userSignupCount");
		param.put("n_participate_id", participate_id);

		ResponseBean response = AppUtils.request(param);
		if (response.isSuccess()) {
			try {
				Map<String, String> map = jsonParser.toMap(response.getData()
						.toString());
				// On success the data becomes the Map itself, so callers read the server's keys
				// directly.
				response.setData(map);
			} catch (JSONException e) {
				// In this method a JSONException only prints the trace; the status and the raw
				// data stay as received.
				e.printStackTrace();
			}
		}
		return response;
	}

	/**
	 * Pages through the current user's orders, ten per page, filtered by top-up type. Each row
	 * becomes an OrderBean whose fields depend on that row's own c_topup_type.
	 */
	public final ResponseBean findOrderList(String pageNumber,
			String topup_type) {
		HashMap<String, String> param = AppUtils.createParams(
				"payAction.findOrderList");
		param.put("n_user_id", TApplication.dataManager.getId());
		param.put("numPerPage", String.valueOf(10));
		param.put("pageNum", pageNumber);

		param.put("c_topup_type", topup_type);
		ResponseBean response = AppUtils.request(param);
		Logger.logWithTag("orderlist", TApplication.dataManager.getId()
				+ response.toString());
		if (response.isSuccess()) {
			try {
				Map<String, String> map = jsonParser.toMap(response.getData()
						.toString());
				ArrayList<HashMap<String, String>> listtemp = jsonParser
						.toMapList(map.get("datalist"));
				ArrayList<OrderBean> list = new ArrayList<OrderBean>();
				for (int i = 0; i < listtemp.size(); i++) {
					OrderBean bean = new OrderBean();
					String c_topup_type = listtemp.get(i).get("c_topup_type");
					// The signed-up people count falls back to 1 when g.b rejects the field, as in
					// addSignup.
					int size=g.b(listtemp.get(i).get("c_sign_people_count")) ? Integer.valueOf(listtemp.get(i).get("c_sign_people_count")) : 1;
					bean.setSignPeopleCount(size);//报名人数
					bean.setTopupType(c_topup_type);
					// "1" rows are frog-config orders with a float price, "2" rows are goods
					// orders with an image and total fee, and every other value, including null,
					// is read as an activity order with insurance, expenditure and activity id.
					if ("1".equals(c_topup_type)) {
						bean.setFrogToObj(listtemp.get(i).get("c_frog_to_obj"));
						bean.setProTitle(listtemp.get(i).get("c_order_form_title"));
						bean.setProBody(listtemp.get(i).get("c_order_form_describe"));
						// Parsed as a float with a fallback of 0, while other prices in this
						// method are doubles.
						bean.setOrderFormPrice(g.b(listtemp.get(i).get("c_order_form_price")) ? Float.valueOf(listtemp.get(i).get("c_order_form_price")) : 0);
						bean.setFrogConfigId(listtemp.get(i).get("n_frog_config_id"));
					} else if ("2".equals(c_topup_type)) {
						bean.setGoodsImage(listtemp.get(i).get("c_goods_main_img"));// 商品图片
						bean.setTotalFee(listtemp.get(i).get("c_total_fee"));
						bean.setGoodsTitle(listtemp.get(i).get("c_pro_title"));
					} else {
						bean.setTitle(listtemp.get(i).get("c_titile"));
						bean.setProTitle(listtemp.get(i).get("c_pro_title"));
						bean.setProBody(listtemp.get(i).get("c_pro_body"));
						bean.setInsurance(!g.a(listtemp.get(i).get(
								"c_activity_insurance")) ? Double
							.valueOf(listtemp.get(i).get("c_activity_insurance")) : 0.0);
						bean.setExpenditure(!g.a(listtemp.get(i).get(
								"c_activity_expenditure")) ? Double
							.valueOf(listtemp.get(i).get("c_activity_expenditure")) : 0.0);
						bean.setActivityId(listtemp.get(i).get("n_activity_id")); // 活动id
					}
					// These fields are copied for every row whatever its top-up type.
					bean.setProPrice(!g.a(listtemp.get(i).get("c_pro_price")) ? Double
										.valueOf(listtemp.get(i).get("c_pro_price")): 0.0);
					bean.setQuantity(listtemp.get(i).get("c_quantity"));
					bean.setPayId(listtemp.get(i).get("n_pay_id"));
					bean.setPayNumber(listtemp.get(i).get("c_pay_number"));
					// Status fields fall back to 0 and the creation time to 0L when their guard is
					// true.
					bean.setValidityStatus(!g.a(listtemp.get(i).get("c_validity_status")) ? Integer
							.valueOf(listtemp.get(i).get("c_validity_status"))
							: 0); // 效验状态
					bean.setTimeCreate(!g.a(listtemp.get(i).get("c_time_create")) ? Long
							.valueOf(listtemp.get(i).get("c_time_create")) : 0); // 创建时间
					bean.setStatus(!g.a(listtemp.get(i).get("c_status")) ? Integer
							.valueOf(listtemp.get(i).get("c_status")) : 0);
					bean.setUserId(listtemp.get(i).get("n_user_id"));
					list.add(bean);

				}
				response.setData(list);
			} catch (JSONException e) {
				response.setStatus(-2);
				response.setInfo(TApplication.appContext
						.getString(R.string.app_error_pattern));
				e.printStackTrace();
			}

		}
		return response;
	}

	/**
	 * Fetches the merchant details for one order in the given type and returns them as an
	 * OrderBean.
	 */
	public final ResponseBean getMerchantsInfo(String n_pay_id, String type) {
		HashMap<String, String> param = AppUtils.createParams(
				"payAction.getMerchantsInfo");
		param.put("n_pay_id", n_pay_id); // 订单
		param.put("type", type);
		ResponseBean response = AppUtils.request(param);
		Logger.logWithTag("requestMerchantsInfo", response.toString());
		if (response.isSuccess()) {
			try {
				Map<String, String> map = jsonParser.toMap(response.getData()
						.toString());
				OrderBean bean = new OrderBean();
				bean.setAccount(map.get("c_account"));
				// The keys differ from addSignup: the creation time comes from c_create_time and
				// the merchant id from c_mch_id rather than t_mch_id.
				bean.setTimeCreate(!g.a(map.get("c_create_time")) ? Long
						.valueOf(map.get("c_create_time")) : 0);
				bean.setMchId(map.get("c_mch_id"));
				bean.setNotifyUrl(map.get("c_notify_url"));
				bean.setPayOvertime(map.get("c_pay_overtime"));
				// c_status is stored as the validity status, not as the order status.
				bean.setValidityStatus(!g.a(map.get("c_status")) ? Integer
						.valueOf(map.get("c_status")) : 0);
				bean.setType(map.get("c_type"));
				// The app id is copied only here, which callers may need when starting a payment
				// with this merchant.
				bean.setAppId(map.get("c_appid"));
				response.setData(bean);
			} catch (JSONException e) {
				response.setStatus(-2);
				response.setInfo(TApplication.appContext
						.getString(R.string.app_error_pattern));
				e.printStackTrace();
			}

		}
		return response;
	}

	/**
	 * Lists activity reviews, ten per page, as ActivitiesBean summaries with title, cover image
	 * and counts.
	 */
	public final ResponseBean findActivityReviews(String pageNumber) {
		HashMap<String, String> param = AppUtils.createParams(
				"activityAction.findActivityReviews");
		param.put("key", "1.0");
		param.put("numPerPage", "10");
		param.put("pageNum", pageNumber);

		ResponseBean response = AppUtils.request(param);
		Logger.logWithTag("requestActivitiesReview==〉〉", response.toString());
		if (response.isSuccess()) {
			try {
				Map<String, String> map = jsonParser.toMap(response.getData()
						.toString());
				ArrayList<HashMap<String, String>> listTemp = jsonParser
						.toMapList(map.get("datalist"));
				ArrayList<ActivitiesBean> list = new ArrayList<ActivitiesBean>();
				for (int i = 0; i < listTemp.size(); i++) {
					ActivitiesBean bean = new ActivitiesBean();
					bean.setActivityId(listTemp.get(i).get("n_activity_id")); // 活动id
					bean.setInformationId(listTemp.get(i).get("n_information_id"));
					// Title and image come from the review's own information fields, not from the
					// activity's c_titile.
					bean.setTitle(listTemp.get(i).get("c_information_title"));
					bean.setImageUrl(listTemp.get(i).get("c_infomation_title_img"));
					// Participants, comments and praises each fall back to 0 when their guard is
					// true.
					bean.setParticipants(!g.a(listTemp.get(i).get("f_participants")) ? Integer
							.valueOf(listTemp.get(i).get("f_participants")) : 0);
					bean.setCommentCount(!g.a(listTemp.get(i).get("c_information_comment_num")) ? Integer
							.valueOf(listTemp.get(i).get("c_information_comment_num"))
							: 0);
					bean.setPraiseCount(!g.a(listTemp.get(i).get("c_information_praise_num")) ? Integer
							.valueOf(listTemp.get(i).get("c_information_praise_num"))
							: 0);
					list.add(bean);
				}
				response.setData(list);
			} catch (JSONException e) {
				response.setStatus(-2);
				response.setInfo(TApplication.appContext
						.getString(R.string.app_error_pattern));
				e.printStackTrace();
			}
		}
		return response;
	}

	/**
	 * Reports a payment state for an order, sending state as c_type, and returns either a coin
	 * count or activity details depending on the reply.
	 */
	public final ResponseBean updatePayInfo(String n_pay_id, String state) {
		HashMap<String, String> param = AppUtils.createParams(
				"payAction.updatePayInfo");
		param.put("n_pay_id", n_pay_id);
		param.put("c_type", state);

		ResponseBean response = AppUtils.request(param);
		Logger.logWithTag("updatePayInfo", response.toString());
		if (response.isSuccess()) {
			try {
				Map<String, String> map = jsonParser.toMap(response.getData()
						.toString());
				ActivitiesBean bean = new ActivitiesBean();
				// Three outcomes: a non-empty map with a c_frogcoin_count that passes g.b makes
				// the data that string; a non-empty map without it makes the data an
				// ActivitiesBean with title, start time and number; an empty or null map sets the
				// data to null. Callers must check the data's type.
				if (map != null && map.size() > 0) {
					if (g.b(map.get("c_frogcoin_count"))) {
						response.setData(map.get("c_frogcoin_count")); // 青蛙币
					} else {
						bean.setTitle(map.get("c_titile")); // 标题
						bean.setStartTime(map.get("c_start_time")); // 开始
						bean.setNumber(map.get("c_number"));
						response.setData(bean);
					}
				} else {
					response.setData(null);
				}
			} catch (JSONException e) {
				response.setStatus(-2);
				response.setInfo(TApplication.appContext
						.getString(R.string.app_error_pattern));
				e.printStackTrace();
			}

		}
		return response;
	}

	/**
	 * Loads one review in detail for the current user, identified by their user number rather than
	 * their id.
	 */
	public final ResponseBean findActivityReview(String infomation_id) {
		HashMap<String, String> param = AppUtils.createParams(
				"activityAction.findActivityReview");
		param.put("n_information_id", infomation_id);
		param.put("c_user_no", TApplication.dataManager.getUserNo());
		ResponseBean response = AppUtils.request(param);
		Logger.logWithTag("requestReviewInfo==>>", response.toString());
		if (response.isSuccess()) {
			try {
				Map<String, String> map = jsonParser.toMap(response.getData()
						.toString());
				ActivitiesBean bean = new ActivitiesBean();
				bean.setActivityId(map.get("n_activity_id")); // 活动id
				// The same c_create_time value is stored as both the start time here and the end
				// time below.
				bean.setStartTime(map.get("c_create_time"));
				bean.setImageUrl(map.get("c_infomation_title_img"));
				bean.setCommentCount(Integer.valueOf(map.get("c_information_comment_num")));// 评论数
				bean.setIntroduce(map.get("c_information_content"));
				bean.setContentImage(map.get("c_information_content_img"));
				bean.setPraiseCount(Integer.valueOf(map.get("c_information_praise_num")));// 点赞数
				// The praised flag is kept as the raw string from c_information_is_parise.
				bean.setPraised(map.get("c_information_is_parise"));
				// 活动总结
				bean.setSummary(map.get("c_information_summary"));
				bean.setTitle(map.get("c_information_title"));
				bean.setVisitCount(Integer.valueOf(map.get("c_informtion_visit")));// 回顾浏览次数

				bean.setEndTime(map.get("c_create_time"));// 创建时间

				// The settings-url flag falls back to 0, as in getActivityInfo.
				bean.setSettingsUrl(!g.a(map.get("c_is_settings_url")) ? Integer
						.valueOf(map.get("c_is_settings_url")) : 0);

				// Participants are set only when the guard is false; the other counts in this
				// method are parsed without a guard.
				if (!g.a(map.get("f_participants")))
					bean.setParticipants(Integer.valueOf(map.get("f_participants"))); // 参与人数

				response.setData(bean);
			} catch (JSONException e) {
				response.setStatus(-2);
				response.setInfo(TApplication.appContext
						.getString(R.string.app_error_pattern));
				e.printStackTrace();
			}

		}
		return response;
	}

	/**
	 * Pages through the comments on one review, ten per page, and maps each into an
	 * ActivityAddressBean with content, time and author details.
	 */
	public final ResponseBean findActivityReviewComments(String infomation_id,// id
			String pageNumber) {// 当前页
		HashMap<String, String> param = AppUtils.createParams(
				"activityAction.findActivityReviewComments");
		param.put("n_information_id", infomation_id);
		param.put("numPerPage", "10");
		param.put("pageNum", pageNumber);

		ResponseBean response = AppUtils.request(param);
		Logger.logWithTag("requestReviewCommentList==>>", response.toString());
		if (response.isSuccess()) {
			try {
				Map<String, String> map = jsonParser.toMap(response.getData()
						.toString());
				ArrayList<HashMap<String, String>> listtemp = jsonParser
						.toMapList(map.get("datalist"));
				ArrayList<ActivityAddressBean> list = new ArrayList<ActivityAddressBean>();
				for (int i = 0; i < listtemp.size(); i++) {
					ActivityAddressBean bean = new ActivityAddressBean();
					listtemp.get(i).get("n_information_comment_id");// 评论编号
					listtemp.get(i).get("c_information_comment_c_user_no");
					// The server spells the key c_information_comment_conent, so it must be
					// matched exactly as written here.
					bean.setContent(listtemp.get(i).get("c_information_comment_conent"));
					bean.setCreateTime(listtemp.get(i).get("c_information_comment_create_time"));
					bean.setAccount(listtemp.get(i).get("c_user_accounts"));
					bean.setUserName(listtemp.get(i).get("c_user_name"));
					bean.setNick(listtemp.get(i).get("c_user_nick")); // 用户昵称
					bean.setPortrait(listtemp.get(i).get("c_user_portrait")); // 用户头像
					listtemp.get(i).get("n_information_id"); // 回顾编号
					list.add(bean);

				}
				// On success the data becomes an ArrayList of ActivityAddressBean in server order.
				response.setData(list);
			} catch (JSONException e) {
				response.setStatus(-2);
				response.setInfo(TApplication.appContext
						.getString(R.string.app_error_pattern));
				e.printStackTrace();
			}
		}

		return response;
	}

	/**
	 * Uploads one local file for the current user through AppUtils.upload and returns the stored
	 * file URL.
	 */
	public final ResponseBean uploadFile(String path) {
		HashMap<String, String> param = AppUtils.createParams(
				"fileAction.upload");
		param.put("key", "1.0");
		param.put("param", "0");
		param.put("n_user_id", TApplication.dataManager.getId());
		HashMap<String, File> fileParam = new HashMap<String, File>();
		// The file is sent under the part name uploadFile; the path is wrapped in a File as given.
		fileParam.put("uploadFile", new File(path));

		ResponseBean response = AppUtils.upload(param, fileParam);
		Logger.logWithTag("uploadFile==>>", response.toString());
		if (response.isSuccess()) {
			try {
				Map<String, String> map = jsonParser.toMap(String
						.valueOf(response.getData()));
				// On success the data becomes the uploadFileURL string from the reply.
				response.setData(map.get("uploadFileURL"));
			} catch (JSONException e) {
				response.setStatus(-2);
				response.setInfo(TApplication.appContext
						.getString(R.string.app_error_pattern));
				e.printStackTrace();
			}
		}
		return response;
	}

	/**
	 * Posts a comment on a review as the current user. On success it returns a locally built
	 * ActivityAddressBean rather than one read from the server.
	 */
	public final ResponseBean addActivityReviewComments(String information_id,
			String content) { // 内容
		HashMap<String, String> param = AppUtils.createParams(
				"activityAction.addActivityReviewComments");
		param.put("n_information_id", information_id);
		param.put("c_information_comment_c_user_no",
				TApplication.dataManager.getUserNo());
		param.put("c_information_comment_conent", content);

		ResponseBean response = AppUtils.request(param);
		if (response.isSuccess()) {
			try {
				ActivityAddressBean bean = new ActivityAddressBean();
				// The reply is still parsed, so data that is not valid JSON sets status -2 even
				// though the comment was accepted by the server.
				Map<String, String> map = jsonParser.toMap(response.getData()
						.toString());
				map.get("n_information_comment_id");

				TApplication.dataManager.getUserNo();
				bean.setContent(content); // 评论内容
				// The time is the device's current milliseconds as a string, not a server
				// timestamp, so it can differ from what a later reload shows.
				bean.setCreateTime(String.valueOf(System.currentTimeMillis())); // 评论时间
				// Account, names and portrait come from the stored login, matching the fields
				// findActivityReviewComments fills for server comments.
				bean.setAccount(TApplication.dataManager.getAccount());
				bean.setUserName(TApplication.dataManager.getName());
				bean.setNick(TApplication.dataManager.getNickname()); // 昵称
				bean.setPortrait(TApplication.dataManager.getPortrait()); // 头像
				response.setData(bean);
			} catch (JSONException e) {
				response.setStatus(-2);
				response.setInfo(TApplication.appContext
						.getString(R.string.app_error_pattern));
				e.printStackTrace();
			}
		}

		return response;
	}

	/**
	 * Praises a review as the current user. Only the status matters to the caller; the data is
	 * left as the server sent it.
	 */
	public final ResponseBean addActivityReviewPraise(String information_id) {
		HashMap<String, String> param = AppUtils.createParams(
				"activityAction.addActivityReviewPraise");
		param.put("n_information_id", information_id);
		param.put("c_user_no", TApplication.dataManager.getUserNo());
		ResponseBean response = AppUtils.request(param);
		Logger.logWithTag("addActivityReviewPraise==>>", response.toString());
		return response;
	}

	/**
	 * Lists the members of the current user's signup group for one activity as UserBeans. The
	 * action name getGroupSignuList is sent exactly as written.
	 */
	public final ResponseBean getGroupSignupList(String activity_id) {
		HashMap<String, String> param = AppUtils.createParams(
				"signupAction.getGroupSignuList");
		param.put("n_activity_id", activity_id);
		param.put("n_user_id", TApplication.dataManager.getId());

		ResponseBean response = AppUtils.request(param);
		Logger.log("requestMySignTeam==>>"+response.toString());
		if (response.isSuccess()) {
			try {
				ArrayList<UserBean> users = new ArrayList<UserBean>();
				Map<String, String> map = jsonParser.toMap(response.getData()
						.toString());
				ArrayList<HashMap<String, String>> listtemp = jsonParser
						.toMapList(map.get("datalist"));
				for (int i = 0; i < listtemp.size(); i++) {
					UserBean bean = new UserBean();
					bean.setUserNo(listtemp.get(i).get("c_user_no"));
					bean.setPortrait(listtemp.get(i).get("c_user_portrait"));
					bean.setNumber(listtemp.get(i).get("c_number"));
					// The display name comes from c_user_nick, as for team members in
					// getActivityInfo.
					bean.setName(listtemp.get(i).get("c_user_nick"));
					users.add(bean);
				}
				response.setData(users);
			} catch (JSONException e) {
				response.setStatus(-2);
				response.setInfo(TApplication.appContext
						.getString(R.string.app_error_pattern));
				e.printStackTrace();
			}
		}
		return response;
	}

	/**
	 * Pages through the activities available for live updates for the given user number, ten per
	 * page, as ActivitiesBeans with live-specific fields.
	 */
	public final ResponseBean findActivityLiveList(String c_user_no,// 用户c_user_no
			String pageNumber) { // 当前页
		HashMap<String, String> param = AppUtils.createParams(
				"activityAction.findActivityLiveList");
		param.put("key", "1.0");
		param.put("c_user_no", c_user_no);
		param.put("numPerPage", String.valueOf(10));
		param.put("pageNum", pageNumber);

		ResponseBean response = AppUtils.request(param);
		Logger.logWithTag("requestActivitiesLiveList==>>", response.toString());
		if (response.isSuccess()) {
			try {
				Map<String, String> map = jsonParser.toMap(response.getData()
						.toString());
				ArrayList<HashMap<String, String>> listtemp = jsonParser
						.toMapList(map.get("datalist"));
				ArrayList<ActivitiesBean> list = new ArrayList<ActivitiesBean>();
				for (int i = 0; i < listtemp.size(); i++) {
					ActivitiesBean bean = new ActivitiesBean();
					bean.setActivityId(listtemp.get(i).get("n_activity_id")); // 活动id

					bean.setTitle(listtemp.get(i).get("c_titile"));
					bean.setCityName(listtemp.get(i).get("c_city_name"));
					bean.setEndTime(listtemp.get(i).get("c_end_time"));
					// Every bean starts unselected, so any selection state kept by callers begins
					// empty for each page.
					bean.setSelected(false);
					// Signed comes from c_is_signup here instead of sign_is_status used by the
					// other list calls.
					if (!g.a(listtemp.get(i).get("c_is_signup")))
						bean.setSigned(1 == (Integer.valueOf(listtemp.get(i).get("c_is_signup"))));
					
					int permiss_is_status = !g.a(listtemp.get(i).get("permiss_is_status"))? Integer.valueOf(listtemp.get(i).get("permiss_is_status")) : 0;
					bean.setHasPermission(1 == permiss_is_status);
					
					bean.setPermissType(!g.a(listtemp.get(i).get("permiss_type")) ? Integer.valueOf(listtemp.get(i).get("permiss_type")) : 1);
					bean.setNumber(listtemp.get(i).get("c_number"));
					bean.setHelpPhone(listtemp.get(i).get("c_help_phone"));
					// Clothes, insurance, places and participants are set only when their keys are
					// present, as in findActivityList.
					if (listtemp.get(i).get("c_is_clothes") != null) {
						bean.setClothes(1 == Integer.valueOf(listtemp.get(i).get("c_is_clothes")));
					}
					if (listtemp.get(i).get("c_is_insurance") != null) {
						bean.setInsurance(1 == Integer.valueOf(listtemp.get(i).get("c_is_insurance")));
					}

					bean.setStartTime(listtemp.get(i).get("c_start_time"));
					bean.setActivityLong(!g
							.a(listtemp.get(i).get("c_activity_long")) ? Float
							.valueOf(listtemp.get(i).get("c_activity_long"))
							: 0.0f);// 路程
					if (listtemp.get(i).get("c_user_places") != null) {
						bean.setUserPlaces(Integer.valueOf(listtemp.get(i).get(
								"c_user_places")));
					}
					if (listtemp.get(i).get("f_participants") != null) {
						bean.setParticipants(Integer.valueOf(listtemp.get(i).get(
								"f_participants")));// 活动参与人数
					}
					bean.setStatus(Integer.valueOf(listtemp.get(i).get("f_status")));
					bean.setImageUrl(listtemp.get(i).get("f_image_url"));
					bean.setSwitch(listtemp.get(i).get("c_receive_status")); // 领取状态
					// The comment count falls back to 0 and is read from c_count.
					bean.setCommentCount(!g.a(listtemp.get(i).get("c_count")) ? Integer
							.valueOf(listtemp.get(i).get("c_count")) : 0); // 评论数量
					list.add(bean);

				}
				response.setData(list);
			} catch (JSONException e) {
				response.setStatus(-2);
				response.setInfo(TApplication.appContext
						.getString(R.string.app_error_pattern));
				e.printStackTrace();
			}

		}
		return response;
	}

	/**
	 * Sends a change to one signup; every id comes from the arguments and the response is returned
	 * unparsed.
	 */
	public static ResponseBean updateUserSignup(final String n_activity_id,
			String c_number,
			String pId,
			String operation) {
		HashMap<String, String> param = AppUtils.createParams(
				"signupAction.updateUserSignup");
		param.put("n_activity_id", n_activity_id);
		param.put("c_number", c_number);
		param.put("n_participate_id", pId);
		param.put("operation", operation);

		ResponseBean response = AppUtils.request(param);
		return response;
	}

	/**
	 * Cancels a signup for the given user and optional contact, with the user id taken from the
	 * argument instead of the stored login. The contact id goes through AppUtils.putParam as in
	 * addSignup.
	 */
	public static ResponseBean cancelSignup(String activity_id, String user_id,
			String contact_id) {
		HashMap<String, String> param = AppUtils.createParams(
				"signupAction.cancelSignup");
		param.put("n_activity_id", activity_id);
		param.put("n_user_id", user_id);
		AppUtils.putParam(param, "n_contact_id", contact_id);
		return AppUtils.request(param);
	}

	// 救援列表
	public static ResponseBean findRescueList(String activity_id,
			String pageNumber, String numPerPage, String status) {
		// Page size is chosen by the caller here rather than fixed at ten, and status filters the
		// list as c_status.
		HashMap<String, String> param = AppUtils.createParams(
				"rescueAction.findRescueList");
		param.put("n_activity_id", activity_id);
		param.put("c_status", status);
		param.put("numPerPage", numPerPage);
		param.put("pageNum", pageNumber);

		ResponseBean response = AppUtils.request(param);
		Logger.logWithTag("requestRescueList", activity_id + ":::" + response.toString());
		if (response.isSuccess()) {
			// Parsing of "datalist" is delegated to BaseBean.parseResponseField with
			// RescueBean.class and runs only on success.
			BaseBean.parseResponseField(response, RescueBean.class, "datalist");
		}
		return response;
	}

	/**
	 * Fetches all participation records for an activity; parsing of "datalist" is delegated with
	 * ParticipateBean.class.
	 */
	public static ResponseBean findActivityParticipate(String activity_id) {
		HashMap<String, String> param = AppUtils.createParams(
				"activityAction.findActivityParticipate");
		param.put("n_activity_id", activity_id);
		ResponseBean response = AppUtils.request(param);
		if (response.isSuccess()) {
			BaseBean.parseResponseField(response, ParticipateBean.class, "datalist");
		}
		return response;
	}

	public static ResponseBean findUserActivityParticipate(String activity_id,
			String user_id) {
		// The user-specific variant sends the action name findUserActviPar exactly as written and
		// parses the same way.
		HashMap<String, String> param = AppUtils.createParams(
				"activityAction.findUserActviPar");
		param.put("n_activity_id", activity_id);
		param.put("n_user_id", user_id);
		ResponseBean response = AppUtils.request(param);
		if (response.isSuccess()) {
			BaseBean.parseResponseField(response, ParticipateBean.class, "datalist");
		}
		return response;
	}

	// 活动直播开关
	public static ResponseBean openActivityLive(String c_user_no,
			String activity_id,
			String type) {
		// Switches live mode for an activity; the type argument travels as c_status and the
		// response is returned unparsed.
		HashMap<String, String> param = AppUtils.createParams(
				"activityAction.openActivityLive");
		param.put("c_user_no", c_user_no);
		param.put("n_activity_id", activity_id);
		param.put("c_status", type);

		ResponseBean response = AppUtils.request(param);
		Logger.logWithTag("activitiesLiveSwitch==>>", response.toString());
		return response;
	}
	
	public static ResponseBean sendActivityMessage(String c_user_no,
			String activity_id,
			String mTyep, String message, String path) {
		// Sends a live message with an optional image path and, on success, returns an
		// ActivityExtraBean built from the arguments.
		HashMap<String, String> param = AppUtils.createParams(
				"activityAction.sendMessage");
		param.put("c_user_no", c_user_no);
		param.put("n_activity_id", activity_id);
		param.put("c_message_type", mTyep); // 消息类型
		param.put("c_content", message);
		param.put("c_image_url", path);

		ResponseBean response = AppUtils.request(param);
		Logger.logWithTag("sendLiveMessage==>>", response.toString());
		if (response.isSuccess()) {
			// The bean mirrors what was sent plus the stored nickname and portrait, so the
			// sender's own message can be shown without reloading the list.
			ActivityExtraBean bean = new ActivityExtraBean();
			bean.setNick(TApplication.dataManager.getNickname()); // 昵称
			bean.setActivityId(activity_id);
			bean.setContent(message); // 消息体
			bean.setImageUrl(path);
			bean.setMessageType(mTyep);
			// A message the user sent themselves is marked read with "1".
			bean.setReadStatus("1"); // 已经读取
			bean.setPortrait(TApplication.dataManager.getPortrait());
			// The creation time is DateUtils.now() on the device, turned into a string.
			bean.setCreateTime(String.valueOf(DateUtils.now()));
			bean.setUserNo(c_user_no);
			response.setData(bean);
		}
		return response;
	}

	// 活动轨迹
	public static ResponseBean findActivityTrack(String n_activity_id) {
		// Fetches the recorded track of an activity; parsing of "datalist" is delegated with
		// TrackBean.class and runs only on success.
		HashMap<String, String> param = AppUtils.createParams(
				"activityAction.findActivityTrack");
		param.put("n_activity_id", n_activity_id);
		ResponseBean response = AppUtils.request(param);
		if (response.isSuccess()) {
			BaseBean.parseResponseField(response, TrackBean.class, "datalist");
		}
		return response;
	}

}
