package com.quavalia.frog.sns.activity;

import android.os.Bundle;
import android.view.View;

import com.base.app.util.AppUtils;

/**
 * Opens the post editor for a walk bar post (post type "1"); the new post comes back as the
 * result of request 1.
 */
final class WalkBarPostClickListener implements View.OnClickListener {
	private WalkBarActivity activity;

	WalkBarPostClickListener(WalkBarActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putString("posttype", "1");
		AppUtils.startActivityForResult(activity, SendPostActivity.class, bundle, 1);
	}
}
