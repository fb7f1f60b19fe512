package com.quavalia.frog.im.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 群组评论视图持有类
 */
final class MessageViewHolder2 {
	ImageView avatar;
	TextView title;
	ImageView icon;
	TextView subtitle;
	TextView time;

	private MessageViewHolder2(GroupCommentAdapter adapter) {
	}

	MessageViewHolder2(GroupCommentAdapter adapter, byte marker) {
		this(adapter);
	}
}
