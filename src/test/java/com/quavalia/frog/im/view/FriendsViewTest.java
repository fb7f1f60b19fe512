/*
 * Checks the conversation list on the friends tab against live chat and backend servers. Each
 * helper call adds a backend friend who logs in to the chat server and sends one message, so every
 * call makes one conversation with one unread message. The test fills the list past the window,
 * narrows it with the search box, and deletes a chat by long press. It then confirms the deletion
 * in both the list and the local chat database. Peers opened during a test are closed before the
 * servers stop.
 */
package com.quavalia.frog.im.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.quavalia.frog.R;
import com.quavalia.frog.im.ChatPeer;
import com.quavalia.frog.im.ImTestServers;
import com.quavalia.frog.im.bean.ChatListBean;
import com.quavalia.frog.im.data.ChatDao;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import stubs.backend.User;
import stubs.start.AppDriver;

/** The friends tab's conversation list: unread badge, search by pinyin, long press deletes. */
@RunWith(RobolectricTestRunner.class)
public class FriendsViewTest {

	private final ImTestServers servers = new ImTestServers();
	/**
	 * Every peer opened by messageFrom is kept here so the after-method can close them before the
	 * servers go down.
	 */
	private final List<ChatPeer> friends = new ArrayList<ChatPeer>();

	@After
	public void stop() {
		for (ChatPeer friend : friends) {
			friend.close();
		}
		servers.stop();
	}

	/**
	 * Creates a user with the given account, befriends it with me, logs it in to the chat server
	 * and sends me one message under the given nick.
	 */
	private void messageFrom(User me, String account, String nick, String text) throws Exception {
		User friend = servers.backend.addUser(account, "654321");
		servers.backend.makeFriends(me, friend);
		ChatPeer peer = new ChatPeer(servers.chat, friend.userNo(), "654321");
		friends.add(peer);
		peer.send(me.userNo(), "1", text, nick);
	}

	@Test
	public void twoChatsShowWithTheirUnreadCountSearchNarrowsAndLongPressDeletes() throws Exception {
		User me = servers.backend.addUser("13800138000", "123456");
		Activity main = servers.login("13800138000", "123456");
		messageFrom(me, "13900139000", "小王", "你好");
		messageFrom(me, "13700137000", "老李", "周末爬山");
		for (int i = 0; i < 6; i++) {
			// Accounts end in 5000 to 5005, all distinct, so six more chats make eight in all.
			messageFrom(me, "1350013" + (5000 + i), "赵" + i, "在吗");
		}
		((RadioButton) main.findViewById(R.id.tab_third)).setChecked(true);
		ListView list = (ListView) main.findViewById(R.id.conversation_list);
		// Eight chats arrive as eight rows; the wait is long because each peer's message comes
		// over the network.
		assertTrue(AppDriver.waitFor(() -> list.getCount() == 8, 8000));
		TextView badge = (TextView) main.findViewById(R.id.main_message_count);
		// One unread message per chat gives a badge of 8.
		assertTrue(AppDriver.waitFor(() -> "8".equals(badge.getText().toString()), 3000));
		assertTrue(list.getChildCount() < list.getCount()); // the chats fill the window

		EditText search = (EditText) main.findViewById(R.id.search_input);
		AppDriver.touch(search);
		// Searching by pinyin leaves exactly one chat whose nick matches; clearing the box brings
		// all eight back.
		search.setText("xiaow");
		assertEquals(1, list.getCount());
		assertTrue(ImTestServers.listShows(list, "小王"));
		search.setText("");
		assertEquals(8, list.getCount());

		int row = indexOf(list, "老李");
		// Calls the listener directly with a null view, passing the row index as both the position
		// and the id.
		list.getOnItemLongClickListener().onItemLongClick(list, null, row, row);
		// This dialog puts its confirming action on negativeButton.
		ShadowDialog.getLatestDialog().findViewById(R.id.negativeButton).performClick();
		assertEquals(7, list.getCount());
		assertFalse(ImTestServers.listShows(list, "老李"));
		AppDriver.settle(1000); // the deletion runs in the background; one look at the database after it
		List<ChatListBean> kept = ChatDao.getChatList();
		assertEquals(7, kept.size());
		assertTrue(kept.stream().noneMatch(chat -> "老李".equals(chat.getChatObjectNick())));
	}

	/**
	 * Returns the first adapter position whose freshly built row shows the text, counting rows
	 * outside the window too, or -1 when none does.
	 */
	private static int indexOf(ListView list, String text) {
		for (int i = 0; i < list.getCount(); i++) {
			if (ImTestServers.shows(list.getAdapter().getView(i, null, list), text)) {
				return i;
			}
		}
		return -1;
	}
}
