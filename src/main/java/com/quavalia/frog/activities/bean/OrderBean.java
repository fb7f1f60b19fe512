/*
 * Describes one payment order: activity and product text, merchant ids, amounts, state codes and
 * recharge details. parseJson reads a fixed set of keys with getString and turns the price, fee,
 * state and time strings into numbers, using 0 when g.a is true for the raw text. The setters in
 * the lower block are aliases for other API key names and write the same fields as the ones above.
 * getTotalCost is the sum JoinActivityTask compares with 0 to choose between the order screen and
 * direct payment.
 */
package com.quavalia.frog.activities.bean;

import com.github.mikephil.charting.charts.g;
import com.quavalia.frog.system.bean.BaseBean;

import org.json.JSONException;
import org.json.JSONObject;

public final class OrderBean extends BaseBean 
{
	/** 活动名称*/
	private String activityTitle;
	/** 商户号*/
	private String partnerId;
	/** 商户帐号*/
	private String sellerNo;
	/** 报名商品数量*/
	private String count;
	/** 订单号id*/
	private String orderId;
	/** 订单编号*/
	private String orderNo;
	/** 商品名称*/
	private String itemName;
	/** 商品描述*/
	private String itemInfo;
	/** 商品价格*/
	private double price;
	/** 回调地址*/
	private String notifyUrl;
	/** 有效时长*/
	private String payTimeout;
	/** 订单有效状态*/
	private int validState;
	/** 创建时间*/
	private long createTime;
	/** 支付状态*/
	private int payState;
	/** 订单类型*/
	private String payType;
	/** 用户id*/
	private String userId;
	/** 活动id*/
	private String activitiesId;
	/** 保险费用*/
	private double insurance;
	/** 活动花费*/
	private double activityCost;
	/** 充值金额*/
	private float rechargePrice;
	/** 充值手机号*/
	private String rechargePhone;
	/** 活动top类型*/
	private String topType;
	/** 充值卡id*/
	private String rechargeId;
	/**  报名人数*/
	private int signUpNumber;
	/** 商品标题*/
	private String goodsTitle;
	/** 商品图片Url*/
	private String goodsImg;
	/**  商品总价格*/
	private String goodsSumPrice;
	/**  app_id*/
	private String appId;
	/** 支付折扣，实付金额 = 总费用 × 折扣；没有折扣时为 1 */
	private double discount = 1;
	/** 商户编号 */
	private String merchantsId;
	public final String getAppId() {
		return appId;
	}

	public final void setPrice(double price) {
		this.price = price;
	}

	public final void setRechargePrice(float rechargePrice) {
		this.rechargePrice = rechargePrice;
	}

	public final void setSignUpNumber(int signUpNumber) {
		this.signUpNumber = signUpNumber;
	}

	public final void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public final void setAppId(String appId) {
		this.appId = appId;
	}

	/**
	 * getString throws JSONException when any of these sixteen keys is missing, and the fields
	 * assigned before that key keep their new values while later ones stay as they were.
	 */
	@Override
	protected final void parseJson(JSONObject jObj) throws JSONException 
	{
		activityTitle = jObj.getString("c_titile");
		partnerId = jObj.getString("t_mch_id");
		sellerNo = jObj.getString("c_account");
		count = jObj.getString("c_quantity");
		orderId = jObj.getString("n_pay_id");
		itemName = jObj.getString("c_pro_title");
		itemInfo = jObj.getString("c_pro_body");
		orderNo = jObj.getString("c_pay_number");
		// Text for which g.a is false but which is not a number makes Double.valueOf throw
		// NumberFormatException, which is not a JSONException and goes straight to the caller.
		price = g.a(jObj.getString("c_pro_price")) ? 0 : Double.valueOf(jObj.getString("c_pro_price"));
		insurance = g.a(jObj.getString("c_activity_insurance")) ? 0 : Double.valueOf(jObj.getString("c_activity_insurance"));
		activityCost = g.a(jObj.getString("c_activity_expenditure")) ? 0 : Double.valueOf(jObj.getString("c_activity_expenditure"));
		// Integer.valueOf and Long.valueOf need whole numbers: "2" parses, while "2.0" throws
		// NumberFormatException.
		validState = g.a(jObj.getString("c_validity_status")) ? 0 : Integer.valueOf(jObj.getString("c_validity_status"));
		createTime = g.a(jObj.getString("c_time_create")) ? 0 : Long.valueOf(jObj.getString("c_time_create"));
		payState = g.a(jObj.getString("c_status")) ? 0 : Integer.valueOf(jObj.getString("c_status"));
		userId = jObj.getString("n_user_id");
		activitiesId = jObj.getString("n_activity_id");
	}
	public final String getGoodsTitle() {
		return goodsTitle;
	}

	public final void setInsurance(double insurance) {
		this.insurance = insurance;
	}

	public final void setValidState(int validState) {
		this.validState = validState;
	}

	public final void setGoodsTitle(String goodsTitle) {
		this.goodsTitle = goodsTitle;
	}

	public final String getGoodsImg() {
		return goodsImg;
	}

	public final void setActivityCost(double activityCost) {
		this.activityCost = activityCost;
	}

	public final void setPayState(int payState) {
		this.payState = payState;
	}

	public final void setGoodsImg(String goodsImg) {
		this.goodsImg = goodsImg;
	}

	public final String getGoodsSumPrice() {
		return goodsSumPrice;
	}

	public final void setGoodsSumPrice(String goodsSumPrice) {
		this.goodsSumPrice = goodsSumPrice;
	}

	public final int getSignUpNumber() {
		return signUpNumber;
	}

	public final void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public final String getOrderNo() {
		return orderNo;
	}

	public final void setActivityTitle(String activityTitle) {
		this.activityTitle = activityTitle;
	}

	public final String getActivityTitle() {
		return activityTitle;
	}

	public final void setCount(String count) {
		this.count = count;
	}

	/**
	 * The count is stored as text, e.g. 3 becomes "3", so both overloads feed the same String
	 * field that getCount returns.
	 */
	public final void setCount(int count) {
		this.count = String.valueOf(count);
	}

	/**
	 * Starts at 1 as the field is declared; no setter in this class changes it.
	 */
	public final double getDiscount() {
		return discount;
	}

	/**
	 * Adds insurance to activityCost; price does not take part. A cost of 30 and insurance of 5
	 * give 35, so JoinActivityTask opens the order screen, while 0 and 0 give 0 and it goes to
	 * payment directly.
	 */
	public final double getTotalCost() {
		return activityCost + insurance;
	}

	public final void setPartnerId(String partnerId) {
		this.partnerId = partnerId;
	}

	public final double getInsurance() {
		return insurance;
	}

	public final void setSellerNo(String sellerNo) {
		this.sellerNo = sellerNo;
	}

	public final double getActivityCost() {
		return activityCost;
	}

	public final void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public final String getCount() {
		return count;
	}

	public final void setItemName(String itemName) {
		this.itemName = itemName;
	}

	public final long getCreateTime() {
		return createTime;
	}

	public final void setItemInfo(String itemInfo) {
		this.itemInfo = itemInfo;
	}

	public final String getPartnerId() {
		return partnerId;
	}

	public final void setNotifyUrl(String notifyUrl) {
		this.notifyUrl = notifyUrl;
	}

	public final String getSellerNo() {
		return sellerNo;
	}

	public final void setPayTimeout(String payTimeout) {
		this.payTimeout = payTimeout;
	}

	/**
	 * Read by ActivityOrderLoadTask as the id sent to updatePayInfo.
	 */
	public final String getOrderId() {
		return orderId;
	}

	public final void setPayType(String payType) {
		this.payType = payType;
	}

	public final String getItemName() {
		return itemName;
	}

	public final void setUserId(String userId) {
		this.userId = userId;
	}

	/** 下单用户id；订单页支付时借此字段记录支付渠道 */
	public final String getUserId() {
		return userId;
	}

	public final String getItemInfo() {
		return itemInfo;
	}

	public final void setActivitiesId(String activitiesId) {
		this.activitiesId = activitiesId;
	}

	public final String getNotifyUrl() {
		return notifyUrl;
	}

	public final void setRechargePhone(String rechargePhone) {
		this.rechargePhone = rechargePhone;
	}

	public final String getPayTimeout() {
		return payTimeout;
	}

	public final void setTopType(String topType) {
		this.topType = topType;
	}

	public final int getValidState() {
		return validState;
	}

	public final void setRechargeId(String rechargeId) {
		this.rechargeId = rechargeId;
	}

	/**
	 * Prints completeTime as a fixed 0 and leaves out discount and merchantsId.
	 */
	@Override
	public final String toString() {
		return "OrderBean [partnerId=" + partnerId + ", sellerNo=" + sellerNo
				+ ", count=" + count + ", orderID=" + orderId
				+ ", orderNo=" + orderNo + ", itemname=" + itemName
				+ ", itemInfo=" + itemInfo + ", price=" + price
				+ ", notify_url=" + notifyUrl + ", payTimeout=" + payTimeout
				+ ", vaildState=" + validState + ", creatTime=" + createTime
				+ ", completeTime=0, payState=" + payState
				+ ", payType=" + payType + ", userId=" + userId
				+ ", activitiesID=" + activitiesId +", activitytitle=" + activityTitle
				+ ", insurance=" + insurance + ", activity_cost=" + activityCost
				+ ", rechargePrice=" + rechargePrice
				+ ", rechargePhone=" + rechargePhone + ", topType=" + topType
				+ ", rechargeId=" + rechargeId + ", signUpNumber=" + signUpNumber
				+ ", goodsTitle=" + goodsTitle + ", goodsImg=" + goodsImg
				+ ", goodsSumPrice=" + goodsSumPrice + ", appId=" + appId
				+ "]";
	}

	public final int getPayState() {
		return payState;
	}

	public final String getPayType() {
		return payType;
	}

	public final float getRechargePrice() {
		return rechargePrice;
	}

	public final String getRechargePhone() {
		return rechargePhone;
	}

	public final String getTopType() {
		return topType;
	}

	public final String getRechargeId() {
		return rechargeId;
	}

	/* ---- 以下为接口解析与列表使用的别名，对应上面的字段 ---- */

	/** 商户号 */
	public final void setMchId(String mchId) {
		// partnerId is shared by setPartnerId and setMchId and read by getPartnerId and getMchId.
		this.partnerId = mchId;
	}
	/** 商户号；微信签名接口借此字段带回 prepay_id */
	public final String getMchId() {
		return partnerId;
	}
	/** 商户编号(n_merchants_id)，与商户号分开保存 */
	public final void setMerchantsId(String merchantsId) {
		this.merchantsId = merchantsId;
	}
	/** 商户帐号 */
	public final void setAccount(String account) {
		// sellerNo is also filled by setSellerNo and by parseJson from c_account.
		this.sellerNo = account;
	}
	/** 购买数量 */
	public final void setQuantity(String quantity) {
		// count is also filled by both setCount overloads and by parseJson from c_quantity.
		this.count = quantity;
	}
	/** 交易单号 */
	public final void setPayId(String payId) {
		// orderId is filled by setOrderId, setPayId and parseJson's n_pay_id.
		this.orderId = payId;
	}
	/** 订单编号 */
	public final void setPayNumber(String payNumber) {
		// orderNo is filled by setOrderNo, setPayNumber and parseJson's c_pay_number.
		this.orderNo = payNumber;
	}
	/**
	 * itemName has four ways in: setItemName, setProTitle, setOrderTitle and parseJson's
	 * c_pro_title; getItemName and getItemTitle both read it.
	 */
	public final void setProTitle(String proTitle) {
		this.itemName = proTitle;
	}
	public final void setOrderTitle(String orderTitle) {
		this.itemName = orderTitle;
	}
	public final String getItemTitle() {
		return itemName;
	}
	/**
	 * itemInfo is written by setItemInfo, setProBody, setOrderDescribe and parseJson, and read by
	 * getItemInfo and getDetail.
	 */
	public final void setProBody(String proBody) {
		this.itemInfo = proBody;
	}
	public final void setOrderDescribe(String orderDescribe) {
		this.itemInfo = orderDescribe;
	}
	public final String getDetail() {
		return itemInfo;
	}
	/**
	 * price is separate from activityCost and insurance, so changing it leaves getTotalCost as it
	 * was.
	 */
	public final void setProPrice(double proPrice) {
		this.price = proPrice;
	}
	/**
	 * setExpenditure and setActivityExpenditure both write activityCost, the first term of
	 * getTotalCost.
	 */
	public final void setExpenditure(double expenditure) {
		this.activityCost = expenditure;
	}
	public final void setActivityExpenditure(double expenditure) {
		this.activityCost = expenditure;
	}
	/**
	 * Writes insurance, the second term of getTotalCost.
	 */
	public final void setActivityInsurance(double activityInsurance) {
		this.insurance = activityInsurance;
	}
	public final void setValidityStatus(int validityStatus) {
		this.validState = validityStatus;
	}
	/**
	 * Same field as setCreateTime, kept as a long.
	 */
	public final void setTimeCreate(long timeCreate) {
		this.createTime = timeCreate;
	}
	/** 支付状态 */
	public final void setStatus(int status) {
		this.payState = status;
	}
	public final void setActivityId(String activityId) {
		this.activitiesId = activityId;
	}
	public final String getActivitiesId() {
		return activitiesId;
	}
	public final void setPayOvertime(String payOvertime) {
		this.payTimeout = payOvertime;
	}
	public final void setType(String type) {
		this.payType = type;
	}
	/** 报名人数 */
	public final void setSignPeopleCount(int signPeopleCount) {
		this.signUpNumber = signPeopleCount;
	}
	/**
	 * Same value as getSignUpNumber, the count ActivityOrderLoadTask hands to the apply dialog.
	 */
	public final int getApplyNum() {
		return signUpNumber;
	}
	public final void setTopupType(String topupType) {
		this.topType = topupType;
	}
	/** 青蛙币充值配置id */
	public final void setFrogConfigId(String frogConfigId) {
		this.rechargeId = frogConfigId;
	}
	/** 充值对象 */
	public final void setFrogToObj(String frogToObj) {
		this.rechargePhone = frogToObj;
	}
	/**
	 * setOrderFormPrice, setOrderPrice and setRechargePrice all write the float rechargePrice.
	 */
	public final void setOrderFormPrice(float orderFormPrice) {
		this.rechargePrice = orderFormPrice;
	}
	public final void setOrderPrice(float orderPrice) {
		this.rechargePrice = orderPrice;
	}
	public final void setGoodsImage(String goodsImage) {
		this.goodsImg = goodsImage;
	}
	/**
	 * Returns goodsImg, written by setGoodsImg and setGoodsImage.
	 */
	public final String getImageUrl() {
		return goodsImg;
	}
	public final void setTotalFee(String totalFee) {
		this.goodsSumPrice = totalFee;
	}
	/**
	 * Returns the goodsSumPrice text set by setTotalFee or setGoodsSumPrice, unparsed.
	 */
	public final String getAmount() {
		return goodsSumPrice;
	}
	/**
	 * Returns goodsTitle, not activityTitle; the activity title is read through getActivityTitle
	 * or getSubject.
	 */
	public final String getActivityName() {
		return goodsTitle;
	}
	/** 活动名称 */
	public final void setTitle(String title) {
		this.activityTitle = title;
	}
	public final String getSubject() {
		return activityTitle;
	}
}
