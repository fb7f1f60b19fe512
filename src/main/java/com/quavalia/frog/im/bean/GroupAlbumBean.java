/*
 * Holds one group photo album parsed from a server JSON object by parseJson, exposing its name,
 * photo count, creation time, cover, id and owner's user id as strings.
 */
package com.quavalia.frog.im.bean;

import com.quavalia.frog.system.bean.BaseBean;

import org.json.JSONObject;

public class GroupAlbumBean extends BaseBean {
	private String	name;
	private String	count;
	private boolean	checked;
	private String	createTime;
	private String	coverPath;
	private String	userId;
	private String	albumDescribe;
	private String	albumId;
	private String	groupNumber;

	public GroupAlbumBean() {
		super();
		this.checked = false;
	}

	/**
	 * Returns the album name; the class declares no getter named getName.
	 */
	public final String getName2() {
		return this.name;
	}

	@Override
	protected final void parseJson(final JSONObject json) {
		// optString without a default still returns "" for a missing key, so every field is a
		// string after parsing. The count stays a string and is not checked as a number.
		this.name = json.optString("c_photo_album_name", "");
		this.count = json.optString("photo_count", "");
		this.createTime = json.optString("c_create_time", "");
		this.coverPath = json.optString("c_photo_album_cover");
		this.albumDescribe = json.optString("c_photo_album_describe");
		this.albumId = json.optString("n_photo_album_id", "");
		this.groupNumber = json.optString("n_group_id");
		this.userId = json.optString("n_user_id", "");
	}

	public final String getCount() {
		return this.count;
	}

	public final String getCreateTime() {
		return this.createTime;
	}

	public final String getCoverPath() {
		return this.coverPath;
	}

	public final String getAlbumId() {
		return this.albumId;
	}

	public final String getUserId() {
		return this.userId;
	}

	@Override
	public String toString() {
		return "GroupAlbumBean [name=" + this.name + ", count=" + this.count + ", ischeck=" + this.checked + ", create_time=" + this.createTime + ", coverPath=" + this.coverPath
				+ ", album_describe=" + this.albumDescribe + ", albumId=" + this.albumId + ", group_number=" + this.groupNumber + ", userId=" + this.userId + "]";
	}
}
