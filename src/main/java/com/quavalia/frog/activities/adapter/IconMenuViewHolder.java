/*
 * Holds the container, icon and label views of one menu row so getView looks them up only once per
 * inflated row.
 */
package com.quavalia.frog.activities.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class IconMenuViewHolder {
    LinearLayout containerLayout;
    ImageView iconView;
    TextView labelView;

    IconMenuViewHolder(IconMenuAdapter adapter) {
    }
}
