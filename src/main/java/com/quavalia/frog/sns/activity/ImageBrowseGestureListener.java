package com.quavalia.frog.sns.activity;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Double tap zooms the current image in or back; a single tap shows or hides the title and the
 * tool bar. Works like BrowseGestureListener on the details browser.
 */
final class ImageBrowseGestureListener implements GestureDetector.OnDoubleTapListener {
	private ImageBrowseActivity activity;

	ImageBrowseGestureListener(ImageBrowseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onDoubleTap(MotionEvent motionEvent) {
		activity.doubleTapped = true;
		// player is the current page's image, set by ImageBrowseTouchListener.
		if (activity.player != null && activity.player.getBitmap() != null) {
			if (activity.playing) {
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
	public final boolean onDoubleTapEvent(MotionEvent motionEvent) {
		return false;
	}

	@Override
	public final boolean onSingleTapConfirmed(MotionEvent motionEvent) {
		if (!activity.controlsLocked) {
			if (activity.titleView.isShown()) {
				activity.titleView.setVisibility(View.GONE);
				activity.toolbar.setVisibility(View.GONE);
			} else {
				activity.titleView.setVisibility(View.VISIBLE);
				activity.toolbar.setVisibility(View.VISIBLE);
			}
		}
		return false;
	}
}
