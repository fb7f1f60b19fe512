/*
 * Opens the member info screen through MemberInfoOpener for the user tied to one praise entry,
 * taking the user id from the PraiseBean's remark field.
 */
package com.quavalia.frog.sns.activity;

import android.view.View;

import com.quavalia.frog.im.data.MemberInfoOpener;
import com.quavalia.frog.sns.bean.PraiseBean;

final class WalkBarInfoShareClickListener implements View.OnClickListener{

	private WalkBarInfoActivity activity;

	private final PraiseBean bean;
	
	WalkBarInfoShareClickListener(WalkBarInfoActivity activity, PraiseBean bean) {
		this.activity = activity;
		this.bean = bean;
	}

	@Override
	public final void onClick(View v) {
		String	userId 		= bean.getRemark();
		
		MemberInfoOpener.openMemberInfo(activity, userId);
	}

}
