/*
 * Submits the edited group introduction by calling UpdateGroupIntroduceActivity.submitIntroduce on
 * each tap.
 */
package com.quavalia.frog.im.activity;

import android.view.View;

final class UpdateGroupIntroduceClickListener implements View.OnClickListener {
	private UpdateGroupIntroduceActivity activity;

	UpdateGroupIntroduceClickListener(UpdateGroupIntroduceActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		UpdateGroupIntroduceActivity.submitIntroduce(activity);
	}
}
