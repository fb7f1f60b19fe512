/*
 * Tapping the empty-list placeholder of a ReviewListView swaps it for a newly created loading view
 * in contentLayout.
 */
package com.quavalia.frog.activities.chatroom;

import android.view.View;
import android.view.View.OnClickListener;

final class EmptyRetryClickListener implements OnClickListener {
	
	private ReviewListTask owner;
	
	EmptyRetryClickListener(ReviewListTask owner){
		this.owner = owner;
	}

	public final void onClick(View v) {
		owner.owner.removeFromLayout(owner.owner.contentLayout, owner.owner.emptyView);
		owner.owner.statusView = owner.owner.createLoadingView();
		owner.owner.addFullView(owner.owner.contentLayout, owner.owner.statusView);
	}
	
}
