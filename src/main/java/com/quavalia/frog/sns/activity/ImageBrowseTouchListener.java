package com.quavalia.frog.sns.activity;

import android.view.MotionEvent;
import android.view.View;

import com.quavalia.frog.system.widget.ZoomImageView;

/**
 * Pinch-zoom and drag for the image on the current page. Each page's ZoomImageView has its page
 * index as id, as the pager adapters set it. A zoomed image takes the drag; once it has reached
 * the edge in the direction of the move, the touch goes to the pager so it can turn the page.
 */
final class ImageBrowseTouchListener implements View.OnTouchListener {
	private static final int NONE = 0, DRAG = 1, ZOOM = 2;

	private ImageBrowseActivity activity;
	private int mode = NONE;

	ImageBrowseTouchListener(ImageBrowseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		// Double and single taps are handled by the activity's gesture detector.
		activity.gestureDetector.onTouchEvent(event);
		View page = activity.viewPager.findViewById(activity.viewPager.getCurrentItem());
		if (!(page instanceof ZoomImageView)) {
			return false;
		}
		activity.player = (ZoomImageView) page;
		if (activity.player.getBitmap() == null) {
			return false;
		}
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			activity.player.startDrag(event);
			activity.touchPoint.set((int) event.getX(), (int) event.getY());
			mode = DRAG;
			return false;
		case MotionEvent.ACTION_POINTER_DOWN:
			activity.scaleFactor = activity.player.beginZoom(event);
			if (activity.scaleFactor > 10.0F) {
				mode = ZOOM;
			}
			return true;
		case MotionEvent.ACTION_MOVE:
			if (mode == ZOOM) {
				activity.player.zoom(event);
				activity.player.updateRect();
				return true;
			}
			if (mode == DRAG) {
				float dx = ImageBrowseActivity.difference(event.getX(), activity.touchPoint.x);
				// Moving right shows the left part of the image, moving left the right part.
				boolean atEdge = dx > 0 ? activity.player.isAtLeftEdge() : activity.player.isAtRightEdge();
				if (!atEdge && activity.player.drag(event)) {
					activity.player.updateRect();
					return true;
				}
			}
			return false;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
			// After a pinch the zoom limits apply as well; after a drag only the edges are fixed.
			if (mode == ZOOM) {
				activity.player.adjustAfterGesture(2);
			} else if (mode == DRAG) {
				activity.player.adjustAfterGesture(1);
			}
			mode = NONE;
			return false;
		default:
			return false;
		}
	}
}
