/*
 * Started service that, on each start, creates the log store and API client and constructs an
 * UploadLogTask with the app's shared thread pool; UploadLogHandler stops it after a successful
 * upload.
 */
package com.quavalia.frog.system.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.quavalia.frog.system.database.ActivityPathDao;
import com.quavalia.frog.system.interf.TApplication;
import com.quavalia.frog.system.user.Bootstrap;

public class UploadLogService extends Service {
	ActivityPathDao logStore;
	Bootstrap apiClient;
	String currentLogId;
	Handler handler = new UploadLogHandler(this);

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		logStore = new ActivityPathDao();
		apiClient = new Bootstrap();
		UploadLogTask task = new UploadLogTask(this,
				TApplication.threadPool);
	}

}
