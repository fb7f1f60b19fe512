/*
 * Holds one album entry: a date, an image path, a thumbnail path, a position and the CircleBean it
 * came from; toString lists all of them.
 */
package com.quavalia.frog.sns.bean;

/**
 * 相册详情
 * */
public final class AlbumDetailsBean {

	private String date;// 发布时间

	/**
	 * Written only through setThumPath and read only by toString, which labels it thumPath.
	 */
	private String thumPath1;// 图片

	private String imgPath;// 图片路径
	
	/**
	 * Kept as text rather than a number.
	 */
	private String position;
	
	private CircleBean bean;

	public final String getImgPath() {
		return imgPath;
	}

	public final void setBean(CircleBean bean) {
		this.bean = bean;
	}

	public final void setDate(String date) {
		this.date = date;
	}

	public final String getPosition() {
		return position;
	}

	public final void setImgPath(String imgPath) {
		this.imgPath = imgPath;
	}

	public final CircleBean getBean() {
		return bean;
	}

	public final void setPosition(String position) {
		this.position = position;
	}

	public final void setThumPath(String thumPath) {
		this.thumPath1 = thumPath;
	}

	@Override
	public final String toString() {
		return "AlbumDetailsBean [date=" + date + ", thumPath=" + thumPath1
				+ ", imgPath=" + imgPath + ", position=" + position + ", bean="
				+ bean + "]";
	}

}
