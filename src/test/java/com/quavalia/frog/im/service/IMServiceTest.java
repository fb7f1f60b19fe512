package com.quavalia.frog.im.service;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.quavalia.frog.im.ImTestServers;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.start.AppDriver;

/** The chat service: started by the login, logged in to the chat server, ended by the logout. */
@RunWith(RobolectricTestRunner.class)
public class IMServiceTest {

	private final ImTestServers servers = new ImTestServers();

	@After
	public void stopServers() {
		servers.stop();
	}

	@Test
	public void theLoginStartsTheChatServiceWhichLogsInAndTheLogoutEndsIt() {
		String userNo = servers.backend.addUser("13800138000", "123456").userNo();
		Activity main = servers.login("13800138000", "123456");
		assertTrue(ConnectionManager.connection.getUser().startsWith(userNo + "@" + servers.chat.domain() + "/"));

		main.sendBroadcast(new Intent("com.quavalia.frog.logout"));
		assertTrue(AppDriver.waitFor(() -> !ConnectionManager.isConnected(), 5000));
		assertFalse(ConnectionManager.isConnected());
	}
}
