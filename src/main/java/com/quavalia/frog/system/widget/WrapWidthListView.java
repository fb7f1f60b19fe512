/*
 * Sizes a ListView to the width of its widest currently laid-out row plus padding.
 */
package com.quavalia.frog.system.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class WrapWidthListView extends ListView {

	public WrapWidthListView(final Context context) {
		super(context);
	}

	public WrapWidthListView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	public WrapWidthListView(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int maxWidth = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View view = getChildAt(i);
			// Mode 0 is UNSPECIFIED, so each row reports its natural width. Only attached children
			// count, so with none yet the width is the padding alone. Example: rows of 120, 200
			// and 150 px with 8 px padding per side give 216 px.
			view.measure(MeasureSpec.makeMeasureSpec(0, 0), heightMeasureSpec);
			int width = view.getMeasuredWidth();
			if (width > maxWidth) {
				maxWidth = width;
			}
		}
		int expandWidthMeasureSpec = MeasureSpec.makeMeasureSpec(maxWidth + getPaddingLeft() + getPaddingRight(), MeasureSpec.EXACTLY);
		super.onMeasure(expandWidthMeasureSpec, heightMeasureSpec);
	}
}
