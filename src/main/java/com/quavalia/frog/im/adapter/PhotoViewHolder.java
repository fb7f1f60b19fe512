/*
 * Keeps one grid cell's image and check box for reuse; both constructors ignore their arguments.
 */
package com.quavalia.frog.im.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;

/**
 * 图片视图持有类
 */
final class PhotoViewHolder {
	ImageView image;
	CheckBox checkBox;

	private PhotoViewHolder(PhotoGridAdapter adapter) {
	}

	PhotoViewHolder(PhotoGridAdapter adapter, byte marker) {
		this(adapter);
	}
}
