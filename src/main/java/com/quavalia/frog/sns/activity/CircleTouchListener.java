/*
 * Hides the keyboard through the title view on any touch and returns false, so the touched view
 * still handles the event.
 */
package com.quavalia.frog.sns.activity;

import android.view.MotionEvent;
import android.view.View;

final class CircleTouchListener implements View.OnTouchListener {

	private CircleActivity activity;

	CircleTouchListener(CircleActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View arg0, MotionEvent arg1) {
		this.activity.titleView.hideKeyboard(false);
		return false;
	}

}
