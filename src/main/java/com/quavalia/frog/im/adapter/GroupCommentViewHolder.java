/*
 * Holds the five views of one group comment row; neither constructor stores its adapter or marker
 * argument.
 */
package com.quavalia.frog.im.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 群组评论视图持有类
 */
final class GroupCommentViewHolder {
	ImageView avatar;
	TextView title;
	ImageView icon;
	TextView subtitle;
	TextView time;

	private GroupCommentViewHolder(GroupCommentAdapter adapter) {
	}

	GroupCommentViewHolder(GroupCommentAdapter adapter, byte marker) {
		this(adapter);
	}
}
