package com.quavalia.frog.sns.view;

public interface ScrollSizeListener {
	/**
	 * 视图高度变化回调
	 * 
	 * @param ScrollerY 新高度
	 * @param oldScrollerY 旧高度
	 */
	void onScrollSizeChanged(int ScrollerY, int oldScrollerY);
}
