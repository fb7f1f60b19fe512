/*
 * Caches the name, detail and number views of one OrderListAdapter row, so they are looked up once
 * per inflated view.
 */
package com.quavalia.frog.activities.adapter;

import android.widget.TextView;

/**
 * 订单视图持有者
 * 
 * @Title OrderViewHolder.java
 */
final class OrderViewHolder {
	TextView nameView;
	TextView detailView;
	TextView dateView;

	private OrderViewHolder(OrderListAdapter adapter) {

	}

	OrderViewHolder(OrderListAdapter adapter, byte ignored) {
		this(adapter);
	}
}
