/*
 * Drives logging in from the fourth tab against a stub backend. Setup starts the backend, points
 * the app at it, seeds one account and launches the app, which must land on the main screen. Each
 * test checks that tab, expects the login screen, fills in the account and password and submits.
 * With the right password the login screen finishes and its result goes back to the main screen,
 * which then shows the mine view. With a wrong one the backend's error shows as a toast and
 * nothing changes.
 */
package com.quavalia.frog.system.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.quavalia.frog.R;
import com.quavalia.frog.system.interf.TApplication;
import com.quavalia.frog.system.view.MineView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;
import stubs.start.AppDriver;

/** Logging in from the main screen's "mine" tab. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

	private BackendServer backend;
	private Activity main;

	@Before
	public void startOnTheMainScreen() {
		// Each test gets its own backend, so the base URL has to be set again before launch for
		// the app's requests to reach it.
		backend = BackendServer.start(0);
		TApplication.baseUrl = backend.baseUrl();
		backend.addUser("13800138000", "123456");
		// Both values are put in the local store before launch, where the app finds them from the
		// start; the assertion below then expects the main screen straight away.
		TApplication.databaseHelper.putString("version", TApplication.deviceId);
		TApplication.databaseHelper.putString("city", "杭州市");
		main = AppDriver.launch();
		assertEquals(MainActivity.class, main.getClass());
	}

	@After
	public void stopBackend() {
		backend.stop();
		// The app keeps its first context in a static field; the next test's application sets it anew.
		TApplication.appContext = null;
	}

	private Activity openLoginFromTabFour() {
		((RadioButton) main.findViewById(R.id.tab_fourth)).setChecked(true);
		// Not being logged in, checking tab four is expected to start the login screen rather than
		// show the tab.
		Activity login = AppDriver.next(3000);
		assertEquals(LoginActivity.class, login.getClass());
		return login;
	}

	private void submit(Activity login, String account, String password) {
		((EditText) login.findViewById(R.id.account_id)).setText(account);
		((EditText) login.findViewById(R.id.account_code)).setText(password);
		login.findViewById(R.id.identification_btn).performClick();
	}

	@Test
	public void theRightPasswordShowsTabFour() {
		Activity login = openLoginFromTabFour();
		submit(login, "13800138000", "123456");
		// Finishing is the sign that the backend accepted the login; the main screen only changes
		// once that result is handed back to it on the next line.
		assertTrue(AppDriver.waitFor(login::isFinishing, 5000));
		AppDriver.returnResult(login, main);

		assertTrue(TApplication.dataManager.isLogin());
		LinearLayout content = (LinearLayout) main.findViewById(R.id.main_content_view);
		// The tab's content is swapped into child 0 of the content layout, so that slot tells
		// which view is showing.
		assertTrue(content.getChildAt(0) instanceof MineView);
		assertEquals("13800138000", TApplication.databaseHelper.getString("account", ""));
	}

	@Test
	public void aWrongPasswordShowsTheBackendsErrorAndStays() {
		Activity login = openLoginFromTabFour();
		submit(login, "13800138000", "654321");
		assertTrue(AppDriver.waitFor(() -> ShadowToast.showedToast("用户名或密码错误"), 5000));
		// A refused login must leave the screen open so the user can try again.
		assertFalse(login.isFinishing());
		assertFalse(TApplication.dataManager.isLogin());
	}
}
