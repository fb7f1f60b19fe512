/*
 * Holds the seven child views of one MyActivitiesAdapter row, looked up once on inflation and kept
 * in the row's tag; neither constructor stores the adapter or the byte argument.
 */
package com.quavalia.frog.activities.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 我的活动列表视图持有者
 * 
 * @Title MyActivitiesViewHolder.java
 */
final class MyActivitiesViewHolder {
	ImageView iconView;
	TextView titleView;
	TextView dateView;
	TextView countView;
	TextView hintView;
	RelativeLayout badgeLayout;
	Button actionButton;

	private MyActivitiesViewHolder(MyActivitiesAdapter adapter) {
		
	}

	MyActivitiesViewHolder(MyActivitiesAdapter adapter, byte ignored) {
		this(adapter);
	}
}
