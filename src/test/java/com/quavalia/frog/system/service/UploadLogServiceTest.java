/*
 * Checks the error-log upload service. Setup inserts two rows with is_upload 0 into
 * mobile_phone_log_infos. Each service start must send the oldest unsent row as c_error and mark
 * it sent. A third start with nothing left must send nothing. With no active network, no request
 * may be made and both rows must stay unsent. Rows are read back through a separate DatabaseHelper
 * so that the service's own connection is not closed.
 */
package com.quavalia.frog.system.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;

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

import java.util.ArrayList;
import java.util.List;

import stubs.backend.BackendServer;
import stubs.backend.Request;
import stubs.start.AppDriver;

/** Sending the error logs that the phone kept, one a start, and marking them sent. */
@RunWith(RobolectricTestRunner.class)
public class UploadLogServiceTest {

	private BackendServer backend;

	@Before
	public void keepTwoErrorLogs() {
		backend = BackendServer.start(0);
		TApplication.baseUrl = backend.baseUrl();
		for (String log : new String[] { "NullPointerException at MainActivity", "OutOfMemoryError" }) {
			// Insertion order decides which log goes first: both the unsent() query and the sent
			// requests are expected in id order.
			AppHelper.openDatabase(TApplication.phoneDbName).insertRow(true, "mobile_phone_log_infos",
					new String[] { "errorLog", "is_upload" }, new String[] { log, "0" });
		}
	}

	@After
	public void stopBackend() {
		backend.stop();
		TApplication.appContext = null;
	}

	/**
	 * Each call builds a new service instance and issues one start command, so repeated calls
	 * stand for separate starts.
	 */
	private static void startService() {
		Intent intent = new Intent("com.quavalia.frog.system.service.UploadLogService")
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		Robolectric.buildService(UploadLogService.class, intent).create().startCommand(0, 1);
	}

	private static List<String> unsent() {
		List<String> logs = new ArrayList<String>();
		// A helper of its own: AppHelper.openDatabase would close the one the service's tasks use.
		DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication(), TApplication.phoneDbName, 6);
		Cursor cursor = db.query("mobile_phone_log_infos",
				new String[] { "errorLog" }, "is_upload =? ", new String[] { "0" }, null, null, "id asc", null);
		while (cursor.moveToNext()) {
			logs.add(cursor.getString(0));
		}
		db.close();
		return logs;
	}

	@Test
	public void eachStartSendsTheNextUnsentLogAndMarksItSent() {
		startService();
		// After one start, exactly one row is still unsent.
		assertTrue(AppDriver.waitFor(() -> unsent().size() == 1, 5000));
		startService();
		assertTrue(AppDriver.waitFor(() -> unsent().isEmpty(), 5000));
		// A third start with no unsent rows must not add a request; the settle gives it time to
		// try.
		startService();
		AppDriver.settle(500);

		List<Request> sent = backend.requests("otherAction.addClintErrorInfo");
		assertEquals(2, sent.size());
		assertEquals("NullPointerException at MainActivity", sent.get(0).param("c_error"));
		assertEquals("OutOfMemoryError", sent.get(1).param("c_error"));
		// Each request also names the platform as ANDROID.
		assertEquals("ANDROID", sent.get(1).param("operation_sys_type"));
	}

	@Test
	public void offlineNothingIsSentAndTheLogsWait() {
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes the phone look offline to the service.
		Shadows.shadowOf(connectivity).setActiveNetworkInfo(null);
		startService();
		AppDriver.settle(500);
		assertTrue(backend.requests("otherAction.addClintErrorInfo").isEmpty());
		assertEquals(2, unsent().size());
	}
}
