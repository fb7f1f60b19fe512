package com.quavalia.frog.sns.activity;

import android.view.View;

/**
 * Takes banner clicks on the user's own album without acting on them, like
 * CircleEmptyClickListener does on the circle screen.
 */
final class NoOpClickListener implements View.OnClickListener {

	NoOpClickListener(PersonalAlbumActivity activity) {
	}

	@Override
	public final void onClick(View v) {
	}
}
