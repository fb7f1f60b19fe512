/*
 * Submits the profile fields held on UpdateUserInfoActivity through its presenter, and the server
 * message is shown for every result. On success the shared user gets the chosen gender and is
 * marked authed. The avatar row is then disabled before the activity refreshes which fields stay
 * editable.
 */
package com.quavalia.frog.system.activity;

import android.view.View;

import com.quavalia.frog.R;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.BackgroundWorker;
import com.quavalia.frog.system.image.LoadingDialog;
import com.quavalia.frog.system.interf.TApplication;

final class UpdateUserInfoTask extends BackgroundWorker {

	private UpdateUserInfoActivity activity = null;

	UpdateUserInfoTask(final UpdateUserInfoActivity activity) {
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
		AppHelper.showToast(this.activity, response.getInfo());
		LoadingDialog.dismissLoading();
		if (response.isSuccess()) {
			TApplication.dataManager.setSex(this.activity.gender);
			TApplication.dataManager.setAuthed(true);
			this.activity.avatarLayout.setEnabled(false);
			this.activity.avatarArrow.setVisibility(View.INVISIBLE);
			this.activity.refreshEditable();
		}
	}

	@Override
	protected Object doInBackground() {
		// Gender and level are sent as decimal strings, so gender 1 becomes "1". The literal "1"
		// and the empty last argument are passed as they are.
		return this.activity.presenter.updateSignupUserInfo(
				this.activity.mobile, String.valueOf(this.activity.gender),
				this.activity.idCard, String.valueOf(this.activity.level),
				this.activity.nickname, this.activity.signature, "1",
				this.activity.authType, "");
	}
}
