package com.quavalia.frog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.RadioButton;

import com.quavalia.frog.system.activity.LoginActivity;
import com.quavalia.frog.system.interf.TApplication;

import stubs.start.AppDriver;

/** Logging in as the app's user does: from tab 4 of the main screen, which then shows the user. */
public final class LoginSteps {

	private LoginSteps() {
	}

	/** Starts the app as after the guide (city chosen) and logs in from tab 4; the main screen. */
	public static Activity launchAndLogIn(String account, String password) {
		TApplication.databaseHelper.putString("version", TApplication.deviceId);
		TApplication.databaseHelper.putString("city", "杭州市");
		Activity main = AppDriver.launch();
		logInFromTabFour(main, account, password);
		return main;
	}

	public static void logInFromTabFour(Activity main, String account, String password) {
		((RadioButton) main.findViewById(R.id.tab_fourth)).setChecked(true);
		Activity login = AppDriver.next(3000);
		assertEquals(LoginActivity.class, login.getClass());
		((EditText) login.findViewById(R.id.account_id)).setText(account);
		((EditText) login.findViewById(R.id.account_code)).setText(password);
		login.findViewById(R.id.identification_btn).performClick();
		assertTrue(AppDriver.waitFor(login::isFinishing, 5000));
		AppDriver.returnResult(login, main);
	}
}
