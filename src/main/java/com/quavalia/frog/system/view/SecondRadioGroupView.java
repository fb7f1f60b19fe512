/*
 * Full-width, wrap-height wrapper that inflates layout_second_radio_group and exposes only its
 * radio group's checked-change listener, so callers can react to a selection without reaching into
 * the inflated layout.
 */
package com.quavalia.frog.system.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.quavalia.frog.R;

public final class SecondRadioGroupView extends LinearLayout {

	private Context context;
	private RadioGroup radioGroup;
	
	public SecondRadioGroupView(Context context) {
		super(context);
		this.context = context;
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		addView(LayoutInflater.from(this.context).inflate(R.layout.layout_second_radio_group, null), param);
		radioGroup = (RadioGroup) findViewById(R.id.second_radio_group);
	}
	
	/**
	 * Replaces any earlier listener, since a RadioGroup keeps only one.
	 */
	public final void setOnCheckedChangeListener(RadioGroup.OnCheckedChangeListener listener) {
		radioGroup.setOnCheckedChangeListener(listener);
	}

}
