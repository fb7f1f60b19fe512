/*
 * Keeps a cancel-list row's check box, header container, name, header label and ID card text views
 * so CancelApplyAdapter finds them once per inflated row.
 */
package com.quavalia.frog.activities.adapter;

import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

final class CancelViewHolder {
	CheckBox checkBox;
	LinearLayout container;
	TextView nameView;
	TextView tagView;
	TextView timeView;
	/* synthetic */ CancelViewHolder(CancelApplyAdapter adapter, byte unused) {
		this(adapter);
	}
	private CancelViewHolder(CancelApplyAdapter adapter) {
		super();
	}
}
