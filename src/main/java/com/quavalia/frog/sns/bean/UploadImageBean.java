/*
 * Pairs a picked image's local path and local thumbnail path with the name the server gave it,
 * through plain getters and setters; nothing is checked or converted.
 */
package com.quavalia.frog.sns.bean;

public final class UploadImageBean {
	/** 本地路径 */
	private String imagePath;
	/** 缩略图本地路径 */
	private String thumPath;
	/** 服务端图片名称 */
	private String imageUrl;

	public final String getImagePath() {
		return imagePath;
	}

	public final void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public final String getThumPath() {
		return thumPath;
	}

	public final void setThumPath(String thumPath) {
		this.thumPath = thumPath;
	}

	public final String getImageUrl() {
		return imageUrl;
	}

	public final void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	@Override
	public final String toString() {
		return "UploadImageBean [imagePath=" + imagePath
				+ ", thumPath=" + thumPath + ", imageUrl=" + imageUrl + "]";
	}

}
