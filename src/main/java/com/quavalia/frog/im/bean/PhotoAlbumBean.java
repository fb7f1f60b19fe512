/*
 * Serializable holder for one local photo album: its name, count text, an int thumbnail value and
 * the list of its photos. Photos are added through the list returned by getBitList, since there is
 * no setter for it.
 */
package com.quavalia.frog.im.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 手机的相册类
 */
public final class PhotoAlbumBean implements Serializable {

	/** 相册名称 */
	private String name;

	/** 显示数量 */
	private String count;

	/** 缩略图 */
	private int bitmap;

	/** 存放照片的list集合 */
	private ArrayList<PhotoBean> bitList = new ArrayList<PhotoBean>();

	public final String getName() {
		return name;
	}

	public final void setBitmap(int bitmap) {
		this.bitmap = bitmap;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final String getCount() {
		return count;
	}

	public final void setCount(String count) {
		this.count = count;
	}

	/**
	 * Returns the live list; callers fill the album by adding to it.
	 */
	public final ArrayList<PhotoBean> getBitList() {
		return bitList;
	}

	@Override
	public final String toString() {
		return "PhotoAlbumBean [name=" + name + ", count=" + count
				+ ", bitmap=" + bitmap + ", bitList=" + bitList + "]";
	}

}
