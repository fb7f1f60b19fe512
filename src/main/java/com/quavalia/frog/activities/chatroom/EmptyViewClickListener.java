package com.quavalia.frog.activities.chatroom;

import android.view.View;

final class EmptyViewClickListener implements View.OnClickListener {
	
	private ActivitiesLoadTask owner;

	EmptyViewClickListener(final ActivitiesLoadTask owner) {
		
		this.owner = owner;
	}

	@Override
	public final void onClick(final View v) {

		ActivitiesListView.removeFromLayout(owner.owner.contentLayout, owner.owner.errorView);
		// The empty first page already moved the page number on; the retry asks for page 1 again.
		owner.owner.pageIndex = 1;
		owner.owner.loadingView = owner.owner.createLoadingView();
		ActivitiesListView.addFullView(owner.owner.contentLayout, owner.owner.loadingView);
		
	}
}
