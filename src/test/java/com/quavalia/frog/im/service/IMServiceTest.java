package com.quavalia.frog.im.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;

import com.quavalia.frog.R;
import com.quavalia.frog.system.activity.LoginActivity;
import com.quavalia.frog.system.activity.MainActivity;
import com.quavalia.frog.system.interf.TApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import stubs.backend.BackendServer;
import stubs.chat.ChatServer;
import stubs.start.AppDriver;

/** The chat service: started by the login, logged in to the chat server, ended by the logout. */
@RunWith(RobolectricTestRunner.class)
public class IMServiceTest {

	private BackendServer backend;
	private ChatServer chat;
	private ServiceController<?> service;

	@Before
	public void startServers() {
		backend = BackendServer.start(0);
		chat = ChatServer.startBeside(backend);
		TApplication.baseUrl = backend.baseUrl();
		TApplication.chatHost = "127.0.0.1";
		TApplication.chatPort = chat.port();
	}

	@After
	public void stopServers() {
		if (service != null) {
			service.destroy();
		}
		chat.stop();
		backend.stop();
		TApplication.appContext = null;
	}

	@Test
	public void theLoginStartsTheChatServiceWhichLogsInAndTheLogoutEndsIt() {
		String userNo = backend.addUser("13800138000", "123456").userNo();
		TApplication.databaseHelper.putString("version", TApplication.deviceId);
		TApplication.databaseHelper.putString("city", "杭州市");
		Activity main = AppDriver.launch();
		assertEquals(MainActivity.class, main.getClass());
		((RadioButton) main.findViewById(R.id.tab_fourth)).setChecked(true);
		Activity login = AppDriver.next(3000);
		assertEquals(LoginActivity.class, login.getClass());
		((EditText) login.findViewById(R.id.account_id)).setText("13800138000");
		((EditText) login.findViewById(R.id.account_code)).setText("123456");
		login.findViewById(R.id.identification_btn).performClick();

		service = AppDriver.startedService(IMService.class, 5000);
		assertTrue(AppDriver.waitFor(() -> ConnectionManager.connection != null
				&& ConnectionManager.connection.isAuthenticated(), 10000));
		assertTrue(ConnectionManager.connection.getUser().startsWith(userNo + "@" + chat.domain() + "/"));

		main.sendBroadcast(new Intent("com.quavalia.frog.logout"));
		assertTrue(AppDriver.waitFor(() -> !ConnectionManager.isConnected(), 5000));
		assertFalse(ConnectionManager.isConnected());
	}
}
