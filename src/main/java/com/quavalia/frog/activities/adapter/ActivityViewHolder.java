/*
 * Caches the child views of one activity list row, so ActivityListAdapter.getView looks them up
 * with findViewById only once per inflated row and reuses them through the view tag.
 */
package com.quavalia.frog.activities.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class ActivityViewHolder {
    protected TextView actionView;
    protected TextView countView;
    protected TextView dateView;
    protected RelativeLayout imagesContainer;
    protected LinearLayout imagesLayout;
    protected ImageView imageView;
    protected TextView priceView;
    protected RelativeLayout statusContainer;
    protected ImageView statusIcon;
    protected TextView titleView;

    ActivityViewHolder(ActivityListAdapter adapter) {
    }
}
