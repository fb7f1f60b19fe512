package com.quavalia.frog.system.activity;

import android.app.Activity;
import android.content.Intent;

import com.quavalia.frog.activities.chatroom.ActivitiesListView;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.BackgroundWorker;
import com.quavalia.frog.system.interf.TApplication;

/**
 * 登录异步任务：登录成功后缓存账号密码，启动IM服务并返回上级界面；失败时提示服务器返回的信息
 */
final class LoginTask extends BackgroundWorker {

	private LoginActivity activity = null;
	private String password;
	private String account;

	LoginTask(final LoginActivity activity, final String password, final String account) {
		this.activity = activity;
		this.password = password;
		this.account = account;
	}

	@Override
	protected void onPrepare() {
	}

	@Override
	protected void onResult(final Object result) {
		final ResponseBean response = (ResponseBean) result;
		if (!response.isSuccess()) {
			AppHelper.showToast(this.activity, response.getInfo());
			return;
		}
		// 缓存账号密码
		TApplication.databaseHelper.putString("account", this.account);
		TApplication.databaseHelper.putString("password", this.password);
		TApplication.databaseHelper.putString("portrait", TApplication.dataManager.getPortrait());
		TApplication.databaseHelper.putBoolean("isloginout", false);
		// 启动IM服务
		Intent service = new Intent();
		service.putExtra("account", TApplication.dataManager.getUserNo());
		service.putExtra("password", this.password);
		service.setAction("com.quavalia.frog.im.service.IMService");
		service.setPackage(this.activity.getPackageName());
		this.activity.startService(service);
		AppHelper.initDatabase(TApplication.dataManager.getUserNo());
		// 从活动报名进入时把活动信息带回去
		if (-1 != this.activity.activityId) {
			Intent intent = new Intent();
			intent.putExtra(ActivitiesListView.positionKey, this.activity.activityId);
			intent.putExtra("activitiesID", this.activity.activitiesId);
			intent.putExtra("startTime", this.activity.startTime);
			intent.putExtra("name", this.activity.activityName);
			intent.putExtra("issueClothes", this.activity.issueClothes);
			intent.putExtra("needInsurance", this.activity.needInsurance);
			this.activity.setResult(Activity.RESULT_OK, intent);
		} else {
			this.activity.setResult(Activity.RESULT_OK);
		}
		this.activity.finish();
	}

	@Override
	protected Object doInBackground() {
		return this.activity.requestHelper.login(this.account, this.password);
	}
}
