/*
 * Carries one goods item as strings copied from the server reply, filled from a list entry in
 * getGoodsList or from getGoodsInfo. It is Serializable, so SubmitOrderCallback can pass it in a
 * Bundle. That callback also reads its goodsId and frogPrice to build the order request.
 */
package com.quavalia.frog.store.bean;

import java.io.Serializable;

public final class GoodsBean implements Serializable {
	//n_goods_id
	private String goodsId;
	//c_goods_img
	private String goodsImg;
	//c_goods_main_img
	private String goodsMainImg;
	//c_goods_title
	private String goodsTitle;
	//c_frog_price
	private String frogPrice;
	//c_rmb_price
	private String rmbPrice;
	//c_vip_price
	private String vipPrice;
	//c_goods_details
	private String goodsDetails;
	//n_nventory_num
	private String inventoryNum;
	//c_status
	private String goodsStatus;
	//c_sale_time
	private String saleTime;

	public final String getGoodsId() {
		return goodsId;
	}

	public final void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}

	public final String getGoodsImg() {
		return goodsImg;
	}

	public final void setGoodsImg(String goodsImg) {
		this.goodsImg = goodsImg;
	}

	public final String getGoodsMainImg() {
		return goodsMainImg;
	}

	public final void setGoodsMainImg(String goodsMainImg) {
		this.goodsMainImg = goodsMainImg;
	}

	public final String getGoodsTitle() {
		return goodsTitle;
	}

	public final void setGoodsTitle(String goodsTitle) {
		this.goodsTitle = goodsTitle;
	}

	/**
	 * SubmitOrderCallback sends frogPrice unchanged as the order's unit price, c_price.
	 */
	public final String getFrogPrice() {
		return frogPrice;
	}

	public final void setFrogPrice(String frogPrice) {
		this.frogPrice = frogPrice;
	}

	public final String getRmbPrice() {
		return rmbPrice;
	}

	public final void setRmbPrice(String rmbPrice) {
		this.rmbPrice = rmbPrice;
	}

	public final String getGoodsDetails() {
		return goodsDetails;
	}

	public final void setVipPrice(String vipPrice) {
		this.vipPrice = vipPrice;
	}

	/**
	 * inventoryNum comes from the reply key spelled n_nventory_num and stays a string, so no count
	 * arithmetic happens here.
	 */
	public final String getInventoryNum() {
		return inventoryNum;
	}

	public final void setGoodsDetails(String goodsDetails) {
		this.goodsDetails = goodsDetails;
	}

	/**
	 * For list entries the status is "0" when g.a returns true for c_status. From getGoodsInfo it
	 * is whatever the reply held, possibly null.
	 */
	public final String getGoodsStatus() {
		return goodsStatus;
	}

	public final void setInventoryNum(String inventoryNum) {
		this.inventoryNum = inventoryNum;
	}

	public final void setGoodsStatus(String goodsStatus) {
		this.goodsStatus = goodsStatus;
	}

	public final void setSaleTime(String saleTime) {
		this.saleTime = saleTime;
	}

	/**
	 * Prints inventoryNum under the label nventoryNum.
	 */
	@Override
	public final String toString() {
		return "GoodsBean [goodsId=" + goodsId + ", goodsImg=" + goodsImg
				+ ", goodsMainImg=" + goodsMainImg + ", goodsTitle="
				+ goodsTitle + ", frogPrice=" + frogPrice + ", rmbPrice="
				+ rmbPrice + ", vipPrice=" + vipPrice + ", goodsDetails="
				+ goodsDetails + ", nventoryNum=" + inventoryNum
				+ ", goodsStatus=" + goodsStatus + ", saleTime=" + saleTime
				+ "]";
	}
}
