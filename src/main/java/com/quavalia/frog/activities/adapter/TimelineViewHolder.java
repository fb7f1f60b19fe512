/*
 * Holds the icon, text and line views of one timeline row for reuse through the view tag.
 */
package com.quavalia.frog.activities.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class TimelineViewHolder {
    ImageView iconView;
    TextView textView;
    View lineView;

    TimelineViewHolder(TimelineAdapter adapter) {
    }
}
