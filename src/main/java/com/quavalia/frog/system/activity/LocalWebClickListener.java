/*
 * Forwards the click to LocalWebActivity.startVersionCheck with the activity it was built with;
 * the view argument is not used.
 */
package com.quavalia.frog.system.activity;

import android.view.View;

/**
 * 关于页面底部文字点击：检查新版本
 */
final class LocalWebClickListener implements View.OnClickListener {

	private LocalWebActivity activity;

	LocalWebClickListener(LocalWebActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		LocalWebActivity.startVersionCheck(this.activity);
	}
}
