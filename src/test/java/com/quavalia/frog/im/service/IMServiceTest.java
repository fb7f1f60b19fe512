/*
 * Drives the app's chat login end to end against local test servers. A backend login leads to an
 * XMPP session whose JID starts with the backend's user number, and a logout broadcast ends that
 * session. A second login of the same account from a separate Smack connection must make the app
 * show a dialog and send its logged-out warning broadcast. Each test builds its own servers, and
 * the after-method stops them.
 */
package com.quavalia.frog.im.service;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.quavalia.frog.im.ImTestServers;
import com.quavalia.frog.im.ChatPeer;
import com.quavalia.frog.system.interf.TApplication;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.XMPPConnection;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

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
		// A full JID is user@domain/resource, so this prefix check pins the user and the domain
		// and leaves the resource free.
		assertTrue(ConnectionManager.connection.getUser().startsWith(userNo + "@" + servers.chat.domain() + "/"));

		main.sendBroadcast(new Intent("com.quavalia.frog.logout"));
		// The disconnect follows the broadcast asynchronously, so the check polls for up to five
		// seconds.
		assertTrue(AppDriver.waitFor(() -> !ConnectionManager.isConnected(), 5000));
		assertFalse(ConnectionManager.isConnected());
	}

	@Test
	public void aLoginOfTheSameUserElsewhereTellsTheAppItWasLoggedOut() throws Exception {
		String userNo = servers.backend.addUser("13800138000", "123456").userNo();
		Activity main = servers.login("13800138000", "123456");
		// the same user logs in on another phone
		ConnectionConfiguration config = new ConnectionConfiguration("127.0.0.1", servers.chat.port());
		// With SASL turned off, Smack logs this second client in with the older non-SASL method.
		config.setSASLAuthenticationEnabled(false);
		XMPPConnection otherPhone = new XMPPConnection(config);
		try {
			otherPhone.connect();
			// Using the app's own name as the resource gives the same full JID the app holds, and
			// the app must answer that by telling the user it was logged out.
			otherPhone.login(userNo, "123456", TApplication.appName);
			assertTrue(AppDriver.waitFor(() -> ShadowDialog.getLatestDialog() != null
					&& ShadowDialog.getLatestDialog().isShowing(), 5000));
			assertTrue(Shadows.shadowOf(main.getApplication()).getBroadcastIntents().stream()
					.anyMatch(sent -> "com.quavalia.frog.im.service.IMService.warning_out_login".equals(sent.getAction())));
		} finally {
			// Runs even when an assertion fails, so the second session never outlives the test.
			ChatPeer.disconnect(otherPhone);
		}
	}
}
