/*
 * Calls the label screen's loadLabels each time the bound view is tapped.
 */
package com.quavalia.frog.im.activity;

import android.view.View;

final class UpdateGroupLabelClickListener implements View.OnClickListener {
	private UpdateGroupLabelActivity activity;

	UpdateGroupLabelClickListener(UpdateGroupLabelActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.loadLabels();
	}
}
