/*
 * Holds two text views and a thumbnail for one PhotoAlbumAdapter row; the constructors ignore
 * their arguments.
 */
package com.quavalia.frog.im.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 列表项视图持有类
 */
final class ItemViewHolder {
	TextView primaryText;
	TextView secondaryText;
	ImageView thumbnail;

	private ItemViewHolder(PhotoAlbumAdapter owner) {
	}

	ItemViewHolder(PhotoAlbumAdapter owner, byte marker) {
		this(owner);
	}
}
