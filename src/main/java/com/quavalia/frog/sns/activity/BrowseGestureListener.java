/*
 * Handles taps on DetailsBrowseActivity's pager. A double tap switches the player between a zoomed
 * and a reset view, centering the image either way; the activity's playing flag records which of
 * the two it is in. A confirmed single tap shows or hides the title and bottom bar together,
 * unless controlsLocked is set.
 */
package com.quavalia.frog.sns.activity;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

final class BrowseGestureListener implements GestureDetector.OnDoubleTapListener {
	private DetailsBrowseActivity activity;

	BrowseGestureListener(DetailsBrowseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onDoubleTap(MotionEvent motionEvent) {
		// The flag is set even when no bitmap is loaded, so it records that the gesture happened,
		// not that a zoom took place.
		activity.doubleTapped = true;
        // With no bitmap there is nothing to zoom, so both the view and the playing flag are left
        // unchanged.
        if (activity.player.getBitmap() != null) {
        	if (activity.playing){
                activity.player.reset(); 
                activity.player.centerImage(); 
    			activity.playing = false;
        	} else {
        		activity.player.doubleTapZoom();
            	activity.player.centerImage();
            	activity.playing = true;
        	}
        }
		return false;
	}

	@Override
	public final boolean onDoubleTapEvent(MotionEvent arg0) {
		return false;
	}

	@Override
	public final boolean onSingleTapConfirmed(MotionEvent arg0) {
        if (!activity.controlsLocked) {
        	// Both bars follow the title's visibility, so they always end up shown or hidden
        	// together.
        	if (activity.titleView.isShown()) {
        		activity.titleView.setVisibility(View.GONE);
        		activity.bottomBar.setVisibility(View.GONE);
        	} else {
        		activity.titleView.setVisibility(View.VISIBLE);
        		activity.bottomBar.setVisibility(View.VISIBLE);
        	}
		}
		return false;
	}

}
