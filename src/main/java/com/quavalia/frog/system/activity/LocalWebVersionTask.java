/*
 * Runs VersionChecker.checkNewVersion in doInBackground. A loading dialog is opened in onPrepare
 * and closed in onResult, which then shows the update dialog or a toast.
 */
package com.quavalia.frog.system.activity;

import com.quavalia.frog.R;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.bean.VersionBean;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.BackgroundWorker;
import com.quavalia.frog.system.image.LoadingDialog;
import com.quavalia.frog.system.user.VersionChecker;

/**
 * Checks for a new version from the about page, then shows either the update dialog or a toast.
 */
final class LocalWebVersionTask extends BackgroundWorker {
	private LocalWebActivity activity;

	LocalWebVersionTask(LocalWebActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final void onPrepare() {
		LoadingDialog.showLoadingCancelable(this.activity, this.activity.getString(R.string.toast_50), false);
	}

	@Override
	protected final void onResult(Object result) {
		ResponseBean res = (ResponseBean) result;
		// The dialog is closed before any branch, so it goes away on success and on failure alike.
		LoadingDialog.dismissLoading();
		if (res.isSuccess()) {
			VersionBean version = (VersionBean) res.getData();
			// A successful check with no newer version gives a toast instead of the update dialog.
			if (version.isNew()) {
				LocalWebActivity.showUpdateDialog(this.activity, version);
			} else {
				AppHelper.showToast(this.activity, this.activity.getString(R.string.toast_39));
			}
		} else {
			// On failure the server's info message is shown as it is.
			AppHelper.showToast(this.activity, res.getInfo());
		}
	}

	@Override
	protected final Object doInBackground() {
		return new VersionChecker().checkNewVersion();
	}
}
