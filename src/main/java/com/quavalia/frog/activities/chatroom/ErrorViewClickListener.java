/*
 * Retry handler for a failed first-page load. It removes the placeholder stored in emptyView and
 * puts a fresh loading view back into the list's content layout.
 */
package com.quavalia.frog.activities.chatroom;

import android.view.View;

final class ErrorViewClickListener implements View.OnClickListener {
	
	private ActivitiesLoadTask owner;

	ErrorViewClickListener(final ActivitiesLoadTask owner) {
		
		this.owner = owner;
	}

	@Override
	public final void onClick(final View v) {

		ActivitiesListView.removeFromLayout(owner.owner.contentLayout, owner.owner.emptyView);
		owner.owner.loadingView = owner.owner.createLoadingView();
		ActivitiesListView.addFullView(owner.owner.contentLayout, owner.owner.loadingView);
		
	}
}
