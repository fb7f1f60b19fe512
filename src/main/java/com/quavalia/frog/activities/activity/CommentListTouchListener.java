package com.quavalia.frog.activities.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * The comment list sits inside the page's ScrollView with a capped height. While a finger is on
 * the list the ScrollView must not intercept, so the list can scroll its own rows; lifting the
 * finger hands scrolling back. The event is never consumed.
 */
final class CommentListTouchListener implements View.OnTouchListener {

	private ActivitiesReviewInfoActivity activity;

	CommentListTouchListener(ActivitiesReviewInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
			activity.scrollView.requestDisallowInterceptTouchEvent(false);
			break;
		default:
			activity.scrollView.requestDisallowInterceptTouchEvent(true);
			break;
		}
		return false;
	}
}
