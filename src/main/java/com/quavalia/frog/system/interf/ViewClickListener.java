package com.quavalia.frog.system.interf;

import android.view.View;

/**
 * Single-method click callback that receives the View that was clicked.
 */
public interface ViewClickListener {
	/**
	 * 返回被点击的View
	 *
	 * @param view - 当前被点击的View
	 */
	public abstract void onViewClick(View view);
}
