/*
 * Hides the soft keyboard whenever the member list is touched.
 */
package com.quavalia.frog.associtation.activity;

import android.view.MotionEvent;
import android.view.View;

// list touch listener
final class MemberTouchListener implements View.OnTouchListener {

	private AssocitationMemberActivity activity;

	MemberTouchListener(AssocitationMemberActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		activity.titleView.hideKeyboard(false);
		// Returns false so the touch is not consumed and the list still scrolls and handles
		// clicks.
		return false;
	}
}
