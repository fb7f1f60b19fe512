/*
 * Keeps the five row views of a conversation item so a recycled row skips findViewById; neither
 * constructor uses its arguments.
 */
package com.quavalia.frog.im.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 会话视图持有类
 */
final class ConversationViewHolder {
	ImageView avatar;
	TextView name;
	TextView lastMessage;
	TextView time;
	TextView unreadBadge;

	private ConversationViewHolder(ConversationAdapter adapter) {
	}

	ConversationViewHolder(ConversationAdapter adapter, byte marker) {
		this(adapter);
	}
}
