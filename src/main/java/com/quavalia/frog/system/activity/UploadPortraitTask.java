/*
 * Uploads the image at TApplication.tempImagePath through the activity's presenter. On success the
 * returned data becomes the new avatar URL on the activity, on the shared user and in the stored
 * portrait, and then the activity's uploadAvatar runs.
 */
package com.quavalia.frog.system.activity;

import android.app.Activity;

import com.quavalia.frog.R;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.BackgroundWorker;
import com.quavalia.frog.system.image.LoadingDialog;
import com.quavalia.frog.system.interf.TApplication;

import java.io.File;

final class UploadPortraitTask extends BackgroundWorker {

	private UpdateUserInfoActivity activity = null;

	UploadPortraitTask(final UpdateUserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPrepare() {
		LoadingDialog.showLoadingCancelable(this.activity,
				this.activity.getString(R.string.loading), false);
	}

	@Override
	protected void onResult(final Object result) {
		final ResponseBean response = (ResponseBean) result;
		if (response.isSuccess()) {
			// RESULT_OK is set without finishing, so the activity stays open and reports the
			// change when it later closes.
			this.activity.setResult(Activity.RESULT_OK);
			AppHelper.showToast(this.activity,
					this.activity.getString(R.string.hint_upload_portrait_ok));
			// String.valueOf turns a null data value into the text "null" instead of failing.
			this.activity.avatarUrl = String.valueOf(response.getData());
			TApplication.dataManager.setPortrait(this.activity.avatarUrl);
			TApplication.databaseHelper.putString("portrait", TApplication.dataManager.getPortrait());
			activity.uploadAvatar();
		} else {
			AppHelper.showToast(this.activity, response.getInfo());
		}
		LoadingDialog.dismissLoading();
	}

	@Override
	protected Object doInBackground() {
		return this.activity.presenter.uploadFile(new File(TApplication.tempImagePath));
	}
}
