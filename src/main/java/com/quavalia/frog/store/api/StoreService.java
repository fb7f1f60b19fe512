/*
 * Sends store requests and turns their JSON replies into beans. Each method builds a parameter map
 * for one goodsInfoAction, calls AppUtils.request and logs the response. Only a successful
 * response has its data, a JSON string, parsed by the shared JsonUtils and replaced with a typed
 * result. A JSONException instead marks that same response with status -2 and a resource error
 * message.
 */
package com.quavalia.frog.store.api;

import com.base.app.util.AppUtils;
import com.github.mikephil.charting.charts.g;
import com.quavalia.frog.R;
import com.quavalia.frog.store.bean.AddressBean;
import com.quavalia.frog.store.bean.AdvertiseBean;
import com.quavalia.frog.store.bean.GoodsBean;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.image.JsonUtils;
import com.quavalia.frog.system.image.Logger;
import com.quavalia.frog.system.interf.TApplication;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;

public final class StoreService {

	/**
	 * One parser serves every request, and its toMap and toMapList calls are where a JSONException
	 * can arise.
	 */
	private JsonUtils parser = new JsonUtils();
	
	/**
	 * Lists addresses for the id from TApplication.dataManager. On success getData() holds an
	 * ArrayList<AddressBean>, which is empty when datalist has no entries.
	 */
	public final ResponseBean getAddressList() {
		ResponseBean response;
		HashMap<String, String> params = AppUtils.createParams("goodsInfoAction.getGoodsAddressList");
		params.put("n_user_id", TApplication.dataManager.getId());
		response = AppUtils.request(params);
		Logger.logWithTag("requestGetAddressList====>", response.toString());
		// A failed request is returned as it came back, so callers must check isSuccess() before
		// casting getData().
		if (response.isSuccess()) {
			try {
				HashMap<String, String> map = parser.toMap((String) response.getData());
				ArrayList<HashMap<String, String>> datas = parser.toMapList(map.get("datalist"));
				ArrayList<AddressBean> resultData = new ArrayList<AddressBean>();
				AddressBean bean;
				for (int i = 0; i < datas.size(); i++) {
					bean = new AddressBean();
					// Each field is read by its server key, and a key absent from an entry leaves
					// that field null rather than failing.
					bean.setAddressId(datas.get(i).get("n_address_id"));
					bean.setArea(datas.get(i).get("c_area"));
					bean.setConsignee(datas.get(i).get("c_consignee"));
					bean.setDetailedAddress(datas.get(i).get("c_detailed_address"));
					bean.setIsDefault(datas.get(i).get("c_is_default"));
					bean.setPhone(datas.get(i).get("c_phone"));
					bean.setZipCode(datas.get(i).get("c_zip_code"));
					resultData.add(bean);
				}
				response.setData(resultData);
			} catch (JSONException e) {
				// Status -2 marks a reply that arrived but could not be parsed. The raw JSON
				// string stays as the data because setData was never reached.
				response.setStatus(-2);
				response.setInfo(TApplication.appContext.getString(R.string.request_json_error));
				e.printStackTrace();
			}
		}
		return response;
	}

	/**
	 * Fetches one page of goods plus the advert list, passing pageNum through as given. On success
	 * getData() holds a HashMap with "goodsbean" and "adcertisebean" lists.
	 */
	public final ResponseBean getGoodsList(String pageNum) {
		ResponseBean response;
		HashMap<String, String> params = AppUtils.createParams("goodsInfoAction.findGoodsInfoList");
		params.put("key", "1.0");
		// Page size is sent as a fixed ten, and only pageNum varies between calls.
		params.put("numPerPage", "10");
		params.put("pageNum", pageNum);
		ResponseBean response2 = AppUtils.request(params);
		response = response2;
		Logger.logWithTag("requestGetStoreList", pageNum + "  x==" + response.toString());
		if (response.isSuccess()) {
			try {
				HashMap<String, String> map = parser.toMap((String) response.getData());
				ArrayList<HashMap<String, String>> datas = parser.toMapList(map.get("datalist"));
				ArrayList<GoodsBean> resultData = new ArrayList<GoodsBean>();
				ArrayList<AdvertiseBean> adverlist = new ArrayList<AdvertiseBean>();
				HashMap<String, Object> result = new HashMap<String, Object>();
				GoodsBean bean;
				for (int i = 0; i < datas.size(); i++) {
					bean = new GoodsBean();
					bean.setGoodsId(datas.get(i).get("n_goods_id"));
					bean.setFrogPrice(datas.get(i).get("c_frog_price"));
					bean.setGoodsDetails(datas.get(i).get("c_goods_details"));
					bean.setGoodsImg(datas.get(i).get("c_goods_img"));
					bean.setGoodsMainImg(datas.get(i).get("c_goods_main_img"));
					// When g.a returns true for c_status, the bean gets "0" instead of the
					// returned value. Otherwise the returned status is kept.
					bean.setGoodsStatus(!g.a(datas.get(i).get("c_status")) ? datas.get(i).get("c_status") : "0");
					bean.setGoodsTitle(datas.get(i).get("c_goods_title"));
					bean.setInventoryNum(datas.get(i).get("n_nventory_num"));
					bean.setRmbPrice(datas.get(i).get("c_rmb_price"));
					bean.setSaleTime(datas.get(i).get("c_sale_time"));
					bean.setVipPrice(datas.get(i).get("c_vip_price"));
					resultData.add(bean);
				}
				//广告数据
				datas = parser.toMapList(map.get("ad_data_list"));
				AdvertiseBean adverbean;
				// datas is reused for ad_data_list. Both lists are parsed before either goes into
				// result, so a JSON error in the adverts discards the goods as well.
				for (int i = 0; i < datas.size(); i++) {
					adverbean = new AdvertiseBean();
					adverbean.setImgPath(datas.get(i).get("c_ad_path"));
					adverbean.setLinkUrl(datas.get(i).get("c_link_url"));
					adverbean.setRemark(datas.get(i).get("c_remark"));
					adverlist.add(adverbean);
				}
				// Readers must use these exact key strings, including the spelling adcertisebean,
				// to get the lists back.
				result.put("goodsbean", resultData);
				result.put("adcertisebean", adverlist);
				response.setData(result);
			} catch (JSONException e) {
				response.setStatus(-2);
				response.setInfo(TApplication.appContext.getString(R.string.request_json_error));
				e.printStackTrace();
			}
		}
		return response;
	}
	
	/**
	 * Places an order for the dataManager user id with every amount sent as a string. On success
	 * getData() holds only the pay number string.
	 */
	public final ResponseBean addOrder(String addressId, String quantity, String goodsId, String price, String totalPrice) {
		ResponseBean response;
		HashMap<String, String> params = AppUtils.createParams("goodsInfoAction.addMallOrder");
		params.put("n_user_id", TApplication.dataManager.getId());
		params.put("n_address_id", addressId);
		params.put("c_quantity", quantity);
		params.put("n_goods_id", goodsId);
		params.put("c_price", price);
		params.put("c_total_price", totalPrice);
		response = AppUtils.request(params);
		Logger.logWithTag("requestAddMallOrder====>", response.toString());
		if (response.isSuccess()) {
			try {
				// The reply's c_frogcoin_count is stored through setWbTotal before the data is
				// replaced. A missing or non-numeric count throws from Float.valueOf, an unchecked
				// exception that this JSONException handler does not catch.
				HashMap<String, String> data = parser.toMap((String) response.getData());
				//刷新金蛙币
				TApplication.dataManager.setWbTotal(Float.valueOf(data.get("c_frogcoin_count")).floatValue());
				response.setData(data.get("c_pay_number")); //支付单号
			} catch (JSONException e) {
				response.setStatus(-2);
				response.setInfo(TApplication.appContext.getString(R.string.request_json_error));
				e.printStackTrace();
			}
		}
		return response;
	}

	/**
	 * Fetches the default address as one object, so on success getData() holds a single
	 * AddressBean built from the top-level reply map.
	 */
	public final ResponseBean getDefaultAddress() {
		ResponseBean response;
		HashMap<String, String> params = AppUtils.createParams("goodsInfoAction.getDefaultGoodsAddress");
		params.put("n_user_id", TApplication.dataManager.getId());
		response = AppUtils.request(params);
		Logger.logWithTag("requestGetDeleteAddress====>", response.toString());
		if (response.isSuccess()) {
			try {
				HashMap<String, String> map = parser.toMap((String) response.getData());
				AddressBean bean = new AddressBean();
				bean.setAddressId(map.get("n_address_id"));
				bean.setArea(map.get("c_area"));
				bean.setConsignee(map.get("c_consignee"));
				bean.setDetailedAddress(map.get("c_detailed_address"));
				bean.setIsDefault(map.get("c_is_default"));
				bean.setPhone(map.get("c_phone"));
				bean.setZipCode(map.get("c_zip_code"));
				response.setData(bean);
			} catch (JSONException e) {
				response.setStatus(-2);
				response.setInfo(TApplication.appContext.getString(R.string.request_json_error));
				e.printStackTrace();
			}
		}
		return response;
	}

	/**
	 * Fetches one goods item by id. On success getData() holds a GoodsBean filled from the
	 * top-level reply map.
	 */
	public final ResponseBean getGoodsInfo(String goodsId) {
		ResponseBean response;
		HashMap<String, String> params = AppUtils.createParams("goodsInfoAction.getGoodsInfo");
		params.put("n_goods_id", goodsId);
		response = AppUtils.request(params);
		Logger.logWithTag("requestGetGoodInfo====>", response.toString());
		if (response.isSuccess()) {
			try {
				HashMap<String, String> map = parser.toMap((String) response.getData());
				GoodsBean bean = new GoodsBean();
				bean.setGoodsId(map.get("n_goods_id"));
				bean.setFrogPrice(map.get("c_frog_price"));
				bean.setGoodsDetails(map.get("c_goods_details"));
				bean.setGoodsImg(map.get("c_goods_img"));
				bean.setGoodsMainImg(map.get("c_goods_main_img"));
				// the status is stored as returned, without the list's "0" default
				if (!g.a(map.get("c_status"))) {
					map.get("c_status");
				}
				bean.setGoodsStatus(map.get("c_status"));
				bean.setGoodsTitle(map.get("c_goods_title"));
				bean.setInventoryNum(map.get("n_nventory_num"));
				bean.setRmbPrice(map.get("c_rmb_price"));
				bean.setSaleTime(map.get("c_sale_time"));
				bean.setVipPrice(map.get("c_vip_price"));
				response.setData(bean);
			} catch (JSONException e) {
				response.setStatus(-2);
				response.setInfo(TApplication.appContext.getString(R.string.request_json_error));
				e.printStackTrace();
			}
		}
		// 返回数据结果
		return response;
	}
	
}
