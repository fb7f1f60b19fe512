/*
 * Fetches the group sign-up list for the loaded activity's id through the activity's model in the
 * background. onResult then applies it to the activity screen and refreshes the button visibility.
 */
package com.quavalia.frog.activities.activity;

import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.BackgroundWorker;

import java.util.ArrayList;

/**
 * <p>Description:加载本人的组队报名列表</p>
 * Fills the apply list of the activity screen from getGroupSignupList. A failure only shows the
 * server message.
 */
final class TeamLoadTask extends BackgroundWorker {
	private ActivitiesInfoActivity activity;

	TeamLoadTask(ActivitiesInfoActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	protected final void onPrepare() {
	}

	@Override
	protected final Object doInBackground() {
		// activityBean must be set before this task runs, since its id is read here.
		return activity.activityModel.getGroupSignupList(activity.activityBean.getId());
	}

	@Override
	protected final void onResult(Object result) {
		// The cast requires doInBackground to return a ResponseBean, and the success data is taken
		// as a raw ArrayList.
		ResponseBean response = (ResponseBean) result;
		if (response.isSuccess()) {
			ActivitiesInfoActivity.updateApplyList(activity, (ArrayList) response.getData());
			// Runs after the list update so the buttons reflect the new apply list.
			activity.updateButtonVisibility();
		} else {
			AppHelper.showToast(activity, response.getInfo());
		}
	}
}
