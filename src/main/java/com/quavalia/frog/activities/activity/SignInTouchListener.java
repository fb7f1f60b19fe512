/*
 * A touch brings the keypad back and hides the result view, but only when the keypad is GONE (8)
 * or INVISIBLE (4).
 */
package com.quavalia.frog.activities.activity;

import android.view.MotionEvent;
import android.view.View;

final class SignInTouchListener implements View.OnTouchListener
{
	private SignInActivity activity;
	
	SignInTouchListener(SignInActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final boolean onTouch(final View view, final MotionEvent event){
		if(8 == this.activity.keypadContainer.getVisibility() || 4 == this.activity.keypadContainer.getVisibility()){
			this.activity.keypadContainer.setVisibility(View.VISIBLE);
			this.activity.resultView.setVisibility(View.GONE);
		}
		// Returning false leaves the event to the view's own handling.
		return false;
	}
}
