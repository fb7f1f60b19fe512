/*
 * Builds a vertical index strip of 28 equal-height labels: "!", "#", then A to Z. The labels are
 * created only inside setListener, which also styles the strip and attaches a LetterTouchListener.
 * setListener must therefore run before setLettersColor, or every array entry is still null.
 */
package com.quavalia.frog.system.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;
import com.quavalia.frog.system.interf.StringResultListener;

public class LetterIndexView extends LinearLayout{
	TextView[] letterViews = new TextView[28];
	private Context context;
	StringResultListener listener;
	
	public LetterIndexView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public LetterIndexView(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * Recolours all 28 labels. Each entry is null until setListener has filled the array.
	 */
	static void setLettersColor(LetterIndexView view, int color) {
		for (int i = 0; i < 28; i++) {
			view.letterViews[i].setTextColor(color);
		}
	}
	
	public void setListener(StringResultListener l){
		listener = l;
		this.setBackgroundColor(getResources().getColor(R.color.white));
		this.setOrientation(LinearLayout.VERTICAL);
		this.setGravity(Gravity.CENTER);
		for (int i = 0; i < 28; i++) {
			letterViews[i] = new TextView(context);
			letterViews[i].setGravity(Gravity.CENTER);
			// Maps a slot to a letter: i = 2 gives 64 + 2 - 1 = 65, which is 'A', and i = 27 gives
			// 90, which is 'Z'. Slots 0 and 1 get fixed symbols below instead.
			char index = (char) (64 + i - 1);
			if (i == 0) {
				letterViews[i].setText("!");
			} else if (i == 1) {
				letterViews[i].setText("#");
			} else {
				letterViews[i].setText("" + index);
			}
			letterViews[i].setPadding(AppUtils.dip2px(context, 5), 0, AppUtils.dip2px(context, 5), 0);
			letterViews[i].setBackgroundColor(0xFF0000);
			letterViews[i].setTextSize(12);
			letterViews[i].setTextColor(getResources().getColor(R.color.nav_gray));
			// Zero height with weight 1 makes the 28 labels share the strip's height equally.
			LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, 0);
			params.weight = 1;
			letterViews[i].setLayoutParams(params);
			this.addView(letterViews[i]);
		}
		this.setOnTouchListener(new LetterTouchListener(LetterIndexView.this));
	}
}
