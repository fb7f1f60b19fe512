/*
 * Tapping the error placeholder of a ReviewListView replaces it with a newly created loading view
 * in contentLayout.
 */
package com.quavalia.frog.activities.chatroom;

import android.view.View;
import android.view.View.OnClickListener;

final class ReviewRetryClickListener implements OnClickListener {

	private ReviewListTask owner;
	
	ReviewRetryClickListener(ReviewListTask owner){
		this.owner = owner;
	}

	public final void onClick(View v) {
		owner.owner.removeFromLayout(owner.owner.contentLayout, owner.owner.errorView);
		owner.owner.statusView = owner.owner.createLoadingView();
		owner.owner.addFullView(owner.owner.contentLayout, owner.owner.statusView);
	}

}
