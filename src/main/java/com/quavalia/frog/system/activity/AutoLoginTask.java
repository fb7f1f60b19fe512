/*
 * Background login at app start using the account and password stored in
 * TApplication.databaseHelper. On success it starts the IM service with those credentials, opens
 * the user's database and initialises FileUtil. Whether or not login succeeds, it then asks
 * LoadingActivity to move on.
 */
package com.quavalia.frog.system.activity;

import android.content.Intent;

import com.github.mikephil.charting.charts.g;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.BackgroundWorker;
import com.quavalia.frog.system.image.FileUtil;
import com.quavalia.frog.system.interf.TApplication;

final class AutoLoginTask extends BackgroundWorker {

	private LoadingActivity activity = null;

	AutoLoginTask(final LoadingActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPrepare() {
	}

	@Override
	protected void onResult(final Object result) {
		// The location flag is set before the response is checked, so navigateNext sees it set
		// whether login succeeded or failed.
		LoadingActivity.markLocationReady(this.activity, true);
		final ResponseBean response = (ResponseBean) result;
		if (response.isSuccess()) {
			// An anonymous session's IM service is stopped first; the service is then started
			// below with the stored account and password as extras.
			if(TApplication.dataManager != null && TApplication.dataManager.isAnonLogin()) {
				// 停止IM服务
				Intent intent = new Intent();
				intent.setAction("com.quavalia.frog.im.service.IMService");
				intent.setPackage(this.activity.getPackageName());
				this.activity.stopService(intent);
			}
			// 启动IM服务
			Intent intent = new Intent();
			intent.putExtra("account", TApplication.dataManager.getUserNo());
			intent.putExtra("password", TApplication.databaseHelper.getString("password", ""));
			intent.setAction("com.quavalia.frog.im.service.IMService");
			intent.setPackage(this.activity.getPackageName());
			this.activity.startService(intent);
			AppHelper.initDatabase(TApplication.dataManager.getUserNo());
			FileUtil.init();
		}
		LoadingActivity.navigateNext(this.activity);
	}

	@Override
	protected Object doInBackground() {
		final String account = TApplication.databaseHelper.getString("account", "");
		final String password = TApplication.databaseHelper.getString("password", "");
		// If g.a returns true for either stored value, no login request is made and a new
		// ResponseBean is returned instead.
		if (g.a(account)
				|| g.a(password)) {
			return new ResponseBean();
		} else {
			return activity.dataLoader.login(account, password);
		}
	}
}
