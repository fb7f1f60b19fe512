/*
 * Waits for the first pre-draw, when the pager has been laid out, before building its adapter. It
 * stores the visible window size on the activity, creates a CircleImagePagerAdapter over the
 * shared photos with that size and jumps to TApplication.unreadCount. The measured flag limits
 * this to one run.
 */
package com.quavalia.frog.sns.activity;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

import com.quavalia.frog.sns.adapter.CircleImagePagerAdapter;
import com.quavalia.frog.system.interf.TApplication;

final class BrowseLayoutListener implements ViewTreeObserver.OnPreDrawListener {
	private DetailsBrowseActivity activity;

	BrowseLayoutListener(DetailsBrowseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onPreDraw() {
        if (!activity.measured) {
            // The measured pager size is overwritten below by the window's visible display frame,
            // which leaves out areas such as the status bar. The adapter is sized from the frame.
            activity.screenHeight = activity.viewPager.getMeasuredHeight();
            activity.screenWidth = activity.viewPager.getMeasuredWidth();
            
            Rect frame = new Rect(); 
    		activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame); 
            activity.screenWidth = frame.width();
    		activity.screenHeight = frame.height();
    		
            activity.pagerAdapter = new CircleImagePagerAdapter(activity, activity.photos,
    				activity.screenWidth, activity.screenHeight);
    		activity.viewPager.setAdapter(activity.pagerAdapter);
            activity.viewPager.setCurrentItem(TApplication.unreadCount);
            activity.measured = true;
        }
        // Returning true lets every draw go ahead, including the first one.
        return true;
	}

}
