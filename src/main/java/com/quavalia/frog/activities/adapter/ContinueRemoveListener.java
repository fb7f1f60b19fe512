/*
 * Removes a row from the continue-apply lists when its avatar is tapped, unless the row must stay.
 */
package com.quavalia.frog.activities.adapter;

import android.text.TextUtils;
import android.view.View;

import com.quavalia.frog.activities.activity.ActivitiesContinueApplyActivity;
import com.quavalia.frog.system.bean.UserBean;
import com.quavalia.frog.system.interf.TApplication;

final class ContinueRemoveListener implements View.OnClickListener {

	private ContinueApplyAdapter adapter;
	private final UserBean item;
	private final int position;

	ContinueRemoveListener(ContinueApplyAdapter adapter, UserBean user, int position) {
		this.adapter = adapter;
		this.item = user;
		this.position = position;
	}
	@Override
	public final void onClick(View v) {
		// A row stays if its remark is empty, if the remark equals the logged-in user's id, or if
		// the row is selected.
		if (TextUtils.isEmpty(item.getRemarkText())
				|| item.getRemarkText().equals(TApplication.dataManager.getId())
				|| item.isSelect()) {
			return;
		}
		ActivitiesContinueApplyActivity.continueUsers.remove(position);
		// allUsers is offset by continueCount: with continueCount 2, position 5 removes allUsers
		// index 3.
		ActivitiesContinueApplyActivity.allUsers.remove(position - ActivitiesContinueApplyActivity.continueCount);
		adapter.notifyDataSetChanged();
	}

}
