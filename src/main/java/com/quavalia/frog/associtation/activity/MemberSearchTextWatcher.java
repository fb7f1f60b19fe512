/*
 * Filters the association member list as the search text changes. Each edit rebuilds memberList
 * from filteredList and rebuilds the adapter's letter index.
 */
package com.quavalia.frog.associtation.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.quavalia.frog.system.bean.UserBean;

// search edittext change listener
final class MemberSearchTextWatcher implements TextWatcher {

	private AssocitationMemberActivity activity;

	MemberSearchTextWatcher(AssocitationMemberActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void afterTextChanged(Editable s) {
		activity.memberList.clear();
		String keyword = activity.searchEdit.getText().toString()
				.trim().toUpperCase();
		// MemberListLoadTask removes selectedUser from filteredList, so the first edit puts it
		// back at index 0. The id check stops it being inserted again on later edits.
		if (activity.filteredList.size() > 0
				&& !((UserBean) activity.filteredList.get(0)).getId()
						.equals(activity.selectedUser.getId())) {
			activity.filteredList.add(0, activity.selectedUser);
		}
		// The keyword is trimmed and upper-cased. A member matches when the keyword appears in the
		// nickname, pinyin or head pinyin, using case-sensitive indexOf.
		if (!TextUtils.isEmpty(keyword)) {
			for (int i = 0; i < activity.filteredList.size(); i++) {
				UserBean friend = (UserBean) activity.filteredList
						.get(i);
				if (friend.getNickname().indexOf(keyword) != -1
						|| friend.getPinyin().indexOf(keyword) != -1
						|| friend.getHeadPinyin().indexOf(
								keyword) != -1) {
					activity.memberList.add(friend);
				}
			}
		} else {
			// An empty keyword shows every member of filteredList, with selectedUser first.
			activity.memberList
					.addAll(activity.filteredList);
		}
		activity.memberAdapter.buildIndex();
		activity.memberAdapter.notifyDataSetChanged();
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
	}
}
