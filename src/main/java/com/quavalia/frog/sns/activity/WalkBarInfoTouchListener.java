/*
 * On any touch, hides the input bar and the face panel if it is shown, then returns false so the
 * touch still reaches the view.
 */
package com.quavalia.frog.sns.activity;

import android.view.MotionEvent;
import android.view.View;

final class WalkBarInfoTouchListener implements View.OnTouchListener {

	private WalkBarInfoActivity activity;

	WalkBarInfoTouchListener(WalkBarInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View arg0, MotionEvent arg1) {
		this.activity.hideInputBar();
		if(activity.faceView.isShown()){
			activity.faceView.setVisibility(View.GONE);
		}
		return false;
	}

}
