/*
 * Counts steps from the accelerometer while the service lives. A StepDetector registered with the
 * SensorManager calls onStepDetected, which bumps stepCount, queues the timestamp in
 * stepTimestamps and, if a Messenger was set, pushes the new count to it. StepCountLoader seeds
 * stepCount from stored records, and StepUploadTask drains stepTimestamps to the database every
 * fifteen minutes through the handler.
 */
package com.quavalia.frog.records.service;

import android.app.Service;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.base.app.util.AppUtils;
import com.quavalia.frog.records.steps.StepDetector;
import com.quavalia.frog.records.steps.StepListener;
import com.quavalia.frog.records.steps.StepRecordDao;
import com.quavalia.frog.system.image.DateUtils;
import com.quavalia.frog.system.image.Logger;

import java.util.ArrayList;
import java.util.List;

public class StepService extends Service implements StepListener {
	private StepDetector stepListener;
	private SensorManager sensorManager;
	private Sensor stepSensor;

	int stepCount;
	Handler handler = new Handler();
	Runnable uploadTask = new StepUploadTask(this);

	List<Long> stepTimestamps;
	/**
	 * Static, so the Messenger set through setMessenger is shared by whichever instance is
	 * running.
	 */
	private static Messenger messenger;
	private static StepService instance = null;

	public static StepService getInstance() {
		return instance;
	}

	public static void setMessenger(Messenger messenger) {
		StepService.messenger = messenger;
	}

	public final int getStepCount() {
		return stepCount;
	}

	@Override
	public final void onStepDetected() {
		long currTime = DateUtils.now();
		this.stepCount++;
		this.stepTimestamps.add(currTime);
		if (messenger != null) {
			Message msg = Message.obtain();
			// Receivers of message 1001 read the current total from arg1.
			msg.what = 1001;
			msg.arg1 = this.stepCount;
			Logger.log(this.stepCount + "");
			try {
				messenger.send(msg);
			} catch (RemoteException e) {
				e.printStackTrace();
				Logger.log("");
			}
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means clients cannot bind, so the service only runs when started.
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		// Assigned before the loader is dispatched, because StepCountLoader reads stepRecorder.
		this.stepRecorder = new StepRecordDao();
		AppUtils.execute(new StepCountLoader(this));
		this.stepTimestamps = new ArrayList<Long>();

		DateUtils.now();

		stepListener = new StepDetector();
		sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		stepSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		sensorManager.registerListener(stepListener, stepSensor, SensorManager.SENSOR_DELAY_NORMAL);
		stepListener.addListener(this);

		// 900000 ms is fifteen minutes, and StepUploadTask re-posts itself after each run.
		handler.postDelayed(uploadTask, 900000l);
	}

	StepRecordDao stepRecorder;

	@Override
	public void onDestroy() {
		super.onDestroy();
		sensorManager.unregisterListener(stepListener);
	}
}
