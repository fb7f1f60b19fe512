/*
 * Holds the icon, title, time and content views of one notice row for reuse through the view tag.
 */
package com.quavalia.frog.activities.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class NoticeViewHolder {
    ImageView iconView;
    TextView timeView;
    TextView titleView;
    TextView contentView;
    NoticeViewHolder(NoticeListAdapter adapter) {}
}
