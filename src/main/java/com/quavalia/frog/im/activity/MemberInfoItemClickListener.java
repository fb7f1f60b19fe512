/*
 * Opens the member info screen for the tapped row of the current, possibly filtered, member list.
 */
package com.quavalia.frog.im.activity;

import android.view.View;
import android.widget.AdapterView;

import com.quavalia.frog.im.data.MemberInfoOpener;

/**
 * 显示对成员信息
 */
final class MemberInfoItemClickListener implements AdapterView.OnItemClickListener {
	private GroupMemberActivity activity;

	MemberInfoItemClickListener(GroupMemberActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		// A position equal to members.size() is one past the last member and is ignored. Every
		// smaller position maps to the member at that index.
		if (activity.members.size() != position) {
			MemberInfoOpener.openMemberInfo(activity, activity.members.get(position).getUserNo());
		}
	}
}
