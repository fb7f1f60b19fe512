/*
 * Checks the download started from the start-up update prompt. A 50,000-byte archive is stored on
 * the backend and published as version 1.3. The prompt's update button starts the update service,
 * which the test runs itself and waits on until it stops. The file is kept only when its
 * signatures match the installed app's: it is renamed from .temp to .apk and an install intent is
 * started. Otherwise neither file remains and the notification reports failure.
 */
package com.quavalia.frog.system.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quavalia.frog.R;
import com.quavalia.frog.system.interf.TApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.nio.file.Files;

import stubs.backend.BackendServer;
import stubs.start.AppDriver;

/** Downloading a newer version from the update prompt on start. */
@RunWith(RobolectricTestRunner.class)
public class UpdateServiceTest {

	private BackendServer backend;
	/**
	 * Each byte is set to i mod 256 through the cast, e.g. byte 300 holds 44, so a truncated or
	 * reordered download fails the array comparison.
	 */
	private final byte[] apk = new byte[50000];
	private String path;

	@Before
	public void publishAVersion() {
		backend = BackendServer.start(0);
		TApplication.baseUrl = backend.baseUrl();
		// Downloads are resolved against fileUrl, so it points at the same backend port.
		TApplication.fileUrl = "http://127.0.0.1:" + backend.port();
		TApplication.databaseHelper.putString("version", TApplication.deviceId);
		TApplication.databaseHelper.putString("city", "杭州市");
		for (int i = 0; i < apk.length; i++) {
			apk[i] = (byte) i;
		}
		path = backend.storeFile("frog-1.3.apk", "application/vnd.android.package-archive", apk);
		backend.setVersion("1.3", path, "新版本", false, apk.length);
	}

	@After
	public void stopBackend() {
		backend.stop();
		TApplication.appContext = null;
	}

	/**
	 * Local name of the download: the last segment of the stored path with .apk replaced. For
	 * example, a path ending in frog-1.3.apk with ".temp" gives downloadDir + "frog-1.3.temp".
	 * downloadDir is joined without a separator, so it must end in one.
	 */
	private File download(String extension) {
		return new File(TApplication.downloadDir + path.substring(path.lastIndexOf('/') + 1).replace(".apk", extension));
	}

	/** Taps "update" on the prompt, runs the service the app starts, and waits for its end. */
	private String update(Activity main) {
		ShadowDialog.getLatestDialog().findViewById(R.id.update_dialog_btn_update).performClick();
		Intent start;
		do {
			start = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		} while (!"com.quavalia.frog.system.service.UpdateService".equals(start.getAction()));
		Robolectric.buildService(UpdateService.class, start).create().startCommand(0, 1);
		NotificationManager manager = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
		Intent stop = new Intent("com.quavalia.frog.system.service.UpdateService").setPackage(main.getPackageName());
		// The service stops itself when done. The wait ends once a stopped intent equal in action
		// and package appears, for up to 8 seconds.
		assertTrue(AppDriver.waitFor(() -> stop.filterEquals(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService()), 8000));
		Notification shown = Shadows.shadowOf(manager).getNotification(1990052302);
		FrameLayout parent = new FrameLayout(main);
		// The notification's remote view is inflated into a throwaway parent so the update_title
		// text can be read.
		return ((TextView) shown.contentView.apply(main, parent).findViewById(R.id.update_title)).getText().toString();
	}

	@Test
	public void theFileIsDownloadedAndHandedToTheInstaller() throws Exception {
		Activity main = AppDriver.launch();
		// The device: this app and the downloaded archive carry the same signature.
		ShadowPackageManager device = Shadows.shadowOf(main.getPackageManager());
		Signature[] signatures = { new Signature("0a0b0c") };
		// Both the installed app and the .temp archive path report the same signature array, so
		// the service's comparison matches.
		device.getInternalMutablePackageInfo(main.getPackageName()).signatures = signatures;
		PackageInfo archive = new PackageInfo();
		archive.signatures = signatures;
		device.setPackageArchiveInfo(download(".temp").getPath(), archive);

		assertEquals("下载完成", update(main));
		assertArrayEquals(apk, Files.readAllBytes(download(".apk").toPath()));
		// The installer is requested with ACTION_VIEW, the package-archive MIME type, and the
		// renamed .apk file as data.
		Intent installer = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, installer.getAction());
		assertEquals("application/vnd.android.package-archive", installer.getType());
		assertEquals(download(".apk").getPath(), installer.getData().getPath());
	}

	@Test
	public void aFileNotSignedLikeThisAppIsDeletedAndTheFailureShown() {
		Activity main = AppDriver.launch();
		// No archive info is registered for the .temp path here, so its signatures cannot match
		// the app's.
		assertEquals("下载失败", update(main));
		assertFalse(download(".temp").exists());
		assertFalse(download(".apk").exists());
	}
}
