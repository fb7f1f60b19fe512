/*
 * Hides the face panel on click by setting it to GONE, which removes it from the layout as well as
 * from view.
 */
package com.quavalia.frog.sns.activity;

import android.view.View;

final class WalkBarInfoHidePanelClickListener implements View.OnClickListener {

	private WalkBarInfoActivity activity;

	WalkBarInfoHidePanelClickListener(WalkBarInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View arg0) {
		 activity.faceView.setVisibility(View.GONE);
	}

}
