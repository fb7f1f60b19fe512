package com.quavalia.frog.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.quavalia.frog.LoginSteps;
import com.quavalia.frog.R;
import com.quavalia.frog.im.service.ConnectionManager;
import com.quavalia.frog.im.service.IMService;
import com.quavalia.frog.system.activity.MainActivity;
import com.quavalia.frog.system.interf.TApplication;

import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;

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
		// Robolectric's media player plays only sounds it is told of: the service's notification sound.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
		TApplication.baseUrl = backend.baseUrl();
		TApplication.chatHost = "127.0.0.1";
		TApplication.chatPort = chat.port();
		TApplication.fileUrl = "http://127.0.0.1:" + backend.port();
	}

	/** Logs in through the login form; returns the main screen once the chat service is logged in. */
	public Activity login(String account, String password) {
		Activity main = LoginSteps.launchAndLogIn(account, password);
		assertEquals(MainActivity.class, main.getClass());
		service = AppDriver.startedService(IMService.class, 5000);
		assertTrue(AppDriver.waitFor(() -> ConnectionManager.connection != null
				&& ConnectionManager.connection.isAuthenticated(), 10000));
		return main;
	}

	public void stop() {
		destroy(service, chat);
		chat.stop();
		backend.stop();
		TApplication.appContext = null;
	}

	/**
	 * Destroys the chat service, if it ran. Smack 3's disconnect closes its reader while the reader
	 * thread still reads, so it can wait until the server closes the socket: should it not return
	 * in good time, the chat server is stopped, which does.
	 */
	public static void destroy(ServiceController<IMService> service, ChatServer chat) {
		if (service == null) {
			return;
		}
		Thread guard = new Thread(() -> {
			try {
				Thread.sleep(15000);
				chat.stop();
			} catch (InterruptedException destroyed) {
				// the service was destroyed in time
			}
		});
		guard.setDaemon(true);
		guard.start();
		service.destroy();
		guard.interrupt();
	}

	/**
	 * In the friend picker that the screen opened, picks the only friend, whose row shows the nick,
	 * confirms, and hands the pick back to the screen.
	 */
	public static void pickOnlyFriend(Activity picker, Activity screen, String nick) {
		ListView friends = (ListView) picker.findViewById(R.id.listView1);
		assertTrue(AppDriver.waitFor(() -> friends.getAdapter().getCount() == 1 && listShows(friends, nick), 5000));
		friends.performItemClick(null, 0, 0);
		picker.findViewById(1001).performClick();
		assertTrue(picker.isFinishing());
		AppDriver.returnResult(picker, screen);
	}

	/** Whether a row of the list, as its adapter draws it, shows the text. */
	public static boolean listShows(AbsListView list, String text) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (shows(list.getAdapter().getView(i, null, list), text)) {
				return true;
			}
		}
		return false;
	}

	public static boolean shows(View view, String text) {
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return true;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				if (shows(((ViewGroup) view).getChildAt(i), text)) {
					return true;
				}
			}
		}
		return false;
	}
}
