/*
 * Checks the location service that the loading screen starts. Its first fix must reach the data
 * manager and be announced by broadcast. A requestlocation broadcast must take a new fix from the
 * frog.location.* system properties. With GPS enabled, a requestgpslocation broadcast must make a
 * simulated GPS fix win. Setup launches the app past the guide, pulls started-service intents
 * until it finds LocationService's, and builds the service with that same intent. Teardown clears
 * the four properties so that one test's position does not leak into the next.
 */
package com.quavalia.frog.system.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;

import com.quavalia.frog.system.interf.TApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import stubs.backend.BackendServer;
import stubs.start.AppDriver;

/** The location service that the loading screen starts: Baidu fixes, requests, GPS. */
@RunWith(RobolectricTestRunner.class)
public class LocationServiceTest {

	private BackendServer backend;
	private Application app;

	@Before
	public void startTheServiceAsTheLoadingScreenDoes() {
		backend = BackendServer.start(0);
		TApplication.baseUrl = backend.baseUrl();
		TApplication.databaseHelper.putString("version", TApplication.deviceId);
		TApplication.databaseHelper.putString("city", "杭州市");
		AppDriver.launch();
		app = RuntimeEnvironment.getApplication();
		Intent start;
		// Drains started-service intents in order until it reaches the one for LocationService;
		// this relies on the launch having started it.
		do {
			start = Shadows.shadowOf(app).getNextStartedService();
		} while (!LocationService.class.getName().equals(start.getComponent().getClassName()));
		// Builds the service with the intent the app used, then runs create and one startCommand
		// with flags 0 and start id 1.
		Robolectric.buildService(LocationService.class, start).create().startCommand(0, 1);
	}

	@After
	public void stopBackend() {
		for (String key : new String[] { "lat", "lng", "city", "province" }) {
			System.clearProperty("frog.location." + key);
		}
		backend.stop();
		TApplication.appContext = null;
	}

	@Test
	public void theFixAndEachRequestedOneReachTheUserAndAreAnnounced() {
		assertTrue(AppDriver.waitFor(() -> AppDriver.broadcastSent("com.quavalia.frog.location.success"), 3000));
		assertEquals("杭州", TApplication.dataManager.getLocationCity());
		assertEquals(30.274, TApplication.dataManager.getLatitude(), 1e-9);

		System.setProperty("frog.location.lat", "31.23");
		System.setProperty("frog.location.lng", "121.47");
		System.setProperty("frog.location.city", "上海市");
		System.setProperty("frog.location.province", "上海市");
		app.sendBroadcast(new Intent("com.quavalia.frog.requestlocation"));
		// The property gives 上海市, but the data manager must hold 上海, so the service drops the
		// trailing 市 from the city it reports.
		assertTrue(AppDriver.waitFor(() -> "上海".equals(TApplication.dataManager.getLocationCity()), 3000));
		assertEquals(121.47, TApplication.dataManager.getLongitude(), 1e-9);
		// The city the user chose stays.
		assertEquals("杭州市", TApplication.databaseHelper.getString("city", ""));
	}

	@Test
	public void withGpsAllowedARequestTakesTheGpsFix() {
		LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		// The GPS provider is enabled and the location-providers setting URI is notified, so code
		// watching either one sees GPS as allowed.
		Shadows.shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		app.getContentResolver().notifyChange(Settings.Secure.getUriFor(Settings.Secure.LOCATION_PROVIDERS_ALLOWED), null);
		app.sendBroadcast(new Intent("com.quavalia.frog.requestgpslocation"));
		AppDriver.settle(200);
		// Earlier broadcasts are cleared, so the wait below only counts a success sent after the
		// GPS fix.
		Shadows.shadowOf(app).clearBroadcastIntents();

		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(39.9);
		fix.setLongitude(116.4);
		fix.setTime(System.currentTimeMillis());
		Shadows.shadowOf(lm).simulateLocation(fix);
		assertTrue(AppDriver.waitFor(() -> AppDriver.broadcastSent("com.quavalia.frog.location.success"), 3000));
		// The GPS fix must replace the earlier fix's coordinates in the data manager.
		assertEquals(39.9, TApplication.dataManager.getLatitude(), 1e-9);
		assertEquals(116.4, TApplication.dataManager.getLongitude(), 1e-9);
	}
}
