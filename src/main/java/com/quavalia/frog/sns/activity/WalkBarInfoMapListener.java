/*
 * Opens the post author's member page by user number once the detail has loaded. Until then
 * detailBean is null and clicks do nothing.
 */
package com.quavalia.frog.sns.activity;

import android.view.View;

import com.quavalia.frog.im.data.MemberInfoOpener;

final class WalkBarInfoMapListener implements View.OnClickListener {

	private WalkBarInfoActivity activity;

	WalkBarInfoMapListener(WalkBarInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (activity.detailBean != null) {
			MemberInfoOpener.openMemberInfo(activity, activity.detailBean.getUserNo());
		}
	}

}
