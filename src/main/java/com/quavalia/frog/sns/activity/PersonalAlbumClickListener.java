package com.quavalia.frog.sns.activity;

import android.view.View;

/**
 * The camera button on the user's own album opens the album menu.
 */
final class PersonalAlbumClickListener implements View.OnClickListener {
	private PersonalAlbumActivity activity;

	PersonalAlbumClickListener(PersonalAlbumActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.showBottomMenu();
	}
}
