/*
 * Reads the typed remark and passes it, with the screen's friendJid, to
 * SetNotNameActivity.updateRemark.
 */
package com.quavalia.frog.im.activity;

import android.view.View;

final class SetNotNameClickListener implements View.OnClickListener {
	private SetNotNameActivity activity;

	SetNotNameClickListener(SetNotNameActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// The text is passed on untrimmed, and an empty box passes an empty string.
		String remark = activity.nameEdit.getText().toString();
		SetNotNameActivity.updateRemark(activity, activity.friendJid, remark);
	}
}
