/*
 * Asks for confirmation before deleting correlation messages: a click opens a confirm dialog whose
 * confirming action is a DeleteCorrelationListener built around this listener.
 */
package com.quavalia.frog.sns.activity;

import android.view.View;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;

final class CorrelationMessageClickListener implements View.OnClickListener{
	
	/**
	 * Package-visible rather than private, and set once by the constructor.
	 */
	CorrelationMessageActivity activity;

	CorrelationMessageClickListener(CorrelationMessageActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		AppUtils.showConfirmDialog(activity, activity.getString(R.string.sys_hint), activity.getString(R.string.erro_delete_correlation), new DeleteCorrelationListener(this));
	}
}
