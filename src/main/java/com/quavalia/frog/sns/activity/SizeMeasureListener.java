package com.quavalia.frog.sns.activity;

import android.view.ViewTreeObserver;

/**
 * 初始化尺寸
 */
final class SizeMeasureListener implements ViewTreeObserver.OnPreDrawListener {
    private ImageBrowseActivity activity;

    SizeMeasureListener(final ImageBrowseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onPreDraw() {
        // This fires before every draw. The flag makes initPager run only once, with the
        // ViewPager's measured size. Returning true lets drawing go on.
        if (!activity.measured) {
            activity.screenHeight = activity.viewPager.getMeasuredHeight();
            activity.screenWidth = activity.viewPager.getMeasuredWidth();
            activity.initPager();
            activity.measured = true;
        }
        return true;
    }

}
