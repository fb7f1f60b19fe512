/*
 * Holds a grid cell's label and icon views and is stored as that cell's tag.
 */
package com.quavalia.frog.share.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder {
	TextView title;
	ImageView icon;
}
