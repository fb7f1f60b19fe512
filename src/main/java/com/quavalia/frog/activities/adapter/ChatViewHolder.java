/*
 * Keeps a live-chat row's name, photo, organizer, number, message and badge views plus its switch
 * box; LiveChatAdapter fills them once per inflated row.
 */
package com.quavalia.frog.activities.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

final class ChatViewHolder {
	TextView nameView;
	ImageView photo;
	TextView statusView;
	TextView timeView;

	TextView messageView;
	CheckBox checkBox;
	ImageView badge;

	/* synthetic */ ChatViewHolder(LiveChatAdapter adapter, byte unused) {
		this(adapter);
	}
	private ChatViewHolder(LiveChatAdapter adapter) {
		super();
	}
}
