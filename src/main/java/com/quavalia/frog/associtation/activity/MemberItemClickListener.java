/*
 * Opens the member info screen for the tapped row of the association member list.
 */
package com.quavalia.frog.associtation.activity;

import android.view.View;
import android.widget.AdapterView;

import com.quavalia.frog.im.data.MemberInfoOpener;
import com.quavalia.frog.system.bean.UserBean;

// item click listener
final class MemberItemClickListener implements AdapterView.OnItemClickListener {

	private AssocitationMemberActivity activity;

	MemberItemClickListener(AssocitationMemberActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// A position equal to memberList.size(), one past the last member, opens nothing. Any
		// other position indexes memberList directly and opens that user by userNo.
		if (activity.memberList.size() != position) {
			MemberInfoOpener.openMemberInfo(activity,
					((UserBean) activity.memberList.get(position)).getUserNo());
		}
	}
}
