/*
 * Checks for a new version through the activity's sessionStore and stores the result on
 * LoadingActivity. It then marks the version step done and asks the activity to navigate on.
 */
package com.quavalia.frog.system.activity;

import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.bean.VersionBean;
import com.quavalia.frog.system.image.BackgroundWorker;

final class LoadUserTask extends BackgroundWorker {

	private LoadingActivity activity = null;

	LoadUserTask(final LoadingActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPrepare() {
	}

	@Override
	protected void onResult(final Object result) {
		final ResponseBean response = (ResponseBean) result;
		if (response.isSuccess()) {
			this.activity.versionInfo = (VersionBean) response.getData();
		}
		else {
			// A failed check stores an empty VersionBean, so later steps do not receive a null
			// versionInfo.
			this.activity.versionInfo = new VersionBean();
		}
		LoadingActivity.markVersionChecked(this.activity, true);
		LoadingActivity.navigateNext(this.activity);
	}

	@Override
	protected Object doInBackground() {
		return this.activity.sessionStore.checkNewVersion();
	}
}
