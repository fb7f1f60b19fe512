/*
 * Plain view slots for a multi-image feed row, filled by MultiImageHolder.createView and updated
 * by SlotImageListener.
 */
package com.quavalia.frog.sns.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class FeedViewHolder {
	TextView titleView;
	TextView countView;
	ImageView image1;
	View labelView;
	ImageView image2;
	ImageView image3;
	ImageView image4;
	View moreView;
	View cardView;

}
