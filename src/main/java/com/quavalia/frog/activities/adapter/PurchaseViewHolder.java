/*
 * Groups the ten child views of one PurchaseRecordAdapter row; they are filled once when the row
 * is inflated and reused from the view tag afterwards.
 */
package com.quavalia.frog.activities.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 消费记录视图持有者
 * 
 */
final class PurchaseViewHolder {
	TextView dateView;
	TextView subtitleView;
	TextView titleView;
	TextView amountView;
	TextView extraView;
	TextView statusView;
	
	TextView descView;

	ImageView leftIcon;
	ImageView rightIcon;
	
	Button actionButton;

	private PurchaseViewHolder(PurchaseRecordAdapter adapter) {

	}

	PurchaseViewHolder(PurchaseRecordAdapter adapter, byte ignored) {
		this(adapter);
	}
}
