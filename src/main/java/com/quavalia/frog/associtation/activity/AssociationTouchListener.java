/*
 * Hides the title bar's keyboard on any touch and returns false, so the touched view still
 * receives and handles the event.
 */
package com.quavalia.frog.associtation.activity;

import android.view.MotionEvent;
import android.view.View;

final class AssociationTouchListener implements View.OnTouchListener
{
	private AssociationActivity	activity;
	
	AssociationTouchListener(AssociationActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final boolean onTouch(View v, MotionEvent event)
	{
		this.activity.titleView.hideKeyboard(false);
		return false;
	}
}
