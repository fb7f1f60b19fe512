/*
 * On click, opens a confirm dialog with the alert title and delete prompt strings.
 * WalkBarInfoDeleteConfirmListener handles the answer and reads activity from this listener.
 */
package com.quavalia.frog.sns.activity;

import android.view.View;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;

final class WalkBarInfoDeleteListener implements View.OnClickListener {

	/**
	 * 上下文环境
	 */
	WalkBarInfoActivity activity;

	WalkBarInfoDeleteListener(WalkBarInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		String alert = activity.getString(R.string.alert);
		String prompt = activity.getString(R.string.isdeletethis);
		AppUtils.showConfirmDialog(activity, alert, prompt, new WalkBarInfoDeleteConfirmListener(this));
	}

}
