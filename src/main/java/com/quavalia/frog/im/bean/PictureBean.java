/*
 * Holds one picture parsed from server JSON, reading n_photo_id and c_photo_url with empty-string
 * defaults, plus an isCheck selection flag kept on the client.
 */
package com.quavalia.frog.im.bean;

import org.json.JSONObject;

import com.quavalia.frog.system.bean.BaseBean;

public class PictureBean extends BaseBean {
	/** 照片资源Id */
	private String pictureId;
	/** 照片路径 */
	private String pictureUrl;

	/** 是否选中 */
	private boolean isCheck;

	/**
	 * Only the id and url are read. isCheck stays false until setCheck is called.
	 */
	@Override
	protected final void parseJson(JSONObject json) {
		pictureId = json.optString("n_photo_id", "");
		pictureUrl = json.optString("c_photo_url", "");
	}

	public final void setCheck(boolean isCheck) {
		this.isCheck = isCheck;
	}

	public final boolean isCheck() {
		return isCheck;
	}

	public final String getPictureUrl() {
		return pictureUrl;
	}

	public final String getPictureId() {
		return pictureId;
	}

	@Override
	public boolean equals(Object object) {
		return false;

	}

	@Override
	public String toString() {
		return "PictureBean [picture_Url=" + pictureUrl + ", picture_id="
				+ pictureId + "]";
	}

}
