/*
 * Replaces the failed-login placeholder of the LoginTask's list view with a newly created loading
 * view in its container.
 */
package com.quavalia.frog.activities.chatroom;

import android.view.View;
import android.view.View.OnClickListener;

final class DataRetryClickListener implements OnClickListener {
	
	private LoginTask owner;
	
	DataRetryClickListener(LoginTask owner){
		this.owner = owner;
	}

	public final void onClick(View v) {
		owner.owner.removeFromLayout(owner.owner.container,owner.owner.emptyView);
		owner.owner.loadingView = owner.owner.createLoadingView();
		owner.owner.addFullView(owner.owner.container, owner.owner.loadingView);
	}
	
}
