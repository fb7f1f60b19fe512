package com.quavalia.frog.im.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.quavalia.frog.R;
import com.quavalia.frog.im.ChatPeer;
import com.quavalia.frog.im.ImTestServers;
import com.quavalia.frog.system.widget.pullview.PullToRefreshListView;

import androidx.test.platform.app.InstrumentationRegistry;

import org.jivesoftware.smack.packet.Message;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import stubs.backend.User;
import stubs.start.AppDriver;

/** One-to-one chat between the app's user and a friend logged in to the same chat server. */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

	private final ImTestServers servers = new ImTestServers();
	private ChatPeer friend;
	private User me;
	private User other;

	@Before
	public void twoFriends() {
		me = servers.backend.addUser("13800138000", "123456");
		other = servers.backend.addUser("13900139000", "654321");
		other.set("c_user_nick", "小王");
		servers.backend.makeFriends(me, other);
	}

	@After
	public void stop() {
		if (friend != null) {
			friend.close();
		}
		servers.stop();
	}

	@Test
	public void aFriendsMessageShowsInTheListAndTheChatAndTheReplyReachesHim() throws Exception {
		Activity main = servers.login("13800138000", "123456");
		friend = new ChatPeer(servers.chat, other.userNo(), "654321");
		friend.send(me.userNo(), "1", "你好", "小王");

		((RadioButton) main.findViewById(R.id.tab_third)).setChecked(true);
		ListView list = (ListView) main.findViewById(R.id.conversation_list);
		// the row: the friend's nick and one unread message
		assertTrue(AppDriver.waitFor(() -> list.getCount() == 1 && ImTestServers.listShows(list, "小王"), 8000));
		assertTrue(ImTestServers.listShows(list, "1"));

		list.performItemClick(list.getChildAt(0), 0, 0);
		Activity chat = AppDriver.next(3000);
		assertEquals(ChatActivity.class, chat.getClass());
		ListView messages = (ListView) ((PullToRefreshListView) chat.findViewById(R.id.message_listview)).getContentView();
		assertTrue(AppDriver.waitFor(() -> ImTestServers.listShows(messages, "你好"), 5000));

		((TextView) chat.findViewById(R.id.input_et)).setText("收到");
		chat.findViewById(R.id.send_btn).performClick();
		assertTrue(AppDriver.waitFor(() -> ImTestServers.listShows(messages, "收到"), 5000));
		Message reply = friend.next();
		assertNotNull(reply);
		assertEquals("1", reply.getSubject());
		assertEquals("收到", reply.getBody());
	}

	@Test
	public void tappingTheNotificationOfAMessageOpensTheChat() throws Exception {
		Activity main = servers.login("13800138000", "123456");
		// the user leaves the app: its screens pause, so a message shows as a notification
		InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
		friend = new ChatPeer(servers.chat, other.userNo(), "654321");
		friend.send(me.userNo(), "1", "在吗", "小王");

		NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.NOTIFICATION_SERVICE);
		assertTrue(AppDriver.waitFor(() -> Shadows.shadowOf(notifications).getNotification(19900123) != null, 5000));
		Notification shown = Shadows.shadowOf(notifications).getNotification(19900123);
		Activity transit = AppDriver.start(Shadows.shadowOf(shown.contentIntent).getSavedIntent());
		assertEquals(NotifacationTransitActivity.class, transit.getClass());
		Activity chat = AppDriver.next(3000);
		assertEquals(ChatActivity.class, chat.getClass());
		ListView messages = (ListView) ((PullToRefreshListView) chat.findViewById(R.id.message_listview)).getContentView();
		assertTrue(AppDriver.waitFor(() -> ImTestServers.listShows(messages, "在吗"), 5000));
	}
}
