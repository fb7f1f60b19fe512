/*
 * Submits the cached user id with the entered code to updateActivityUserInfo. On success it saves
 * the account, password and portrait to TApplication.databaseHelper and finishes BindingActivity
 * with RESULT_OK.
 */
package com.quavalia.frog.system.activity;

import android.app.Activity;

import com.quavalia.frog.R;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.image.BackgroundWorker;
import com.quavalia.frog.system.image.LoadingDialog;
import com.quavalia.frog.system.interf.TApplication;

final class BindingSubmitTask extends BackgroundWorker {

	private BindingActivity activity = null;

	BindingSubmitTask(final BindingActivity activity) {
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
			// 缓存账号密码
			TApplication.databaseHelper.putString("account", TApplication.dataManager.getPhone());
			TApplication.databaseHelper.putString("password", this.activity.codeEdit.getText()
					.toString());
			TApplication.databaseHelper.putString("portrait", TApplication.dataManager.getPortrait());
			this.activity.setResult(Activity.RESULT_OK);
			this.activity.finish();
		}
		LoadingDialog.dismissLoading();
	}

	@Override
	protected Object doInBackground() {
		// Needs cacheData from a successful BindingQueryTask, otherwise getId is called on null.
		return this.activity.apiService.updateActivityUserInfo(
				this.activity.cacheData.getId(),
				this.activity.codeEdit.getText().toString(), "");
	}
}
