/*
 * Hides the soft keyboard through the title view whenever the contacts view is touched.
 */
package com.quavalia.frog.im.activity;

import android.view.MotionEvent;
import android.view.View;

final class ContactsTouchListener implements View.OnTouchListener {
	private ContactsActivity activity;

	ContactsTouchListener(ContactsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		activity.titleView.hideKeyboard(false);
		// Returning false leaves the touch unconsumed, so scrolling and clicks still reach the
		// view.
		return false;
	}
}
