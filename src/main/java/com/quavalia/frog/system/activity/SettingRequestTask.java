/*
 * Checks for a new app version on behalf of SettingActivity. A loading dialog with the toast_50
 * text is shown first, and checkNewVersion supplies the ResponseBean. The result either opens
 * SettingActivity's update dialog or shows a toast.
 */
package com.quavalia.frog.system.activity;

import com.quavalia.frog.R;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.bean.VersionBean;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.BackgroundWorker;
import com.quavalia.frog.system.image.LoadingDialog;

final class SettingRequestTask extends BackgroundWorker {
	private SettingActivity activity;

	SettingRequestTask(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final void onPrepare() {
		LoadingDialog.showLoadingCancelable(this.activity, this.activity.getString(R.string.toast_50), false);
	}

	@Override
	protected final void onResult(Object result) {
		ResponseBean res = (ResponseBean) result;
		// The loading dialog is dismissed before any branch, so it closes on success and failure
		// alike; a failed response shows its own info text.
		LoadingDialog.dismissLoading();
		if (res.isSuccess()) {
			VersionBean version = (VersionBean) res.getData();
			if (version.isNew()) {
				SettingActivity.showUpdateDialog(this.activity, version);
			} else {
				AppHelper.showToast(this.activity, this.activity.getString(R.string.toast_39));
			}
		} else {
			AppHelper.showToast(this.activity, res.getInfo());
		}
	}

	@Override
	protected final Object doInBackground() {
		return this.activity.appConfig.checkNewVersion();
	}
}
