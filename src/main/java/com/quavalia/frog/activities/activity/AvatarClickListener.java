package com.quavalia.frog.activities.activity;

import android.os.Bundle;
import android.view.View;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;

/**
 * A tap on one of the participant avatars opens the participant list, like the member row.
 */
final class AvatarClickListener implements View.OnClickListener {
	private ActivitiesInfoActivity activity;

	AvatarClickListener(ActivitiesInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		Bundle bundle = new Bundle();
		bundle.putString("activitiesID", activity.activityBean.getId());// 活动id
		bundle.putString("userlisttitle", activity.getString(R.string.activityinfo_userlist));
		bundle.putString("usertype", "0");
		AppUtils.startActivity(activity, UserListActivity.class, bundle);
	}
}
