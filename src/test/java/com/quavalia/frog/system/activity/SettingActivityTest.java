/*
 * Exercises the settings screen, opened from tab four of the main screen, and the update dialog
 * against a backend on a free port. Setup stores a matching version, a city and a saved login, so
 * every launch goes straight to the main screen logged in as the one backend user. The push toggle
 * is checked end to end: the backend's bell status, the app's voice flag, and the box on a
 * reopened screen. Version checks publish a release with backend.setVersion, then read the
 * dialog's title and content.
 */
package com.quavalia.frog.system.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import com.quavalia.frog.R;
import com.quavalia.frog.system.interf.TApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;
import stubs.backend.User;
import stubs.start.AppDriver;

/** The settings screen: push toggle, info pages, checking for an update; the update prompt on start. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

	private BackendServer backend;
	private User user;

	@Before
	public void startBackend() {
		backend = BackendServer.start(0);
		TApplication.baseUrl = backend.baseUrl();
		user = backend.addUser("13800138000", "123456");
		TApplication.databaseHelper.putString("version", TApplication.deviceId);
		TApplication.databaseHelper.putString("city", "杭州市");
		TApplication.databaseHelper.putString("account", "13800138000");
		TApplication.databaseHelper.putString("password", "123456");
	}

	@After
	public void stopBackend() {
		backend.stop();
		TApplication.appContext = null;
	}

	/**
	 * Shared entry point. It selects tab four, taps the settings button, waits up to 3 seconds for
	 * the next activity, and fails unless that activity is SettingActivity.
	 */
	private Activity openSettings(Activity main) {
		((RadioButton) main.findViewById(R.id.tab_fourth)).setChecked(true);
		main.findViewById(R.id.btn_settings).performClick();
		Activity settings = AppDriver.next(3000);
		assertEquals(SettingActivity.class, settings.getClass());
		return settings;
	}

	@Test
	public void pushOffIsKeptByTheBackendAndShownAgain() {
		Activity main = AppDriver.launch();
		Activity settings = openSettings(main);
		CheckBox push = (CheckBox) settings.findViewById(R.id.setting_push_btn);
		assertTrue(push.isChecked());
		push.performClick();
		// The backend keeps the status as the integer 0, so a stored string "0" would not satisfy
		// this check.
		assertTrue(AppDriver.waitFor(() -> Integer.valueOf(0).equals(user.get("c_bell_status")), 5000));
		settings.finish();

		// Waits for the app's own flag, held as the string "0", before reopening the screen whose
		// box is then asserted unchecked.
		assertTrue(AppDriver.waitFor(() -> "0".equals(TApplication.dataManager.getIsVoice()), 3000));
		assertFalse(((CheckBox) openSettings(main).findViewById(R.id.setting_push_btn)).isChecked());
	}

	@Test
	public void serviceAndPrivacyRowsShowTheirPages() throws Exception {
		Activity settings = openSettings(AppDriver.launch());
		// pages[i] pairs with rows[i]: the service row must open about.html and the privacy row
		// agreement.html.
		String[] pages = { "about.html", "agreement.html" };
		int[] rows = { R.id.setting_service_rel, R.id.setting_privacy_rel };
		for (int i = 0; i < 2; i++) {
			// Checks that the row has been laid out with a visible height before it is clicked.
			assertTrue(settings.findViewById(rows[i]).getHeight() > 0);
			settings.findViewById(rows[i]).performClick();
			Activity web = AppDriver.next(3000);
			assertEquals(LocalWebActivity.class, web.getClass());
			WebView view = (WebView) web.findViewById(R.id.assets_detail_webview);
			assertEquals("file:///android_asset/" + pages[i], Shadows.shadowOf(view).getLastLoadedUrl());
			// Opening the asset proves the page really exists in the assets; open throws if it is
			// missing.
			web.getAssets().open(pages[i]).close();
		}
	}

	@Test
	public void checkingByHandShowsTheNewerVersionElseSaysLatest() {
		Activity settings = openSettings(AppDriver.launch());
		assertTrue(settings.findViewById(R.id.setting_clear_cache).getHeight() > 0);
		// In this layout the row with id setting_clear_cache is the one that checks for an update.
		settings.findViewById(R.id.setting_clear_cache).performClick();
		// With no version published, the check toasts that the app is already the latest.
		assertTrue(AppDriver.waitFor(() -> ShadowToast.showedToast("当前已是最新版本"), 5000));

		// After version 1.2 is published, the same click must lead to the update dialog with these
		// notes.
		backend.setVersion("1.2", "/apk/frog-1.2.apk", "修复问题", false, 0f);
		settings.findViewById(R.id.setting_clear_cache).performClick();
		// The latest dialog is accepted only once it contains the update title view, so a
		// different dialog shown first does not satisfy the wait.
		assertTrue(AppDriver.waitFor(() -> ShadowDialog.getLatestDialog() != null
				&& ShadowDialog.getLatestDialog().findViewById(R.id.update_dialog_title) != null, 5000));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("发现新版本 1.2", ((TextView) dialog.findViewById(R.id.update_dialog_title)).getText().toString());
		assertEquals("修复问题", ((TextView) dialog.findViewById(R.id.update_dialog_content)).getText().toString());
	}

	@Test
	public void aPatchReleaseOfTheInstalledVersionIsOffered() {
		// The test expects 1.0.1 to be offered, so the version comparison must treat a third
		// component as making a version newer.
		backend.setVersion("1.0.1", "/apk/frog-1.0.1.apk", "修复问题", false, 0f);
		Activity settings = openSettings(AppDriver.launch());
		settings.findViewById(R.id.setting_clear_cache).performClick();
		assertTrue(AppDriver.waitFor(() -> ShadowDialog.getLatestDialog() != null
				&& ShadowDialog.getLatestDialog().findViewById(R.id.update_dialog_title) != null, 5000));
		assertEquals("发现新版本 1.0.1", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.update_dialog_title)).getText().toString());
	}

	@Test
	public void aNewerVersionIsOfferedOnStart() {
		// Published before launch so that the start-up check finds it; the dialog must then be
		// showing over MainActivity.
		backend.setVersion("2.0", "/apk/frog-2.0.apk", "新的活动地图", true, 0f);
		Activity main = AppDriver.launch();
		assertEquals(MainActivity.class, main.getClass());
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("发现新版本 2.0", ((TextView) dialog.findViewById(R.id.update_dialog_title)).getText().toString());
	}
}
