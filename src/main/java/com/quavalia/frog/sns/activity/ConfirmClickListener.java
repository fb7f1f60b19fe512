/*
 * On tap, reads the text typed in EditCircleShareActivity and hands it, together with the
 * activity, to a new ShareCircleTask.
 */
package com.quavalia.frog.sns.activity;

import android.view.View;

final class ConfirmClickListener implements View.OnClickListener {
	private EditCircleShareActivity activity;

	ConfirmClickListener(EditCircleShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {		
		String content = activity.contentEdit.getText().toString();
        new ShareCircleTask(activity, content);
	}

}
