package com.quavalia.frog.sns.activity;

import android.view.View;

import com.base.app.util.AppUtils;

final class EditPostsLongClickListener implements View.OnLongClickListener {
	private CircleActivity activity;

	EditPostsLongClickListener(CircleActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onLongClick(View v) {
		// Request code 10 identifies the edit result.
		AppUtils.startActivityForResult(activity, EditPostsTextActivity.class,
				10);
		// The long press is consumed, so the button's click does not run too.
		return true;
	}
}
