/*
 * Hides the soft keyboard whenever the member screen is touched.
 */
package com.quavalia.frog.im.activity;

import android.view.MotionEvent;
import android.view.View;

final class GroupMemberTouchListener implements View.OnTouchListener {
	private GroupMemberActivity activity;

	GroupMemberTouchListener(GroupMemberActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		activity.titleView.hideKeyboard(false);
		// Returning false leaves the touch unconsumed, so scrolling and item clicks still reach
		// the list.
		return false;
	}
}
