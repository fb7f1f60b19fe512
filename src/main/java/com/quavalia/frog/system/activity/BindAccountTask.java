/*
 * Binds the account name held by an UpdateActivity to the current user id through the
 * userAction.bindAccount request. onPrepare shows a cancelable loading dialog. doInBackground
 * builds and sends the request and returns its ResponseBean. onResult casts its argument back to
 * that type and dismisses the dialog. It then either saves the account locally and closes the
 * activity with RESULT_OK, or toasts the server's message.
 */
package com.quavalia.frog.system.activity;

import android.app.Activity;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.BackgroundWorker;
import com.quavalia.frog.system.image.LoadingDialog;
import com.quavalia.frog.system.image.Logger;
import com.quavalia.frog.system.interf.TApplication;

import java.util.HashMap;

final class BindAccountTask extends BackgroundWorker {
	
	private UpdateActivity activity;
	
	BindAccountTask(UpdateActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	protected final void onPrepare() {
		LoadingDialog.showLoadingCancelable(activity,
				activity.getString(R.string.loading_login), true);
	}

	@Override
	protected final void onResult(Object result) {
		LoadingDialog.dismissLoading();
		ResponseBean response = (ResponseBean) result;
		if (response.isSuccess()) {
			// On success the account is stored, locked and marked as no longer temporary before
			// the activity closes, so the caller gets RESULT_OK only once local data matches what
			// the server accepted.
			TApplication.dataManager.setAccount(this.activity.account);
			TApplication.dataManager.lockAccount(true);
			TApplication.dataManager.setTemporaryAccount(false);

			this.activity.setResult(Activity.RESULT_OK);
			this.activity.finish();
		} else {
			AppHelper.showToast(this.activity, response.getInfo());
		}

	}

	@Override
	protected final Object doInBackground() {
		String account = this.activity.account;
		HashMap<String, String> params = AppUtils
				.createParams("userAction.bindAccount");
		// Both values are read at request time: the account comes from the activity field set in
		// initViews, and the user id from the shared dataManager.
		params.put("c_user_account", account);
		params.put("c_user_id", TApplication.dataManager.getId());
		ResponseBean response = AppUtils.request(params);
		if (response.isSuccess()) {
			Logger.logWithTag("requestBindAccount==>>", response.toString());
		}
		return response;
	}
}
