/*
 * Holds the photo, name, time and badge views of one ContactListAdapter row so they are looked up
 * once.
 */
package com.quavalia.frog.activities.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class ApplyViewHolder {
	ImageView photo;
	TextView nameView;
	TextView timeView;
	ImageView badge;
	/* synthetic */ ApplyViewHolder(ContactListAdapter adapter, byte unused) {
		this(adapter);
	}
	private ApplyViewHolder(ContactListAdapter adapter) {
		super();
	}
}
