package com.quavalia.frog.im.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.quavalia.frog.R;
import com.quavalia.frog.im.ChatPeer;
import com.quavalia.frog.im.ImTestServers;
import com.quavalia.frog.im.data.ChatDao;
import com.quavalia.frog.im.service.ConnectionManager;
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
import org.robolectric.shadows.ShadowDialog;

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

	/** Logs in, lets the friend send the texts, and opens the chat from the friends tab. */
	private ChatActivity openChatAfter(String... texts) throws Exception {
		Activity main = servers.login("13800138000", "123456");
		friend = new ChatPeer(servers.chat, other.userNo(), "654321");
		for (String text : texts) {
			friend.send(me.userNo(), "1", text, "小王");
		}
		((RadioButton) main.findViewById(R.id.tab_third)).setChecked(true);
		ListView list = (ListView) main.findViewById(R.id.conversation_list);
		assertTrue(AppDriver.waitFor(() -> list.getCount() == 1
				&& ChatDao.getChatPage(other.userNo() + "@" + servers.chat.domain(), 0, 20).size() == texts.length, 8000));
		list.performItemClick(null, 0, 0);
		return (ChatActivity) AppDriver.next(3000);
	}

	@Test
	public void anEmojiPickedFromThePanelGoesOutAsItsCode() throws Exception {
		ChatActivity chat = openChatAfter("你好");
		chat.findViewById(R.id.action_btn).performClick();
		GridView faces = (GridView) chat.findViewById(R.id.expression_view).findViewById(R.id.grid_emoji);
		faces.performItemClick(null, 0, 0);
		assertEquals("[emoji_001]", ((TextView) chat.findViewById(R.id.input_et)).getText().toString());
		chat.findViewById(R.id.send_btn).performClick();
		Message sent = friend.next();
		assertEquals("1", sent.getSubject());
		assertEquals("[emoji_001]", sent.getBody());
	}

	@Test
	public void theChatShowsTenMessagesAndPullingDownShowsTheOlderOnes() throws Exception {
		String[] texts = new String[12];
		for (int i = 0; i < texts.length; i++) {
			texts[i] = "消息" + (i + 1);
		}
		ChatActivity chat = openChatAfter(texts);
		ListView messages = (ListView) ((PullToRefreshListView) chat.findViewById(R.id.message_listview)).getContentView();
		assertTrue(AppDriver.waitFor(() -> messages.getAdapter().getCount() == 10, 5000));
		assertTrue(ImTestServers.listShows(messages, "消息12"));
		assertFalse(ImTestServers.listShows(messages, "消息2"));
		chat.onPullDown();
		assertTrue(AppDriver.waitFor(() -> messages.getAdapter().getCount() == 12, 5000));
		assertTrue(ImTestServers.listShows(messages, "消息1"));
	}

	private static void chooseFromMessageMenu(ListView messages, int row, int item) {
		messages.getAdapter().getView(row, null, messages).findViewById(R.id.bubble).performLongClick();
		ListView menu = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list);
		menu.performItemClick(null, item, item);
	}

	@Test
	public void aLongPressOnAMessageCopiesOrDeletesIt() throws Exception {
		ChatActivity chat = openChatAfter("你好", "再见");
		ListView messages = (ListView) ((PullToRefreshListView) chat.findViewById(R.id.message_listview)).getContentView();
		assertTrue(AppDriver.waitFor(() -> messages.getAdapter().getCount() == 2, 5000));

		chooseFromMessageMenu(messages, 0, 0);
		ClipboardManager clipboard = (ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("你好", clipboard.getText().toString());

		chooseFromMessageMenu(messages, 1, 1);
		assertTrue(AppDriver.waitFor(() -> messages.getAdapter().getCount() == 1, 3000));
		assertFalse(ImTestServers.listShows(messages, "再见"));
		assertEquals(1, ChatDao.getChatPage(other.userNo() + "@" + servers.chat.domain(), 0, 10).size());
	}

	@Test
	public void aMessageThatFailsWhileOfflineIsResentByItsLabel() throws Exception {
		ChatActivity chat = openChatAfter("你好");
		ListView messages = (ListView) ((PullToRefreshListView) chat.findViewById(R.id.message_listview)).getContentView();
		AppDriver.waitFor(() -> ConnectionManager.connection != null && ConnectionManager.connection.isAuthenticated(), 8000);
		ConnectionManager.connection.disconnect();
		assertTrue(AppDriver.waitFor(() -> !ConnectionManager.isConnected(), 3000));

		((TextView) chat.findViewById(R.id.input_et)).setText("收到");
		chat.findViewById(R.id.send_btn).performClick();
		assertTrue(AppDriver.waitFor(() -> messages.getAdapter().getCount() == 2
				&& "2".equals(chat.messages.get(1).getSendStatus()), 5000));
		// the service reconnects; the failed message's label sends it again
		assertTrue(AppDriver.waitFor(() -> ConnectionManager.connection != null
				&& ConnectionManager.connection.isAuthenticated(), 10000));
		View label = messages.getAdapter().getView(1, null, messages).findViewById(R.id.content);
		assertEquals(View.VISIBLE, label.getVisibility());
		label.performClick();
		Message resent = friend.next();
		assertEquals("收到", resent.getBody());
		assertTrue(AppDriver.waitFor(() -> "1".equals(chat.messages.get(1).getSendStatus()), 3000));
	}
}
