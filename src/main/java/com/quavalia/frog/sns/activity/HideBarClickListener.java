/*
 * Collapses the emoji panel when the view this listener is attached to is clicked, and sets the
 * toggle back to the emoji icon; if the panel is not shown, the click has no effect.
 */
package com.quavalia.frog.sns.activity;

import android.view.View;

import com.quavalia.frog.R;

final class HideBarClickListener implements View.OnClickListener{
	private CircleActivity activity;

	HideBarClickListener(CircleActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		if (activity.faceView.isShown()) {
			activity.faceView.setVisibility(View.GONE);
			activity.faceToggle.setImageResource(R.drawable.btn_input_emoji);
		}
	}
}
