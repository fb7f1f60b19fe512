/*
 * Keeps a continue-apply row's avatar, header strip and label, name, status icon and ID card text
 * views so ContinueApplyAdapter looks them up once per row.
 */
package com.quavalia.frog.activities.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class ContinueViewHolder {
	ImageView avatar;
	LinearLayout headerLayout;
	TextView headerText;
	TextView nameView;
	ImageView statusIcon;
	TextView timeView;
	/* synthetic */ ContinueViewHolder(ContinueApplyAdapter adapter, byte unused) {
		this(adapter);
	}
	private ContinueViewHolder(ContinueApplyAdapter adapter) {
		super();
	}
}
