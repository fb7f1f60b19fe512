/*
 * Robolectric tests that drive the app against ImTestServers, checking how backend notices of type
 * "304" reach the service chat. The first test pushes one notice, opens its conversation row from
 * the chats tab, and follows the notice's link into ServiceWebActivity. The second test pushes
 * eight notices, sends a typed line from the chat, then closes the chat and reopens it from the
 * tab, expecting nine messages. Each test logs in through the shared servers field, which stop()
 * shuts down after every test.
 */
package com.quavalia.frog.im.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.quavalia.frog.R;
import com.quavalia.frog.im.ImTestServers;
import com.quavalia.frog.system.interf.TApplication;
import com.quavalia.frog.system.widget.pullview.PullToRefreshListView;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.Collections;

import stubs.backend.User;
import stubs.start.AppDriver;

/** The service chat ("-110"): the backend's notices through the chat server, and its links. */
@RunWith(RobolectricTestRunner.class)
public class ServiceChatActivityTest {

	/**
	 * JUnit builds a new instance for each test, so every test gets its own servers, and stop()
	 * releases them afterwards.
	 */
	private final ImTestServers servers = new ImTestServers();

	@After
	public void stop() {
		servers.stop();
	}

	@Test
	public void aNoticeShowsInTheServiceChatAndItsLinkOpensTheWebPage() {
		User me = servers.backend.addUser("13800138000", "123456");
		Activity main = servers.login("13800138000", "123456");
		// The message text holds a URL, which the chat view must render as a clickable span for
		// the link step below.
		String notice = "{\"c_message\":\"报名成功，详情见 http://127.0.0.1/notice/1\",\"c_titile\":\"报名通知\","
				+ "\"customer_small_frog_name\":\"小青蛙\",\"customer_small_frog_photo\":\"\"}";
		servers.backend.push("admin", me.userNo(), "304", notice, Collections.<String, String>emptyMap());

		((RadioButton) main.findViewById(R.id.tab_third)).setChecked(true);
		ListView list = (ListView) main.findViewById(R.id.conversation_list);
		// Waits up to 8000 ms for a row showing the sender name, because the push arrives
		// asynchronously.
		assertTrue(AppDriver.waitFor(() -> ImTestServers.listShows(list, "小青蛙"), 8000));
		// Position 0 is clicked because the service chat is expected to be the only row after a
		// single push.
		list.performItemClick(null, 0, 0);
		Activity chat = AppDriver.next(3000);
		assertEquals(ServiceChatActivity.class, chat.getClass());
		// The PullToRefreshListView wraps an inner ListView, and only that inner view holds the
		// message adapter.
		ListView messages = (ListView) ((PullToRefreshListView) chat.findViewById(R.id.chat_listview)).getContentView();
		assertTrue(AppDriver.waitFor(() -> messages.getAdapter().getCount() == 1, 5000));

		TextView content = (TextView) messages.getAdapter().getView(0, null, messages).findViewById(R.id.tv_chatcontent);
		assertEquals("报名成功，详情见 http://127.0.0.1/notice/1", content.getText().toString());
		Spanned text = (Spanned) content.getText();
		// Takes the first ClickableSpan in the text, which here can only come from the single URL.
		text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(content);
		Activity web = AppDriver.next(3000);
		assertEquals(ServiceWebActivity.class, web.getClass());
		// The expected address is the notice URL with "&n_user_id=" and the logged-in user's id
		// appended.
		assertEquals("http://127.0.0.1/notice/1&n_user_id=" + me.id(),
				Shadows.shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
	}

	@Test
	public void aLineTypedBelowAWindowOfNoticesIsSentAndShown() {
		User me = servers.backend.addUser("13800138000", "123456");
		Activity main = servers.login("13800138000", "123456");
		for (int i = 1; i <= 8; i++) {
			String notice = "{\"c_message\":\"通知" + i + "\",\"c_titile\":\"报名通知\","
					+ "\"customer_small_frog_name\":\"小青蛙\",\"customer_small_frog_photo\":\"\"}";
			servers.backend.push("admin", me.userNo(), "304", notice, Collections.<String, String>emptyMap());
			AppDriver.settle(250); // the app stores one message at a time
		}
		((RadioButton) main.findViewById(R.id.tab_third)).setChecked(true);
		ListView list = (ListView) main.findViewById(R.id.conversation_list);
		assertTrue(AppDriver.waitFor(() -> ImTestServers.listShows(list, "小青蛙"), 8000));
		list.performItemClick(null, 0, 0);
		Activity chat = AppDriver.next(3000);
		ListView messages = (ListView) ((PullToRefreshListView) chat.findViewById(R.id.chat_listview)).getContentView();
		assertTrue(AppDriver.waitFor(() -> messages.getAdapter().getCount() == 8, 5000));
		assertTrue(messages.getChildCount() < messages.getCount()); // the notices fill the window

		// The field is touched first so it takes focus before its text is set.
		AppDriver.touch(chat.findViewById(R.id.edittext));
		((TextView) chat.findViewById(R.id.edittext)).setText("请问几点集合");
		AppDriver.touch(chat.findViewById(R.id.button1));
		// The count of 9 is the eight notices plus the sent line, which makes the line's index 8.
		assertTrue(AppDriver.waitFor(() -> messages.getAdapter().getCount() == 9, 5000));
		assertTrue(ImTestServers.shows(messages.getAdapter().getView(8, null, messages), "请问几点集合"));

		// back in the chats tab, the row keeps the service chat's name and opens it again
		assertTrue(AppDriver.drained(TApplication.threadPool, 5000));
		chat.finish();
		// Calls main's onResume directly instead of relying on finishing the chat to resume it.
		InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
		assertTrue(AppDriver.drained(TApplication.threadPool, 5000)); // the tab reloads its rows
		assertTrue(ImTestServers.listShows(list, "小青蛙"));
		// Touches the row view itself rather than calling performItemClick, so the row's own touch
		// handling is used.
		AppDriver.touch(AppDriver.row(list, 0));
		Activity again = AppDriver.next(3000);
		assertEquals(ServiceChatActivity.class, again.getClass());
		ListView reopened = (ListView) ((PullToRefreshListView) again.findViewById(R.id.chat_listview)).getContentView();
		// Nine messages on reopening show that the sent line was stored alongside the notices.
		assertTrue(AppDriver.waitFor(() -> reopened.getAdapter().getCount() == 9, 5000));
	}
}
