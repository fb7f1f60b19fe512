package com.quavalia.frog.system.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 计算全部高度的ListView：测量时展开所有行，不自己滚动，用于嵌在可滚动的布局中（如列表的一行里）。
 */
public class CaculSizeListView extends ListView {

	public CaculSizeListView(Context context) {
		super(context);
	}

	public CaculSizeListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CaculSizeListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The largest AT_MOST height makes ListView measure every row, so the view is as tall as
		// all its rows together.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
