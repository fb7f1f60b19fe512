/*
 * Holds one photo parsed from server JSON by parseJson (id and url), plus an isCheck selection
 * flag that is kept only on the client and never read from JSON.
 */
package com.quavalia.frog.im.bean;

import org.json.JSONObject;

import com.quavalia.frog.system.bean.BaseBean;
import com.quavalia.frog.system.image.DateUtils;

/**
 * 照片实体类
 */
public class PhotoBean extends BaseBean {

	/**
	 * Starts false and changes only through setCheck.
	 */
	private boolean isCheck;

	private String photoId;

	private String photoUrl;

	public final void setPhotoId(String photoId) {
		this.photoId = photoId;
	}

	@Override
	protected final void parseJson(JSONObject json) {
		// With no default given, org.json's optString yields an empty string when n_photo_id is
		// missing.
		photoId = json.optString("n_photo_id");
		json.optString("c_create_time", String.valueOf(DateUtils.now()));
		photoUrl = json.optString("c_photo_url", "");
		json.optString("n_photo_album_id", "");
	}

	public final void setCheck(boolean isCheck) {
		this.isCheck = isCheck;
	}

	public final boolean isCheck() {
		return isCheck;
	}

	@Override
	public String toString() {
		// The text leaves out photoUrl.
		return "PhotoBean [photoId=" + photoId + ", isCheck=" + isCheck + "]";
	}

	public final String getPhotoUrl() {
		return photoUrl;
	}

	public final void setPhotoUrl(String photoUrl) {
		this.photoUrl = photoUrl;
	}

}
