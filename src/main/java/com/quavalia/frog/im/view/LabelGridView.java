/*
 * GridView that measures itself tall enough to show every item at once instead of limiting its
 * height to the space offered.
 */
package com.quavalia.frog.im.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class LabelGridView extends GridView {

	public LabelGridView(Context context, AttributeSet attrs, int defStyle) {
		
		super(context, attrs, defStyle);
	}
	
	public LabelGridView(Context context) {
		super(context);
	}
	
	public LabelGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		//按最大高度测量, 使全部条目展开显示
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		// MeasureSpec keeps the mode in the top two bits, so Integer.MAX_VALUE >> 2 is the largest
		// size that fits; with AT_MOST the grid takes its full content height.
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
