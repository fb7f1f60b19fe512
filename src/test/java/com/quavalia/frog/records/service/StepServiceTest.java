/*
 * Tests the background step counter against a shadow accelerometer. The before-method registers
 * the sensor and launches the app, which queues a start request for StepService. Two static
 * helpers are also used by other tests: one turns that queued request into a created service, and
 * one feeds alternating readings to the sensor's listeners. The test walks, advances the main
 * looper's clock by fifteen minutes, and then reads the saved steps and the daily summary row from
 * the records database.
 */
package com.quavalia.frog.records.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;

import com.quavalia.frog.records.steps.StepRecordDao;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.DatabaseHelper;
import com.quavalia.frog.system.interf.TApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.time.Duration;
import java.time.LocalDate;

import stubs.backend.BackendServer;
import stubs.start.AppDriver;

/** Counting steps in the background: StepService, started at launch. */
@RunWith(RobolectricTestRunner.class)
public class StepServiceTest {

	private BackendServer backend;
	private Sensor accelerometer;

	@Before
	public void launchWithAnAccelerometer() {
		backend = BackendServer.start(0);
		TApplication.baseUrl = backend.baseUrl();
		TApplication.databaseHelper.putString("version", TApplication.deviceId);
		TApplication.databaseHelper.putString("city", "杭州市");
		Context app = RuntimeEnvironment.getApplication();
		accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		Shadows.shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).addSensor(accelerometer);
		// Launches last, so the accelerometer and saved settings exist before any screen or
		// service starts.
		AppDriver.launch();
	}

	@After
	public void stopBackend() {
		backend.stop();
		TApplication.appContext = null;
	}

	/** The service LoadingActivity asked for, started as the system does. */
	public static StepService startedStepService() {
		// Drains Robolectric's queue of started-service intents and builds a service from the
		// first intent naming StepService, dropping any others on the way. Drained intents are
		// gone, so a second call in the same test finds nothing and throws.
		Intent started;
		while ((started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
			if (started.getComponent() != null && started.getComponent().getClassName().equals(StepService.class.getName())) {
				StepService service = Robolectric.buildService(StepService.class, started).create().get();
				// Lets the service's set-up work on the main looper run before the caller uses it.
				AppDriver.settle(300);
				return service;
			}
		}
		throw new AssertionError("LoadingActivity did not start StepService");
	}

	/** Walks: the phone swings between rest and a push on each axis, `samples` readings long. */
	public static void walk(Sensor accelerometer, int samples) {
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		for (int i = 1; i <= samples; i++) {
			// Odd readings are 0 on every axis and even ones 10, so 22 readings make 11 rest-push
			// pairs.
			float v = i % 2 == 0 ? 10f : 0f;
			Shadows.shadowOf(sensors).sendSensorEventToListeners(
					SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(new float[] { v, v, v }).build());
		}
	}

	@Test
	public void stepsAreCountedAndWrittenEveryFifteenMinutes() {
		StepService service = startedStepService();
		// The first swings set the measure; from then on each full swing is one step.
		walk(accelerometer, 22);
		// 11 pairs count as 10 steps.
		assertEquals(10, service.getStepCount());

		String today = LocalDate.now().toString();
		// Nothing is written to the database before the quarter-hour save.
		assertEquals(0, StepRecordDao.countSteps(today, null));
		// Advancing the main looper's clock by fifteen minutes lets the periodic save run.
		Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(15));

		assertEquals(10, StepRecordDao.countSteps(today, null));
		DatabaseHelper db = AppHelper.openDatabase(TApplication.recordsDbName);
		Cursor sum = db.query("tb_steps_sum", new String[] { "steps_sum", "steps_target", "is_upload" },
				"steps_date = ?", new String[] { today }, null, null, null, null);
		assertTrue(sum.moveToFirst());
		// The summary row holds the count, the 5000 target and "0" in is_upload, and it is the
		// only row for today.
		assertEquals("10", sum.getString(0));
		assertEquals("5000", sum.getString(1));
		assertEquals("0", sum.getString(2));
		assertEquals(1, sum.getCount());
		sum.close();
		db.close();
	}
}
