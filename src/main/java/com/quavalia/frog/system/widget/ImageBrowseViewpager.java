/*
 * A ViewPager whose touch handling can be switched off through the static scrollEnabled flag,
 * which applies to every instance at once.
 */
package com.quavalia.frog.system.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 图片浏览自定义滑动viewpager
 *
 */
public class ImageBrowseViewpager extends ViewPager {

	private static boolean scrollEnabled = true;

	public ImageBrowseViewpager(final Context context) {
		super(context);
	}

	public ImageBrowseViewpager(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected boolean canScroll(final View v, final boolean checkV, final int dx, final int x, final int y) {
		return super.canScroll(v, checkV, dx, x, y);
	}

	@Override
	public void computeScroll() {
		super.computeScroll();
	}

	@Override
	public boolean onTouchEvent(final MotionEvent arg0) {
		// When disabled, returning false refuses the gesture, so swipes no longer change pages;
		// the scroll check and computeScroll just delegate.
		if (scrollEnabled) {
			return super.onTouchEvent(arg0);
		} else {
			return false;
		}
	}

}
