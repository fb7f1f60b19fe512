/*
 * Wraps the friend-module server calls. Each method builds a parameter map with
 * AppUtils.createParams naming a server action, sends it with AppUtils.request or AppUtils.upload,
 * and on success replaces the response data with parsed content. A JSONException while parsing
 * turns the same ResponseBean into status -2 with the app_get_params_error text, so callers check
 * the returned bean instead of catching exceptions. Instance methods share one JsonUtils parser,
 * while the static queryMemberInfo parses through BaseBean. Several calls read the current
 * account, user number or id from TApplication.dataManager, so that data must be loaded before
 * these methods run.
 */
package com.quavalia.frog.im.action;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;
import com.quavalia.frog.im.bean.ContactBean;
import com.quavalia.frog.im.bean.MemberInfoBean;
import com.quavalia.frog.im.bean.NoticeBean;
import com.quavalia.frog.im.bean.PhoneContactBean;
import com.quavalia.frog.system.bean.BaseBean;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.image.ContactSortComparator;
import com.quavalia.frog.system.image.JsonUtils;
import com.quavalia.frog.system.image.Logger;
import com.quavalia.frog.system.interf.TApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.json.JSONException;

/**
 * @Description: 好友模块Action相关
 */
public final class ContactAction {
	/**
	 * Created once in the constructor and reused by every instance method that turns the response
	 * data into maps.
	 */
	private JsonUtils parser;

	public ContactAction() {
		parser = new JsonUtils();
	}

	/**
	 * 根据用户号查询用户信息
	 * 
	 * @param c_user_no
	 * @return
	 */
	public static ResponseBean queryMemberInfo(String c_user_no) {
		HashMap<String, String> params = AppUtils.createParams("userAction.userInfoByUserNo");
		params.put("c_user_no", c_user_no);
		ResponseBean response = AppUtils.request(params);
		
		Logger.logWithTag("requestMemberInfo", response.toString());
		if (response.isSuccess()) {
			// Only a successful response is parsed into MemberInfoBean through BaseBean. A failed
			// one is returned with its status and info unchanged.
			BaseBean.parseResponseData(response,MemberInfoBean.class);
		}
		return response;
	}


	/**
	 * pageNum is passed through as text, and the page size is fixed at 10 rows.
	 */
	public ResponseBean searchFriends(String userName, String pageNum) {
		HashMap<String, String> params = AppUtils.createParams("userAction.findFriends");
		params.put("c_user_account", TApplication.dataManager.getAccount());
		params.put("username", userName);
		params.put("numPerPage","10");
		params.put("pageNum",pageNum);
		
		ResponseBean response = AppUtils.request(params);
		Logger.logWithTag("requestSearchFriend", response.toString());
		if (response.isSuccess()) {
			try {
				// The data is turned into text and parsed as an object whose "datalist" field
				// holds the array of user rows.
				HashMap<String, String> resultMap = parser.toMap(response.getData().toString());
				ArrayList<HashMap<String, String>> list = parser.toMapList(resultMap.get("datalist"));
				ArrayList<NoticeBean> infoList = new ArrayList<NoticeBean>();
				NoticeBean bean = null;
				for (int i = 0; i < list.size(); i++) {
					// Each row is carried in NoticeBean's generic setters: n_user_id goes to
					// content, c_user_no to code, c_user_phone to contentNoOp, n_userinfo_id to
					// titleNoOp, name to type, nickName to url, ofUserImage to remark, sex to tag
					// and username to createTime. Any code reading these beans must use the same
					// mapping.
					bean = new NoticeBean();
					bean.setContent(list.get(i).get("n_user_id"));
					bean.setCode(list.get(i).get("c_user_no"));
					bean.setContentNoOp(list.get(i).get("c_user_phone"));
					bean.setTitleNoOp(list.get(i).get("n_userinfo_id"));
					bean.setType(list.get(i).get("name"));
					bean.setUrl(list.get(i).get("nickName"));
					bean.setRemark(list.get(i).get("ofUserImage"));
					bean.setTag(list.get(i).get("sex"));
					bean.setCreateTime(list.get(i).get("username"));
					infoList.add(bean);
				}
				// From here the data is an ArrayList of NoticeBean instead of raw JSON.
				response.setData(infoList);
			} catch (JSONException e) {
				response.setStatus(-2);
				response.setInfo(TApplication.appContext.getString(R.string.app_get_params_error));
				e.printStackTrace();
			}
		}
		return response;
	}

	/**
	 * 
	 * 方法描述：根据电话本来查询网络好友
	 * 1.初始化参数
	 * 2.访问网络
	 * 3.判断返回的结果
	 * 4.循环匹配用户信息
	 * @param list:手机联系人列表
	 * @param map：手机联系人电话和联系人的集合
	 * @return 
	 * 
	 */
	public ResponseBean matchPhoneContacts(ArrayList<PhoneContactBean> list, HashMap<String, PhoneContactBean> map) {
		ResponseBean response = new ResponseBean();
		// A null or empty list returns status -2 at once, with no network call.
		if(list==null||list.size()<=0){
			response.setStatus(-2);//解析错误
			response.setInfo(TApplication.appContext.getString(R.string.app_get_params_error));
			return response;
		}
		String userPhone = "";
		// Phones are joined with commas and no trailing separator. For example, "111" and "222"
		// become "111,222".
		for (int i = 0; i < list.size(); i++) {// 拼接手机号码
			if (i == 0) {
				userPhone = userPhone + list.get(i).getPhone();
			} else {
				userPhone = userPhone + "," + list.get(i).getPhone();
			}
		}
		//创建将要post的键值对信息
		HashMap<String, String> params = AppUtils.createParams("userAction.findFriendsByPhones");
		params.put("c_user_no", TApplication.dataManager.getUserNo());//用户号码
		params.put("phones",userPhone);

		response = AppUtils.request(params);

		if (response.isSuccess()) {
			try {
				HashMap<String, String> resultMap = parser.toMap((String) response.getData()); //获取到data字段对应的json
				ArrayList<HashMap<String, String>> infoList = parser.toMapList(resultMap.get("datalist"));
				for (int i = 0; i < infoList.size(); i++) {

					// map is keyed by phone number. Server rows whose c_user_phone is not a key
					// are skipped. Matching beans are updated in place, so callers see the results
					// in their own list and map objects, while the response data stays as the
					// server sent it.
					if (map.containsKey(infoList.get(i).get("c_user_phone"))) {

						PhoneContactBean bean = map.get(infoList.get(i).get("c_user_phone"));
						bean.setUserName(infoList.get(i).get("username"));
						bean.setUserNo(infoList.get(i).get("c_user_no"));
						bean.setUserInfoId(infoList.get(i).get("n_userinfo_id"));
						// is_my_roster "1" gives state 1 and any other value gives 3. Contacts
						// with no matching row keep the bean's default of 2.
						bean.setState(infoList.get(i).get("is_my_roster").equals("1") ? 1:3);

					}

				}

				// 已经获取了网络好友的信息，先排序
				ContactSortComparator comparator = new ContactSortComparator();
				// This sorts the shared TApplication.imMessages list with ContactSortComparator,
				// not the list passed in.
				Collections.sort(TApplication.imMessages, comparator);


			} catch (JSONException e) {
				response.setStatus(-2);
				response.setInfo(TApplication.appContext.getString(R.string.app_get_params_error));
				e.printStackTrace();
			}
		}
		return response;
	}

	/**
	 * 获取好友列表
	 * @param userId
	 * @return
	 */
	public ResponseBean getContactList(String userId) {
		HashMap<String, String> params = AppUtils.createParams("rosterAction.myRosters");
		params.put("n_user_id", userId);
		ResponseBean response = AppUtils.request(params);
		
		Logger.logWithTag("reuqestContactList", response.toString());
		if (response.isSuccess()) {
			try {
				// Builds a pinned first row from top-level fields of the data, not from
				// "datalist".
				ContactBean firstContact = new ContactBean(); //创建好友列表中的第一行信息
				
				//解析从服务器获取的信息
				HashMap<String, String> resultMap = parser.toMap(response.getData().toString());
				firstContact.setType("2"); //好友列表第一行的类型
				firstContact.setPortrait(resultMap.get("customer_small_frog_photo"));  //小青蛙的头像
				firstContact.setNickName(resultMap.get("customer_small_frog_name")); //小青蛙的用户名
				firstContact.setNoteName(resultMap.get("customer_small_frog_name")); //小青蛙的备注名
				// The row gets the fixed user id -110 and type "2", with one name used for both
				// nickname and note name.
				firstContact.setUserId("-110");//把小青蛙的用户ID设置为-110
			
				//将服务器返回的好友列表信息封装到ContactBean类中去
				BaseBean.parseResponseField(response,ContactBean.class,"datalist");
				ArrayList<ContactBean> infoList = (ArrayList<ContactBean>) response.getData();
				
				// Inserting at index 0 keeps the pinned row ahead of every roster entry.
				infoList.add(0, firstContact); // 把小青蛙的信息添加到第一个
				response.setData(infoList);
			} catch (JSONException e) {
				response.setStatus(-2);
				response.setInfo(TApplication.appContext.getString(R.string.app_get_params_error));
				e.printStackTrace();
			}
		}
		return response;
	}

	/**
	 * Sends the file at photoPath as the "uploadFile" part with fixed key and param values and the
	 * current user id. On success the data becomes the "uploadFileURL" string, or null if the map
	 * has no such key.
	 */
	public ResponseBean uploadFile(String photoPath) {
		HashMap<String, String> params = AppUtils.createParams("fileAction.upload");
		params.put("key", "1.0");
		params.put("param", "0");
		params.put("n_user_id", TApplication.dataManager.getId());
		HashMap<String, File> files = new HashMap<String, File>();
		files.put("uploadFile", new File(photoPath));
		ResponseBean response = AppUtils.upload(params, files);
		if (response.isSuccess()) {
			try {
				HashMap<String, String> map = parser.toMap(String.valueOf(response.getData()));
				response.setData(map.get("uploadFileURL"));
			} catch (JSONException e) {
				response.setStatus(-2);
				response.setInfo(TApplication.appContext.getString(R.string.app_get_params_error));
				e.printStackTrace();
			}

		}
		return response;
	}
}
