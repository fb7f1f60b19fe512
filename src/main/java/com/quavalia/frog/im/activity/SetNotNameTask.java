/*
 * Adds or changes the remark on a friend entry with a friendCircleAction.updRemarkInfo request,
 * run in the background behind a loading dialog. doInBackground sends the roster id and remark and
 * logs the response. onResult closes the dialog. On success it returns the remark under the data
 * key with RESULT_OK and finishes; otherwise it shows the server's info text.
 */
package com.quavalia.frog.im.activity;

import android.app.Activity;
import android.content.Intent;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.BackgroundWorker;
import com.quavalia.frog.system.image.LoadingDialog;
import com.quavalia.frog.system.image.Logger;
import com.quavalia.frog.system.user.AccountApi;

import java.util.HashMap;

/**
 * 添加或修改备注
 */
final class SetNotNameTask extends BackgroundWorker {
	private SetNotNameActivity activity;
	private final String remark;
	private final String rosterId;

	SetNotNameTask(SetNotNameActivity activity, String remark, String rosterId) {
		this.activity = activity;
		this.remark = remark;
		this.rosterId = rosterId;
	}

	@Override
	protected final void onPrepare() {
		LoadingDialog.showLoading(activity, activity.getString(R.string.sending));
	}

	@Override
	protected final void onResult(Object result) {
		LoadingDialog.dismissLoading();
		ResponseBean response = (ResponseBean) result;
		if (response.isSuccess()) {
			Intent intent = new Intent();
			intent.putExtra(activity.getString(R.string.intent_key_data), remark);
			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();
		} else {
			// On failure the screen stays open, so the remark can be edited and sent again.
			AppHelper.showToast(activity, response.getInfo());
		}
	}

	@Override
	protected final Object doInBackground() {
		new AccountApi();
		String rosterId = this.rosterId;
		String remark = this.remark;
		// createParams starts the request with its action name, and request then runs it on this
		// background thread and returns the response that onResult receives.
		HashMap<String, String> params = AppUtils.createParams("friendCircleAction.updRemarkInfo");
		params.put("n_roster_id", rosterId);
		params.put("c_remark", remark);
		ResponseBean response = AppUtils.request(params);
		Logger.logWithTag("requesUpdateRemark==>>", response.toString());
		return response;
	}
}
