/*
 * Uploads a pending client error log. In the background it reads every row of
 * mobile_phone_log_infos with is_upload 0 into ErrorInfoBeans. If the network is available, it
 * sends the first one as an otherAction.addClintErrorInfo request and records its id in
 * service.currentLogId. onResult turns a successful response into message code 1 on the service
 * handler, which then marks that row as uploaded.
 */
package com.quavalia.frog.system.service;

import android.database.Cursor;
import android.os.Build;

import com.base.app.util.AppUtils;
import com.quavalia.frog.system.bean.ErrorInfoBean;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.database.ActivityPathDao;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.AsyncHelper;
import com.quavalia.frog.system.image.BackgroundWorker;
import com.quavalia.frog.system.image.Logger;
import com.quavalia.frog.system.interf.TApplication;
import com.quavalia.frog.system.user.Bootstrap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;

final class UploadLogTask extends BackgroundWorker {
	private UploadLogService service;

	UploadLogTask(UploadLogService service,
			ExecutorService threadPool) {
		super(threadPool);
		this.service = service;
	}

	@Override
	protected final Object doInBackground() {
		ResponseBean response = null;
		new AsyncHelper();
		ActivityPathDao log = this.service.logStore;
		Cursor cur = AppHelper.openDatabase(TApplication.phoneDbName).query(
				"mobile_phone_log_infos",
				new String[] { "id", "errorLog", "is_upload" }, "is_upload =? ",
				new String[] { "0" }, null, null, null, null);
		ArrayList<ErrorInfoBean> list = new ArrayList<ErrorInfoBean>();
		// The cursor is read in full and closed before any network call is made.
		while (cur.moveToNext()) {
			ErrorInfoBean bean = new ErrorInfoBean();
			bean.setId(cur.getString(cur.getColumnIndex("id")));
			bean.setLog(cur.getString(cur.getColumnIndex("errorLog")));
			bean.setIsUpload(cur.getString(cur.getColumnIndex("is_upload")));
			list.add(bean);
		}
		cur.close();
		// With no network, or with no pending rows, the result stays null.
		if (AsyncHelper.checkNetwork(this.service.getApplicationContext())) {
			for (int i = 0; i < list.size(); i++) {
				this.service.currentLogId = list.get(i).getId();
				// Every listed row already matched is_upload = 0, so this test passes on the first
				// row and the method returns after one request; at most one log is sent per run.
				if (list.get(i).getIsUpload().equals("0")) {
					Bootstrap client = this.service.apiClient;
					String errorLog = list.get(i).getLog();
					HashMap<String, String> params = AppUtils
							.createParams("otherAction.addClintErrorInfo");
					params.put("key", "1.0");
					params.put("c_error", errorLog);
					params.put("operation_sys_type", "ANDROID");
					params.put("operation_sys_version", Build.VERSION.RELEASE);
					params.put("operation_app_version", TApplication.deviceId);
					response = AppUtils.request(params);
					Logger.log("requestMobilePhone====>bean" + response.toString());
					return response;
				}
			}
			return response;
		}
		return response;
	}

	@Override
	protected final void onPrepare() {
		
	}

	@Override
	protected final void onResult(Object obj) {
		// A null result becomes an empty ResponseBean so isSuccess can still be called on it.
		ResponseBean ajaxResponse = obj == null ? new ResponseBean() : (ResponseBean) obj;
		if (ajaxResponse.isSuccess()) {
			AppUtils.sendMessage(this.service.handler, 1, true);
		}
	}
}
