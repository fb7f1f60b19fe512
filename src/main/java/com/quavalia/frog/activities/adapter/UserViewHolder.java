/*
 * Keeps a select-user row's check box, name and card text views for reuse by SelectUserAdapter.
 */
package com.quavalia.frog.activities.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

final class UserViewHolder {
	CheckBox checkBox;
	TextView nameView;
	TextView timeView;
	/* synthetic */ UserViewHolder(SelectUserAdapter adapter, byte unused) {
		this(adapter);
	}
	private UserViewHolder(SelectUserAdapter adapter) {
		super();
	}
}
