/*
 * Calls the server's association actions and turns their replies into beans. Each method builds a
 * parameter map with AppUtils.createParams for one action name, adds the fields, sends it with
 * AppUtils.request and logs the reply. On success, the methods that parse replace the payload, a
 * JSON string, with beans. On a JSONException they set status -2 and a connect-error message, and
 * the payload keeps the raw string. Callers always get back the same ResponseBean object. The two
 * static methods return the reply without parsing; the three that parse are instance methods
 * because they share the jsonParser field.
 */
package com.quavalia.frog.associtation.service;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;
import com.quavalia.frog.associtation.bean.AssociationBean;
import com.quavalia.frog.associtation.bean.AssociationNotice;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.bean.UserBean;
import com.quavalia.frog.system.image.JsonUtils;
import com.quavalia.frog.system.image.Logger;
import com.quavalia.frog.system.interf.TApplication;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;

/**
 * 协会接口
 * 
 */
public final class AssociationApi {
	/**
	 * Shared by every instance method that parses; the static methods do not touch it.
	 */
	private JsonUtils jsonParser = new JsonUtils();
	
	/**
	 * 提交加入协会申请
	 * @param associationId	协会号
	 * @param status	身份
	 * @param state		加入原因
	 */
	public static ResponseBean applyToJoinAssociation(String associationId,
			String status, String state) {
		// The status argument is sent as c_status and state as c_reason.
		HashMap<String, String> request = AppUtils.createParams("associationAction.applyforAddAss");
		request.put("n_association_id", associationId);
		request.put("n_user_id", TApplication.dataManager.getId());
		request.put("c_status", status);
		request.put("c_reason", state);
		ResponseBean data = AppUtils.request(request);
		Logger.logWithTag("requestAssociationMember",  "  x==" + data.toString());
		if (data.isSuccess()) {
			
		}
		// The payload is returned as the server sent it, with no parsing.
		return data;
	}
	/**
	 * 修改协会信息
	 * @param associationId 	协会ID号
	 * @param info 				协会名称
	 * @param image				图标
	 * @param name				简介
	 */
	public static ResponseBean updateAssociationInfo(String associationId,String info,String image,String name) {
		// The arguments map in order to the name, image and intro keys: info becomes
		// n_association_name and name becomes n_association_intro.
		HashMap<String, String> request = AppUtils.createParams("associationAction.updAssociationInfo");
		request.put("n_association_id", associationId);
		AppUtils.putParam(request, "n_association_name", info);
		AppUtils.putParam(request, "c_association_image", image);
		AppUtils.putParam(request, "n_association_intro", name);

		ResponseBean data = AppUtils.request(request);
		Logger.logWithTag("requestUpdateGroupInfo", " data==>"+data.toString());
		return data;
	}
	/**
	 * The second argument, though named count, is sent as n_user_id.
	 */
	public ResponseBean getAssociationInfo(String associationId, String count) {
		HashMap<String, String> request = AppUtils.createParams("associationAction.getAssociationInfo");
		request.put("n_association_id", associationId);
		AppUtils.putParam(request, "n_user_id", count);
		ResponseBean data = AppUtils.request(request);
		Logger.logWithTag("requestAssociationMessage", "  x==" + data.toString());
		if (data.isSuccess()) {
			try {
				// The success payload must be a JSON object string at this point; after this block
				// it is replaced by an AssociationBean.
				HashMap<String, String> map = jsonParser.toMap((String) data.getData());
				
				AssociationBean associationBean = new AssociationBean();
				associationBean.setAssociationCdr(map.get("n_association_cdr"));
				associationBean.setAssociationId(map.get("n_association_id"));
				associationBean.setAssociationImage(map.get("c_association_image"));
				associationBean.setAssociationIntro(map.get("n_association_intro"));
				associationBean.setAssociationName(map.get("n_association_name"));
				associationBean.setAssociationNo(map.get("n_association_no"));
				associationBean.setCityId(map.get("n_city_id"));
				associationBean.setCrtCde(map.get("n_crt_cde"));
				associationBean.setCrtTm(map.get("n_crt_tm"));
				associationBean.setParentId(map.get("n_parent_id"));
				associationBean.setPeopleNo(map.get("n_people_no"));
				associationBean.setSeq(map.get("n_seq"));
				associationBean.setAssPeoCount(map.get("c_ass_peo_count"));
				associationBean.setIsAddAss(map.get("c_is_add_ass"));
				associationBean.setAffiche(map.get("n_association_affiche"));
				associationBean.setGroupPubname(map.get("c_group_pubname"));
				associationBean.setGroupId(map.get("n_group_id"));
				associationBean.setIsAssPosition(map.get("c_is_ass_position"));
				// Each entry of datalist becomes a UserBean with the same key mapping that
				// findAssociationMembers uses.
				ArrayList<HashMap<String, String>> list = jsonParser.toMapList(map.get("datalist"));
				ArrayList<UserBean> memberList = new ArrayList<UserBean>();
				for (int i = 0; i < list.size(); i++) {
					UserBean bean = new UserBean();
					bean.setPhone(list.get(i).get("c_user_phone"));
					bean.setName(list.get(i).get("c_user_name"));
					bean.setNickname(list.get(i).get("c_user_nick"));
					bean.setUserNo(list.get(i).get("c_user_no"));
					bean.setPortrait(list.get(i).get("c_user_portrait"));
					bean.setAssociationId(list.get(i).get("n_association_id"));
					bean.setPosition(list.get(i).get("n_position"));
					bean.setId(list.get(i).get("n_user_id"));
					
					memberList.add(bean);
				}
				associationBean.setMembers(memberList);
				// From here the payload type is AssociationBean instead of String, so callers
				// should cast only after checking success.
				data.setData(associationBean);
			} catch (JSONException e) {
				// This is reached if parsing fails partway, so any bean built so far is discarded
				// and the payload remains the raw JSON string.
				data.setStatus(-2);
				data.setInfo(TApplication.appContext.getString(R.string.connect_server_error));
				e.printStackTrace();
			}
		}
		return data;
	}
	/**
	 * 查找协会下面的成员
	 * @param associationId	协会ID
	 * @param info			查询关键字
	 * @param page			页数
	 * @param state			每页显示条数
	 */
	public ResponseBean findAssociationMembers(String associationId, String info, String page, String state) {
		// page becomes pageNum and state becomes numPerPage. For example, page "2" with state "20"
		// asks for the second page of twenty members.
		HashMap<String, String> request = AppUtils.createParams("associationAction.findAssPeoList");
		request.put("n_association_id", associationId);
		request.put("numPerPage", state);
		request.put("pageNum", page);
		AppUtils.putParam(request, "search_key", info);
		ResponseBean data = AppUtils.request(request);
		Logger.logWithTag("requestAssociationMember", page+"  x==" + data.toString());
		if (data.isSuccess()) {
			try {
				HashMap<String, String> map = jsonParser.toMap((String) data.getData());
				
				ArrayList<UserBean> memberList = new ArrayList<UserBean>();
				ArrayList<HashMap<String, String>> list = jsonParser.toMapList(map.get("datalist"));
				
				for (int i = 0; i < list.size(); i++) {
					UserBean bean = new UserBean();
					bean.setPhone(list.get(i).get("c_user_phone"));
					bean.setName(list.get(i).get("c_user_name"));
					bean.setNickname(list.get(i).get("c_user_nick"));
					bean.setUserNo(list.get(i).get("c_user_no"));
					bean.setPortrait(list.get(i).get("c_user_portrait"));
					bean.setAssociationId(list.get(i).get("n_association_id"));
					bean.setPosition(list.get(i).get("n_position"));
					bean.setId(list.get(i).get("n_user_id"));
					
					memberList.add(bean);
				}
				// On success the payload is an ArrayList of UserBean, which is empty if datalist
				// has no entries.
				data.setData(memberList);
			} catch (JSONException e) {
				data.setStatus(-2);
				data.setInfo(TApplication.appContext.getString(R.string.connect_server_error));
				e.printStackTrace();
			}
		}
		return data;
	}
	/**
	 * 查询协会列表
	 * @param count		页数
	 * @param associationfind	查询关键字
	 * @param districtId		城市ID
	 * @param cityId		查询人ID
	 * @param city		城市
	 */
	public ResponseBean findAssociationList(String count, 
			String associationfind, 
			String districtId, 
			String cityId,
			String city) {
		// The page size is fixed at 10 and count is the page number. districtId is sent as
		// n_city_id and cityId as n_user_id, so the argument names do not match the keys.
		HashMap<String, String> request = AppUtils.createParams("associationAction.findAssociationList");
		request.put("key", "1.0");
		request.put("numPerPage", "10");
		request.put("pageNum", count);
		AppUtils.putParam(request, "search_key", associationfind);
		AppUtils.putParam(request, "n_city_id", districtId);
		AppUtils.putParam(request, "n_user_id", cityId);
		AppUtils.putParam(request, "city", city);
		ResponseBean data = AppUtils.request(request);
		Logger.logWithTag("requestAssociationMessage", count+"  x==" + data.toString());
		if (data.isSuccess()) {
			try {
				HashMap<String, String> map = jsonParser.toMap((String) data.getData());
				ArrayList<AssociationBean> associationList = new ArrayList<AssociationBean>();
				ArrayList<HashMap<String, String>> list = jsonParser.toMapList(map.get("datalist"));
				
				for (int i = 0; i < list.size(); i++) {
					AssociationBean bean = new AssociationBean();
					bean.setAssociationCdr(list.get(i).get("n_association_cdr"));
					bean.setAssociationId(list.get(i).get("n_association_id"));
					bean.setAssociationImage(list.get(i).get("c_association_image"));
					bean.setAssociationIntro(list.get(i).get("n_association_intro"));
					bean.setAssociationName(list.get(i).get("n_association_name"));
					bean.setAssociationNo(list.get(i).get("n_association_no"));
					bean.setCityId(list.get(i).get("n_city_id"));
					bean.setCrtCde(list.get(i).get("n_crt_cde"));
					bean.setCrtTm(list.get(i).get("n_crt_tm"));
					bean.setParentId(list.get(i).get("n_parent_id"));
					bean.setPeopleNo(list.get(i).get("n_people_no"));
					bean.setSeq(list.get(i).get("n_seq"));
					bean.setAssPeoCount(list.get(i).get("c_ass_peo_count"));
					// This comes from the top-level map, not from row i, so every bean on the page
					// gets the same value.
					bean.setMyAddAssCount(map.get("c_my_add_ass_count"));
					associationList.add(bean);
				}
				data.setData(associationList);
			} catch (JSONException e) {
				data.setStatus(-2);
				data.setInfo(TApplication.appContext.getString(R.string.connect_server_error));
				e.printStackTrace();
			}
		}
		return data;
	}
	/**
	 * 协会公告
	 * @param associationID 协会ID
	 * @param page			页数
	 */
	public ResponseBean getAssociationAnnouncements(
			String associationID, String page) {
		// The page size is fixed at 10; page becomes pageNum.
		HashMap<String, String> request = AppUtils.createParams("associationAction.getAssociationAnnouncement");
		request.put("n_association_id", associationID);
		request.put("pageNum", page);
		request.put("numPerPage", "10");
		ResponseBean data = AppUtils.request(request);
		Logger.logWithTag("requestAssociationNotice", data.toString());
		if (data.isSuccess()) {
			try {
				HashMap<String, String> map = jsonParser.toMap((String) data.getData());
				ArrayList<AssociationNotice> articleList = new ArrayList<AssociationNotice>();
				ArrayList<HashMap<String, String>> list = jsonParser.toMapList(map.get("datalist"));
				for (int i = 0; i < list.size(); i++) {
					AssociationNotice bean = new AssociationNotice();
					list.get(i).get("n_announcement_id");
					bean.setContent(list.get(i).get("c_announcement_content"));//公告
					// Stored as the raw string from c_create_time, with no conversion.
					bean.setCreateTime(list.get(i).get("c_create_time"));
					list.get(i).get("n_association_id");
					bean.setTitle(list.get(i).get("c_title"));//标题
					list.get(i).get("n_user_id");
					bean.setUserName(list.get(i).get("c_user_name"));
					// The nickname uses the setter that AssociationNotice inherits from
					// MaskedContactBean.
					bean.setNickName(list.get(i).get("c_user_nick"));
					list.get(i).get("c_user_no");
					bean.setUserPhone(list.get(i).get("c_user_phone"));
					list.get(i).get("c_user_portrait");
					articleList.add(bean);
				}
				// On success the payload is an ArrayList of AssociationNotice, in the order the
				// server listed them.
				data.setData(articleList);
			} catch (JSONException e) {
				data.setStatus(-2);
				data.setInfo(TApplication.appContext.getString(R.string.connect_server_error));
				e.printStackTrace();
			}
		}
		return data;
	}

}
