/*
 * Holds one advert entry from the goods list reply: the image path, link URL and remark, each
 * stored as returned. Unlike the other beans it is not Serializable, so it cannot be passed
 * through putSerializable.
 */
package com.quavalia.frog.store.bean;

public final class AdvertiseBean {
	//c_ad_path
	private String imgPath;
	//c_link_url
	private String linkUrl;
	//c_remark
	private String remark;

	public final String getImgPath() {
		return imgPath;
	}
	public final void setImgPath(String imgPath) {
		this.imgPath = imgPath;
	}
	public final String getRemark() {
		return remark;
	}
	public final void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}
	public final void setRemark(String remark) {
		this.remark = remark;
	}
	
	@Override
	public final String toString() {
		return "AdvertiseBean [imgPath=" + imgPath + ", linkUrl=" + linkUrl
				+ ", remark=" + remark + "]";
	}
}
