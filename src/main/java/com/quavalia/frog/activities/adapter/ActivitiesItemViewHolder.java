/*
 * Caches the five child views of one activities list row, so ActivitiesListAdapter.getView looks
 * them up once per inflated row and not on every bind.
 */
package com.quavalia.frog.activities.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 活动列表视图持有者
 * 
 */
final class ActivitiesItemViewHolder {
	/**
	 * 活动名称
	 */
	TextView titleView;
	/**
	 * 活动时间
	 */
	TextView dateView;
	/**
	 * 参与
	 */
	TextView badgeView;
	/**
	 * 活动图片
	 */
	ImageView imageView;
	/**
	 * 活动码
	 */
	TextView infoView;

	private ActivitiesItemViewHolder(ActivitiesListAdapter adapter) {

	}

	ActivitiesItemViewHolder(ActivitiesListAdapter adapter, byte ignored) {
		this(adapter);
	}
}
