/*
 * Filters the group member list as the search text changes. After each change it rebuilds
 * activity.members from filteredMembers. It keeps the entries whose nickname, full pinyin or
 * initials contain the query, or every entry when the query is blank. It then rebuilds the
 * adapter's letter index and refreshes the list.
 */
package com.quavalia.frog.im.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.quavalia.frog.system.bean.UserBean;

/**
 * 对成员列表进行过滤显示
 */
final class GroupMemberFilterWatcher implements TextWatcher {
	private GroupMemberActivity activity;

	GroupMemberFilterWatcher(GroupMemberActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public final void afterTextChanged(Editable s) {
		activity.members.clear();
		// The query comes from the search box rather than from s, and is trimmed and upper-cased.
		// For example, typing " zs " searches for "ZS". Because indexOf is case-sensitive, a hit
		// needs upper-case text in the stored field.
		String tempFilterString = activity.searchEdit.getText().toString().trim().toUpperCase();
		// 拼音查询应该把第一个人加上;-)
		if (!activity.filteredMembers.get(0).getId().equals(activity.firstMember.getId()))
			activity.filteredMembers.add(0, activity.firstMember);

		if (!TextUtils.isEmpty(tempFilterString)) {
			for (int i = 0; i < activity.filteredMembers.size(); i++) {
				UserBean sortModel = activity.filteredMembers.get(i);

				if ((sortModel.getNickname().indexOf(tempFilterString) != -1
						|| sortModel.getPinyin().indexOf(tempFilterString) != -1 || sortModel.getHeadPinyin().indexOf(
							tempFilterString) != -1)) {
					activity.members.add(sortModel);
				}
			}
		} else {
			activity.members.addAll(activity.filteredMembers);
		}
		activity.memberAdapter.buildLetterIndex();
		activity.memberAdapter.notifyDataSetChanged();
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {}
}
