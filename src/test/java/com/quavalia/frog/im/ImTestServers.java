package com.quavalia.frog.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.RadioButton;

import com.quavalia.frog.R;
import com.quavalia.frog.im.service.ConnectionManager;
import com.quavalia.frog.im.service.IMService;
import com.quavalia.frog.system.activity.LoginActivity;
import com.quavalia.frog.system.activity.MainActivity;
import com.quavalia.frog.system.interf.TApplication;

import org.robolectric.android.controller.ServiceController;

import stubs.backend.BackendServer;
import stubs.chat.ChatServer;
import stubs.start.AppDriver;

/**
 * The backend and the chat server for IM tests, with the app pointed at them; logs a user in as
 * the user does (main screen, tab four, the login form) and runs the chat service that the login
 * starts. Call {@link #stop()} in @After.
 */
public final class ImTestServers {

	public final BackendServer backend = BackendServer.start(0);
	public final ChatServer chat = ChatServer.startBeside(backend);
	public ServiceController<IMService> service;

	public ImTestServers() {
		TApplication.baseUrl = backend.baseUrl();
		TApplication.chatHost = "127.0.0.1";
		TApplication.chatPort = chat.port();
	}

	/** Logs in through the login form; returns the main screen once the chat service is logged in. */
	public Activity login(String account, String password) {
		TApplication.databaseHelper.putString("version", TApplication.deviceId);
		TApplication.databaseHelper.putString("city", "杭州市");
		Activity main = AppDriver.launch();
		assertEquals(MainActivity.class, main.getClass());
		((RadioButton) main.findViewById(R.id.tab_fourth)).setChecked(true);
		Activity login = AppDriver.next(3000);
		assertEquals(LoginActivity.class, login.getClass());
		((EditText) login.findViewById(R.id.account_id)).setText(account);
		((EditText) login.findViewById(R.id.account_code)).setText(password);
		login.findViewById(R.id.identification_btn).performClick();
		assertTrue(AppDriver.waitFor(login::isFinishing, 5000));
		AppDriver.returnResult(login, main);
		service = AppDriver.startedService(IMService.class, 5000);
		assertTrue(AppDriver.waitFor(() -> ConnectionManager.connection != null
				&& ConnectionManager.connection.isAuthenticated(), 10000));
		return main;
	}

	public void stop() {
		if (service != null) {
			service.destroy();
		}
		chat.stop();
		backend.stop();
		TApplication.appContext = null;
	}
}
