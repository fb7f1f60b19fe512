/*
 * Starts SendPostActivity for a result with request code 8, distinct from the 9 and 10 used when
 * opening the album and editing post text.
 */
package com.quavalia.frog.sns.activity;

import android.view.View;

import com.base.app.util.AppUtils;

final class SendPostClickListener implements View.OnClickListener {
	private CircleActivity activity;

	SendPostClickListener(CircleActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		AppUtils.startActivityForResult(activity, SendPostActivity.class, 8);
	}
}
