/*
 * Wraps the frog-coin payment calls to the server. Each method builds a parameter map, sends it
 * through AppUtils and logs the ResponseBean. The parsing methods then replace the bean's raw JSON
 * text with a model: a list of FrogCoinConfig, or an OrderBean. A JSONException during parsing
 * turns the same bean into status -2 with a localized error message, and any other data is left as
 * the server sent it. The only shared state is the JsonUtils instance. topUpFrogCoin can reuse an
 * existing pay id through its orderId argument, and getCheckFrogCoinOrder returns such an id as
 * the order's payId.
 */
package com.quavalia.frog.pay.service;

import com.base.app.util.AppUtils;
import com.github.mikephil.charting.charts.g;
import com.quavalia.frog.R;
import com.quavalia.frog.activities.bean.OrderBean;
import com.quavalia.frog.pay.model.FrogCoinConfig;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.image.AsyncHelper;
import com.quavalia.frog.system.image.DateUtils;
import com.quavalia.frog.system.image.JsonUtils;
import com.quavalia.frog.system.image.Logger;
import com.quavalia.frog.system.interf.TApplication;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;

/**
 * 
 * Class name: FrogCoinPayService ClassPath: com.quavalia.frog.pay.service.FrogCoinPayService
 * Class description :青蛙币支付Service
 */
public final class FrogCoinPayService {
    /**
     * The instance methods share this parser. deleteUserPay is static and does no parsing, so it
     * never touches it.
     */
    private JsonUtils jsonUtil = new JsonUtils();

    /**
     * 删除用户支付信息
     * 
     * @param payId String 支付Id
     * @return ResponseBean
     */
    public static ResponseBean deleteUserPay(String payId) {
        // The response is returned unparsed, so its data is whatever the server sent for this
        // action.
        final HashMap<String, String> mRequestParams = AppUtils.createParams("payAction.delUserPay");
        mRequestParams.put("n_pay_id", payId);
        return AppUtils.request(mRequestParams);
    }

    /**
     * 获取充值金额列表
     * 
     * @return ResponseBean ResponseBean data = ArrayList<FrogCoinConfig> frogCoinConfigList
     */
    public final ResponseBean getFrogCoinList() {
        final HashMap<String, String> mRequestParams = AppUtils.createParams("payAction.findFrogCoinList");
        mRequestParams.put("key", "1.0");
        final ResponseBean mResponseBean = AppUtils.request(mRequestParams);
        Logger.log(mResponseBean.toString());
        // A failed response skips parsing and keeps its raw data and status.
        if (mResponseBean.isSuccess()) {
            try {
                // The data is JSON object text, and the options themselves sit under its
                // "datalist" key as a list of string maps.
                final HashMap<String, String> mJsonMap = jsonUtil.toMap(String.valueOf(mResponseBean.getData()));
                final ArrayList<HashMap<String, String>> mJsonList = jsonUtil.toMapList(String.valueOf(mJsonMap.get("datalist")));
                final ArrayList<FrogCoinConfig> frogCoinConfigList = new ArrayList<FrogCoinConfig>();
                // A null or empty list still leads to an empty ArrayList being set as data below,
                // never the raw text.
                if (mJsonList != null && mJsonList.size() > 0) {
                    for (int i = 0; i < mJsonList.size(); i++) {
                        final HashMap<String, String> mMap = mJsonList.get(i);
                        final FrogCoinConfig mCoinConfig = new FrogCoinConfig();
                        mCoinConfig.setConfigId(mMap.get("n_frog_config_id"));
                        // Amounts become 0 when g.a holds for their text.
                        mCoinConfig.setTopUpMoney(!g.a(mMap.get("c_top_up_money")) ? Float.valueOf(mMap.get("c_top_up_money")) : 0);
                        // The same 0 fallback applies to the bonus amount. Text that passes the
                        // check but is not numeric makes Float.valueOf throw
                        // NumberFormatException, which the JSONException handler does not catch,
                        // so it reaches the caller.
                        mCoinConfig.setGivingMoney(!g.a(mMap.get("c_top_up_giving")) ? Float.valueOf(mMap.get("c_top_up_giving")) : 0);
                        final String isLongTime = mMap.get("c_long_time_status");
                        if (!"0".equals(isLongTime)) {
                            if ("1".equals(isLongTime)) {

                            }
                        }
                        if (mMap.get("c_start_time") != null) {
                            long time = Long.valueOf(mMap.get("c_start_time"));
                            if (time > 0) {
                                DateUtils.formatTime(time, "yyyy-MM-dd HH:mm:ss");
                            }
                        }
                        if (mMap.get("c_end_time") != null) {
                            long time = Long.valueOf(mMap.get("c_end_time"));
                            if (time > 0) {
                                DateUtils.formatTime(time, "yyyy-MM-dd HH:mm:ss");
                            }
                        }
                        String icon = mMap.get("c_icon");
                        if (mMap.get("c_create_time") != null) {
                            long time = Long.valueOf(mMap.get("c_create_time"));
                            if (time > 0) {
                                DateUtils.formatTime(time, "yyyy-MM-dd HH:mm:ss");
                            }
                        }
                        String uId = mMap.get("n_user_id");
                        String title = mMap.get("c_order_from_title");
                        String note = mMap.get("c_order_from_descri");
                        // Options are appended in the server's list order.
                        frogCoinConfigList.add(mCoinConfig);
                    }
                }
                // Callers read getData() as ArrayList<FrogCoinConfig> after a success, so this
                // replacement must happen before returning.
                mResponseBean.setData(frogCoinConfigList);
            } catch (final JSONException e) {
                // Parsing stopped before setData, so on this path data still holds the raw text
                // while the status and info mark the failure.
                mResponseBean.setStatus(-2);
                mResponseBean.setInfo(TApplication.appContext.getString(R.string.frog_service_return_json_error));
                e.printStackTrace();
            }
        }
        return mResponseBean;
    }

    /**
     * 查询充值青蛙币的订单是否有待支付订单
     * 
     * @param userId String
     * @return ResponseBean ResponseBean status == 60097 时 data = OrderBean orderBean
     */
    public final ResponseBean getCheckFrogCoinOrder(String userId) {
        final HashMap<String, String> mRequestParams = AppUtils.createParams("payAction.findCheckFrogCoinOrder");
        mRequestParams.put("n_user_id", userId);
        final ResponseBean mResponseBean = AppUtils.request(mRequestParams);
        Logger.log(mResponseBean.toString());
        // Only status 60097, a pending order, is parsed. Every other status, including a plain
        // success, is returned untouched with no OrderBean.
        if (mResponseBean.getStatus() == 60097) {
            try {
                // The order details are read from the info text here, not from data as in the
                // other methods.
                final HashMap<String, String> mJsonMap = jsonUtil.toMap(mResponseBean.getInfo());
                OrderBean orderBean = new OrderBean();
                String c_topup_type = mJsonMap.get("c_topup_type");
                orderBean.setTopType(c_topup_type);
                // A top-up type of "1" fills the coin order-form fields and the config id. Any
                // other value, null included, fills the activity title, insurance and expenditure
                // fields instead.
                if ("1".equals(c_topup_type)) {
                    orderBean.setFrogToObj(mJsonMap.get("c_frog_to_obj"));
                    orderBean.setOrderTitle(mJsonMap.get("c_order_form_title"));
                    orderBean.setOrderDescribe(mJsonMap.get("c_order_form_describe"));
                    // This price is parsed only when g.b holds for its text, otherwise 0. The
                    // other numeric fields use the !g.a test.
                    orderBean.setOrderPrice(g.b(mJsonMap.get("c_order_form_price")) ? Float.valueOf(mJsonMap.get("c_order_form_price")) : 0);
                    orderBean.setFrogConfigId(mJsonMap.get("n_frog_config_id"));
                } else {
                    orderBean.setTitle(mJsonMap.get("c_titile"));
                    orderBean.setOrderTitle(mJsonMap.get("c_pro_title"));
                    orderBean.setOrderDescribe(mJsonMap.get("c_pro_body"));
                    orderBean.setActivityInsurance(!g.a(mJsonMap.get("c_activity_insurance")) ? Double.valueOf(mJsonMap.get("c_activity_insurance")) : 0);
                    orderBean.setActivityExpenditure(!g.a(mJsonMap.get("c_activity_expenditure")) ? Double.valueOf(mJsonMap.get("c_activity_expenditure")) : 0);
                    orderBean.setActivityId(mJsonMap.get("n_activity_id"));
                }
                // The fields from here on are read for both kinds of order. Each numeric one falls
                // back to 0, and non-numeric text that passes the check throws
                // NumberFormatException.
                orderBean.setProPrice(!g.a(mJsonMap.get("c_pro_price")) ? Double.valueOf(mJsonMap.get("c_pro_price")) : 0);
                orderBean.setQuantity(mJsonMap.get("c_quantity"));
                orderBean.setPayId(mJsonMap.get("n_pay_id"));
                orderBean.setPayNumber(mJsonMap.get("c_pay_number"));
                orderBean.setValidityStatus(!g.a(mJsonMap.get("c_validity_status")) ? Integer.valueOf(mJsonMap.get("c_validity_status")) : 0);
                orderBean.setCreateTime(!g.a(mJsonMap.get("c_time_create")) ? Long.valueOf(mJsonMap.get("c_time_create")) : 0);
                orderBean.setStatus(!g.a(mJsonMap.get("c_status")) ? Integer.valueOf(mJsonMap.get("c_status")) : 0);
                orderBean.setUserId(mJsonMap.get("n_user_id"));
                // On 60097 the caller gets the OrderBean as data and can resume the pending
                // payment by its payId.
                mResponseBean.setData(orderBean);
            } catch (final JSONException e) {
                mResponseBean.setStatus(-2);
                mResponseBean.setInfo(TApplication.appContext.getString(R.string.frog_service_return_json_error));
                e.printStackTrace();
            }
        }
        return mResponseBean;
    }

    /**
     * 青蛙币充值
     * 
     * @param configId String 配置ID
     * @param topObj String 充值对象
     * @param type String 充值方式
     * @param userId String 用户Id
     * @param orderId String 支付Id
     * @return ResponseBean 成功时 data = OrderBean orderBean
     */
    public final ResponseBean topUpFrogCoin(String configId, String topObj, String type, String userId, String orderId) {
        final HashMap<String, String> mRequestParams = AppUtils.createParams("payAction.topUpFrogCoin");
        mRequestParams.put("n_frog_config_id", configId);
        mRequestParams.put("topup_to_obj", topObj);
        mRequestParams.put("type", type);
        mRequestParams.put("n_user_id", userId);
        // The pay id is sent only when g.b holds for orderId, so the server gets an existing order
        // to reuse only in that case.
        if (g.b(orderId)) {
            mRequestParams.put("n_pay_id", orderId);
        }
        final ResponseBean mResponseBean = AppUtils.request(mRequestParams);
        Logger.log(mResponseBean.toString());
        if (mResponseBean.isSuccess()) {
            try {
                // A successful top-up returns the created order as JSON text in data.
                final HashMap<String, String> mJsonMap = jsonUtil.toMap(String.valueOf(mResponseBean.getData()));
                OrderBean orderBean = new OrderBean();
                String c_account = mJsonMap.get("c_account");
                orderBean.setAccount(c_account);
                long i_create_time = !g.a(mJsonMap.get("c_create_time")) ? Long.valueOf(mJsonMap.get("c_create_time")) : 0;
                orderBean.setCreateTime(i_create_time);
                String c_mch_id = mJsonMap.get("c_mch_id");
                orderBean.setMchId(c_mch_id);
                // The notify URL is read from the "c_notify_url" key despite the variable's name.
                String c_nonce_str = mJsonMap.get("c_notify_url");
                orderBean.setNotifyUrl(c_nonce_str);
                String c_pay_overtime = mJsonMap.get("c_pay_overtime");
                orderBean.setPayOvertime(c_pay_overtime);
                String c_order_form_title = mJsonMap.get("c_order_form_title");
                orderBean.setOrderTitle(c_order_form_title);
                String c_order_form_describe = mJsonMap.get("c_order_form_describe");
                orderBean.setOrderDescribe(c_order_form_describe);
                // Price falls back to 0 when g.a holds for its text.
                Float c_order_form_price = !g.a(mJsonMap.get("c_order_form_price")) ? Float.valueOf(mJsonMap.get("c_order_form_price")) : 0;
                orderBean.setOrderPrice(c_order_form_price);
                // The server's c_status is stored as the order's validity status.
                // OrderBean.setStatus is not called in this method.
                final int c_status = !g.a(mJsonMap.get("c_status")) ? Integer.valueOf(mJsonMap.get("c_status")) : 0;
                orderBean.setValidityStatus(c_status);
                String c_type = mJsonMap.get("c_type");
                orderBean.setType(c_type);
                String n_merchants_id = mJsonMap.get("n_merchants_id");
                orderBean.setMerchantsId(n_merchants_id);
                String n_pay_id = mJsonMap.get("n_pay_id");
                orderBean.setPayId(n_pay_id);
                // The caller reads the order's pay id, price, titles and notify URL from this
                // bean, for example as arguments for requestTenpaySignStr.
                mResponseBean.setData(orderBean);
            } catch (final JSONException e) {
                mResponseBean.setStatus(-2);
                mResponseBean.setInfo(TApplication.appContext.getString(R.string.frog_service_return_json_error));
                e.printStackTrace();
            }
        }
        return mResponseBean;
    }

    /**
     * 服务器端生成微信支付签名
     * 
     * @param body String 主体信息
     * @param out_trade_no String 订单号
     * @param total_fee String 总金额
     * @param spbill_create_ip String IP
     * @param notifyUrl String 回调url
     * @return ResponseBean ResponseBean data = OrderBean
     */
    public final ResponseBean requestTenpaySignStr(String body, String out_trade_no, String total_fee, String spbill_create_ip, String notifyUrl) {
        // The map is built from scratch rather than through AppUtils.createParams, and it is sent
        // to an absolute URL on the pay admin server instead of as a named action.
        final HashMap<String, String> mRequestParams = new HashMap<String, String>();
        mRequestParams.put("body", body);
        mRequestParams.put("out_trade_no", out_trade_no);
        mRequestParams.put("total_fee", total_fee);
        mRequestParams.put("spbill_create_ip", spbill_create_ip);
        // trade_type is always "APP", whatever the caller passes.
        mRequestParams.put("trade_type", "APP");
        mRequestParams.put("notify_url", notifyUrl);
        final ResponseBean mResponseBean = AppUtils.requestUrl(TApplication.payAdminUrl + "/pay-manage/pay/getTenpaySignStr.do",
                mRequestParams);
        Logger.log("requestTenpaySignStr==>>" + mResponseBean.toString());
        // Only the device IP from AsyncHelper is logged, not the spbill_create_ip argument
        // actually sent.
        Logger.log("IP==>>" + AsyncHelper.getIpAddress());
        if (mResponseBean.isSuccess()) {
            try {
                // This uses toString() rather than String.valueOf, so a success whose data is null
                // throws NullPointerException here.
                final HashMap<String, String> mJsonMap = jsonUtil.toMap(mResponseBean.getData().toString());
                OrderBean orderBean = new OrderBean();
                // The prepay id is stored in the bean's mchId field, and only when g.a does not
                // hold for it. new_pay_id is always copied into payId, even when it is absent.
                if (!g.a(mJsonMap.get("prepay_id")))
                    orderBean.setMchId(mJsonMap.get("prepay_id"));
                orderBean.setPayId(mJsonMap.get("new_pay_id"));
                mResponseBean.setData(orderBean);
            } catch (final JSONException e) {
                mResponseBean.setStatus(-2);
                mResponseBean.setInfo(TApplication.appContext.getString(R.string.frog_service_return_json_error));
                e.printStackTrace();
            }
        }
        return mResponseBean;
    }
}
