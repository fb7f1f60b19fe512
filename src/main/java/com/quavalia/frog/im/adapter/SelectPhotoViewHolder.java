/*
 * Views of one photo cell, found once at inflation and reused through the tag.
 */
package com.quavalia.frog.im.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

final class SelectPhotoViewHolder {
	ImageView photoView;
	RelativeLayout container;
	ImageView selectedMark;
	CheckBox checkBox;
}
