/*
 * Keeps the avatar, title, content and action button of one notification row for reuse; neither
 * constructor uses its arguments.
 */
package com.quavalia.frog.im.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 通知视图持有类
 */
final class NotificationViewHolder {
	ImageView avatar;
	TextView title;
	TextView content;
	Button actionButton;

	private NotificationViewHolder(NotificationAdapter adapter) {
	}

	NotificationViewHolder(NotificationAdapter adapter, byte marker) {
		this(adapter);
	}
}
