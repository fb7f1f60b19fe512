/*
 * Checks track recording for an activity the user joined. The location service is started the way
 * the loading screen starts it, then the track service is started with the activity id and state
 * "1". Each tick sets a latitude through the frog.location.lat property and advances the main
 * looper by three seconds, so the service takes a sample. Points that moved must reach the backend
 * in order, while repeated positions are expected to be stored on the phone only. uploaded() reads
 * the backend's footprint list by dispatching a request directly.
 */
package com.quavalia.frog.system.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.quavalia.frog.system.database.ActivityPathDao;
import com.quavalia.frog.system.interf.TApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import stubs.backend.Activity;
import stubs.backend.BackendServer;
import stubs.backend.Reply;
import stubs.backend.Request;
import stubs.backend.User;
import stubs.start.AppDriver;

/** Recording an activity's track on the phone and uploading it. */
@RunWith(RobolectricTestRunner.class)
public class UploadTrackServiceTest {

	private BackendServer backend;
	private User me;
	private Activity hike;

	@Before
	public void startBackend() {
		backend = BackendServer.start(0);
		TApplication.baseUrl = backend.baseUrl();
		me = backend.addUser("13800138000", "123456");
		hike = backend.addActivity("西湖徒步", "杭州市");
		hike.addParticipant(me);
		TApplication.databaseHelper.putString("version", TApplication.deviceId);
		TApplication.databaseHelper.putString("city", "杭州市");
		TApplication.databaseHelper.putString("account", "13800138000");
		TApplication.databaseHelper.putString("password", "123456");
	}

	@After
	public void stopBackend() {
		System.clearProperty("frog.location.lat");
		backend.stop();
		TApplication.appContext = null;
	}

	/** The device moves (or stays), and the track service's next 3-second tick comes. */
	private static void tick(String latitude) {
		// The property is set before the clock advances, so the sample taken on this tick uses the
		// new latitude. The settle lets the resulting work finish.
		System.setProperty("frog.location.lat", latitude);
		Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		AppDriver.settle(300);
	}

	@SuppressWarnings("unchecked")
	private List<Map<String, Object>> uploaded() {
		// Dispatches straight into the backend with the action and ids the app would send; the
		// reply's data map holds the points under "datalist".
		Reply reply = backend.dispatch(new Request(Map.of("action", "activityAction.findUserFootprint",
				"n_user_id", String.valueOf(me.id()), "n_activity_id", String.valueOf(hike.id())), Collections.emptyMap()));
		return (List<Map<String, Object>>) ((Map<String, Object>) reply.data()).get("datalist");
	}

	@Test
	public void movedPointsAreStoredAndUploadedWhenTheWalkerStops() {
		AppDriver.launch();
		Application app = RuntimeEnvironment.getApplication();
		Intent location;
		do {
			location = Shadows.shadowOf(app).getNextStartedService();
		} while (!LocationService.class.getName().equals(location.getComponent().getClassName()));
		Robolectric.buildService(LocationService.class, location).create().startCommand(0, 1);
		AppDriver.settle(300);

		Intent track = new Intent("com.quavalia.frog.system.service.UploadTrackService").setPackage(app.getPackageName())
				.putExtra("id", String.valueOf(hike.id())).putExtra("state", "1");
		Robolectric.buildService(UploadTrackService.class, track).create().startCommand(0, 1);
		AppDriver.settle(300);
		tick("30.280");
		tick("30.290");
		// Up to eight more ticks at an unchanged latitude give the upload time to reach the
		// backend, stopping early once two points are there.
		for (int i = 0; i < 8 && uploaded().size() < 2; i++) {
			tick("30.290");
		}
		List<Map<String, Object>> points = uploaded();
		assertEquals(2, points.size());
		assertEquals(30.280, (Double) points.get(0).get("c_addr_latitude"), 1e-9);
		assertEquals(30.290, (Double) points.get(1).get("c_addr_latitude"), 1e-9);
		// The ticks only change latitude, so the longitude stays at the location fix's value.
		assertEquals(120.155, (Double) points.get(1).get("c_addr_longitude"), 1e-9);
		// On the phone the moved points are marked uploaded; the still ones were never sent.
		assertTrue(AppDriver.waitFor(() -> ActivityPathDao.queryActivityPaths(String.valueOf(hike.id()), "0", "1").isEmpty(), 3000));
		assertTrue(ActivityPathDao.queryActivityPaths(String.valueOf(hike.id()), "", "0").size() >= 3);
	}
}
