/*
 * Looks up an unbound user's profile from BindingActivity's two edit fields, fills that activity's
 * four tip views from the result and shows the tip layout. A loading dialog covers the request and
 * is dismissed after every outcome.
 */
package com.quavalia.frog.system.activity;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.bean.UserBean;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.BackgroundWorker;
import com.quavalia.frog.system.image.LoadingDialog;

final class BindingQueryTask extends BackgroundWorker {

	private BindingActivity activity = null;

	BindingQueryTask(final BindingActivity activity) {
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
			// The result is cached on the activity, and BindingSubmitTask later reads its id from
			// there.
			this.activity.cacheData = (UserBean) response.getData();
			this.activity.accountTip.setText(this.activity.cacheData.getName());
			// A sex of 1 shows the male string; any other value shows the female string.
			this.activity.passwordTip.setText(1 == this.activity.cacheData
					.getSex() ? this.activity.getString(R.string.male)
					: this.activity.getString(R.string.female));
			this.activity.codeTip.setText(this.activity.cacheData.getPhone());
			this.activity.bindTip.setText(this.activity.cacheData.getIdcard());
			this.activity.showTipLayout();
		} else if (60057 == response.getStatus()) {
			AppHelper.showToast(this.activity, response.getInfo());
			AppUtils.startActivityForResult(this.activity, LoginActivity.class, 1);
		} else {
			AppHelper.showToast(this.activity, response.getInfo());
		}
		LoadingDialog.dismissLoading();
	}

	@Override
	protected Object doInBackground() {
		return this.activity.apiService.getUnbindUserInfo(
				this.activity.accountEdit.getText().toString(),
				this.activity.passwordEdit.getText().toString());
	}
}
