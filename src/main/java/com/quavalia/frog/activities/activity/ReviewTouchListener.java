package com.quavalia.frog.activities.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touches on the page itself give scrolling back to the outer ScrollView, which the comment list
 * may have taken over. The event is never consumed.
 */
final class ReviewTouchListener implements View.OnTouchListener {

	private ActivitiesReviewInfoActivity activity;

	ReviewTouchListener(ActivitiesReviewInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		activity.scrollView.requestDisallowInterceptTouchEvent(false);
		return false;
	}
}
