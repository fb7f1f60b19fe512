/*
 * Click handler for member views on ActivitiesInfoActivity: the clicked view's id is used as an
 * index into activityBean's member list, so each view's id must equal its position in that list.
 */
package com.quavalia.frog.activities.activity;

import android.text.TextUtils;
import android.view.View;

import com.quavalia.frog.R;
import com.quavalia.frog.im.data.MemberInfoOpener;
import com.quavalia.frog.system.database.AppHelper;

/**
 * <p>Description:查看联系人的监听</p>
 */
final class ContactClickListener implements View.OnClickListener
{
	private ActivitiesInfoActivity activity;
	ContactClickListener(ActivitiesInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) 
	{
		// A member with an empty user number has no profile to open, so a toast is shown instead.
		if (TextUtils.isEmpty(activity.activityBean.getList().get(v.getId()).getUserNo())) {
			AppHelper.showLongToast(activity, activity.getString(R.string.noneMessage));
		} else {
			MemberInfoOpener.openMemberInfo(activity, activity.activityBean.getList().get(v.getId()).getUserNo());
		}
	}
}
