/*
 * Records the user's track while the service runs. On first start it reads the user id and state
 * from the intent extras and seeds the last position from dataManager. It then posts a
 * TrackRunnable at once and a DelayedTrackRunnable after longInterval. recordTrackPoint saves a
 * point for the current position with a move flag, then broadcasts a location request so
 * LocationService refreshes the position used for the next point. onDestroy removes both handler
 * callbacks.
 */
package com.quavalia.frog.system.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.base.app.util.AppUtils;
import com.quavalia.frog.activities.api.ActivityApi;
import com.quavalia.frog.activities.bean.TrackPointBean;
import com.quavalia.frog.system.database.ActivityPathDao;
import com.quavalia.frog.system.image.AsyncHelper;
import com.quavalia.frog.system.interf.TApplication;

import java.util.ArrayList;

public class UploadTrackService extends Service {
	Handler handler = new Handler();
	private DelayedTrackRunnable delayedTrackRunnable;
	private TrackRunnable trackRunnable;
	double lastLatitude = 0;
	double lastLongitude = 0;
	long lastTime = 0;
	double totalDistance = 0;
	long elapsedTime = 0;
	ActivityApi requestHelper;
	String deviceId;
	ActivityPathDao logStore;
	String userId;
	String state;
	float moveDistance = 0;
	private boolean firstStart = true;
	/**
	 * Intervals in milliseconds: 3 * 1000 is 3 seconds and 900 * 1000 is 15 minutes.
	 */
	long shortInterval = 3 * 1000;
	long longInterval = 900 * 1000;
	int stillCount = 0;

	/**
	 * Hands a StillCountRunnable to AppUtils.execute and returns the stillCount field as it is
	 * read right after.
	 */
	final int checkStill() {
		AppUtils.execute(new StillCountRunnable(
				this));
		return stillCount;
	}

	void submitTrackState(int type, String value, String extra) {
		new TrackStateTask(this, TApplication.threadPool, type, value, extra);
	}

	void startTrackListTask(ArrayList list) {
		new TrackListTask(this, list);
	}

	final void startTrackUpload() {
		AppUtils.execute(new TrackUploadRunnable(
		        this));
	}

	void uploadTrackList(ArrayList list) {
		new UploadTrackListTask(this, TApplication.threadPool, list);
	}

	/** 根据当前位置记录一个轨迹点，并请求重新定位 */
	void recordTrackPoint() {
		// A latitude or longitude of exactly 0 is taken as no fix yet: no point is saved and no
		// new location request is sent.
		if (TApplication.dataManager.getLatitude() != 0.0
				&& TApplication.dataManager.getLongitude() != 0.0) {
			TrackPointBean point = new TrackPointBean();
			moveDistance = 0.0F;
			// Distance from the last stationary position to the current one, as
			// AppUtils.getDistance returns it; anything over 0.01 counts as moved.
			moveDistance = Float.valueOf(AppUtils.getDistance(lastLatitude,
					lastLongitude, TApplication.dataManager.getLatitude(),
					TApplication.dataManager.getLongitude()));
			boolean moved;
			if (moveDistance > 0.01F) {
				moved = true;
			} else {
				// 静止次数过多时上传轨迹
				if (checkStill() > 2) {
					// Above 2 the track is uploaded; otherwise checkStill is called again, and a
					// value of 1 or more runs a StillTrackRunnable.
					startTrackUpload();
				} else if (checkStill() > 0) {
					AppUtils.execute(new StillTrackRunnable(this));
				}
				moved = false;
			}
			if (moved) {
				point.setMoveFlag("1");
			} else {
				point.setMoveFlag("0");
			}
			point.setUserId(userId);
			point.setUploadState("0");
			point.setLatitude(TApplication.dataManager.getLatitude());
			point.setLongitude(TApplication.dataManager.getLongitude());
			point.setTime(String.valueOf(System.currentTimeMillis()));
			point.setElapsedTime(String.valueOf(elapsedTime));
			point.setDistance(String.valueOf(totalDistance));
			point.setState(state);
			// The reference position is updated only on still points, so moving points are
			// measured from the last place the user stood still.
			if ("0".equals(point.getMoveFlag())) {
				lastLongitude = point.getLongitude();
				lastLatitude = point.getLatitude();
			}
			lastTime = Long.valueOf(point.getTime());
			new SaveTrackPointTask(this, TApplication.threadPool, point);
			Intent intent = new Intent();
			intent.setAction("com.quavalia.frog.requestlocation");
			// This broadcast reaches LocationService's request receiver, which reruns its location
			// thread when a Baidu client exists.
			sendBroadcast(intent);
		}
	}

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@Override
	public void onDestroy() {
		// Each callback is removed only if onStart created it.
		if (trackRunnable != null) {
			handler.removeCallbacks(trackRunnable);
		}
		if (delayedTrackRunnable != null) {
			handler.removeCallbacks(delayedTrackRunnable);
		}
		super.onDestroy();
	}

	@Override
	public void onStart(Intent intent, int startId) {
		// firstStart makes later start commands keep the existing state, so repeated starts don't
		// post a second pair of callbacks.
		if (firstStart) {
			firstStart = false;
			if (intent != null && intent.getExtras() != null) {
				// Without extras, userId and state stay null; with extras, missing keys default to
				// "" and "1".
				userId = intent.getExtras().getString("id", "");
				state = intent.getExtras().getString("state", "1");
			}

			lastLongitude = TApplication.dataManager.getLongitude();
			lastLatitude = TApplication.dataManager.getLatitude();
			deviceId = AsyncHelper.getDeviceId(this);
			requestHelper = new ActivityApi();
			logStore = new ActivityPathDao();
			trackRunnable = new TrackRunnable(this);
			delayedTrackRunnable = new DelayedTrackRunnable(this);
			handler.post(trackRunnable);
			handler.postDelayed(delayedTrackRunnable, longInterval);
		}
		super.onStart(intent, startId);
	}
}
