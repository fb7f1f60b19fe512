/*
 * Caches one goods row's views so a recycled row skips the findViewById lookups.
 */
package com.quavalia.frog.store.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class GoodsViewHolder {
	ImageView image;
	TextView priceView;
	TextView statusView;
	TextView subtitleView;
	TextView titleView;

	GoodsViewHolder(GoodsAdapter adapter) {
	}
}
