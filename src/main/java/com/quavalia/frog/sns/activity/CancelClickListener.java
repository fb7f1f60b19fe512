/*
 * Closes EditCircleShareActivity when cancel is tapped; the typed text is dropped without being
 * sent.
 */
package com.quavalia.frog.sns.activity;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
	private EditCircleShareActivity activity;

	CancelClickListener(EditCircleShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
	}

}
