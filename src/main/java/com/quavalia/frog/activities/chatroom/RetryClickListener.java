/*
 * Tapping the empty placeholder of the ActivitiesListLoadTask's outer view swaps it for a newly
 * created loading view in its container.
 */
package com.quavalia.frog.activities.chatroom;

import android.view.View;
import android.view.View.OnClickListener;

final class RetryClickListener implements OnClickListener {

	private ActivitiesListLoadTask owner;
	
	RetryClickListener(ActivitiesListLoadTask owner){
		this.owner = owner;
	}

	public final void onClick(View v) {
		owner.outer.removeFromLayout(owner.outer.container,owner.outer.emptyView);
		owner.outer.loadingView = owner.outer.createLoadingView();
		owner.outer.addFullView(owner.outer.container, owner.outer.loadingView);
	}
}
