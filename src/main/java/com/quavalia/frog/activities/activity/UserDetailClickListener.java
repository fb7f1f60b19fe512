package com.quavalia.frog.activities.activity;

import android.os.Bundle;
import android.view.View;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;

/**
 * The sign-up detail button: opens this person's sign-up form for editing, as a saved contact's
 * row does in SelectRegistrationUserActivity.
 */
final class UserDetailClickListener implements View.OnClickListener {

	private UserInfoActivity activity;

	UserDetailClickListener(UserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		Bundle bundle = new Bundle();
		bundle.putString(activity.getString(R.string.intent_mode), ActivitiesApplyActivity.STATUS_APPROVED);
		bundle.putSerializable(activity.getString(R.string.intent_user), activity.userBean);
		AppUtils.startActivity(activity, RegistrationUserInfoActivity.class, bundle);
	}
}
