/*
 * Forwards a face picked in a selector to the live chat: onItemSelected passes the chosen FaceBean
 * to ActivitiesLiveChatActivity.insertFace together with the activity captured at construction.
 */
package com.quavalia.frog.activities.activity;

import com.quavalia.frog.system.bean.FaceBean;
import com.quavalia.frog.system.view.ItemSelectedCallback;

@SuppressWarnings("all") /* synthetic access */
final class ChatItemCallback implements ItemSelectedCallback {

	ChatItemCallback(ActivitiesLiveChatActivity livechat) {
		activity = livechat;
	}

	@Override
	public final void onItemSelected(FaceBean mchatface) {
		ActivitiesLiveChatActivity.insertFace(activity, mchatface);
	}

	private ActivitiesLiveChatActivity activity;
}
