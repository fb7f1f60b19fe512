/*
 * Click handler that hides the live chat's face panel by setting faceView to GONE, which also
 * removes it from layout.
 */
package com.quavalia.frog.activities.activity;

import android.view.View;

@SuppressWarnings("all") /* synthetic access */
final class HidePanelClickListener implements View.OnClickListener {
	
	private ActivitiesLiveChatActivity activity;

	HidePanelClickListener(ActivitiesLiveChatActivity livechat) {
		activity = livechat;
	}

	@Override
	public final void onClick(View view) {
		activity.faceView.setVisibility(View.GONE);
	}
}
