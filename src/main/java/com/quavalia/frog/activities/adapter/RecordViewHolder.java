/*
 * Holds the price, image, time, title and status views for one row; its constructors take a
 * ReviewListAdapter but store nothing from it.
 */
package com.quavalia.frog.activities.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 记录视图持有者
 * 
 * @Title RecordViewHolder.java
 */
final class RecordViewHolder {
	TextView priceView;
	ImageView imageView;
	TextView timeView;
	TextView titleView;
	TextView statusView;

	private RecordViewHolder(ReviewListAdapter adapter) {

	}

	RecordViewHolder(ReviewListAdapter adapter, byte ignored) {
		this(adapter);
	}
}
