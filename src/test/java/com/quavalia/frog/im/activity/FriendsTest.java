package com.quavalia.frog.im.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.ListView;
import android.widget.RadioButton;

import com.quavalia.frog.R;
import com.quavalia.frog.im.ChatPeer;
import com.quavalia.frog.im.ImTestServers;
import com.quavalia.frog.im.data.ChatDao;
import com.quavalia.frog.sns.activity.SendPostActivityTest;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.jivesoftware.smack.filter.PacketTypeFilter;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.packet.Message;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.User;
import stubs.start.AppDriver;

/** Contacts and friends: the list, finding and adding friends, requests, deleting, remarks. */
@RunWith(RobolectricTestRunner.class)
public class FriendsTest {

	private final ImTestServers servers = new ImTestServers();
	private User me;
	private User other;
	private ChatPeer peer;

	@Before
	public void twoUsers() {
		me = servers.backend.addUser("13800138000", "123456");
		other = servers.backend.addUser("13900139000", "654321");
		other.set("c_user_nick", "小王");
	}

	@After
	public void stop() {
		if (peer != null) {
			peer.close();
		}
		servers.stop();
	}

	/** Logs in and opens the contacts from the friends tab's title button. */
	private ContactsActivity openContacts() {
		Activity main = servers.login("13800138000", "123456");
		((RadioButton) main.findViewById(R.id.tab_third)).setChecked(true);
		GroupsTest.withText(main.findViewById(R.id.title_view), main.getString(R.string.contact_add)).performClick();
		return (ContactsActivity) AppDriver.next(3000);
	}

	/** Logs in and opens "add friend" (the friend search tab) from the contacts' "+". */
	private ContactAddActivity openAddFriend() {
		ContactsActivity contacts = openContacts();
		SendPostActivityTest.right(contacts.findViewById(R.id.titleview), ImageButton.class).performClick();
		return (ContactAddActivity) AppDriver.next(3000);
	}

	/** The user's row type among the new friends ("" for none); the service's threads share the database. */
	private String newFriendType(User user) {
		try {
			return ChatDao.getNewFriendType(user.userNo() + "@" + servers.chat.domain(), user.userNo());
		} catch (IllegalStateException closedMeanwhile) {
			return "";
		}
	}

	@Test
	public void aUserFoundByNameOpensHisProfileAndAddFriendSendsTheRequestThroughTheChatServer() throws Exception {
		peer = new ChatPeer(servers.chat, other.userNo(), "654321");
		BlockingQueue<Presence> presences = new LinkedBlockingQueue<Presence>();
		peer.connection.addPacketListener(packet -> presences.add((Presence) packet), new PacketTypeFilter(Presence.class));
		ContactAddActivity add = openAddFriend();
		EditText box = (EditText) add.findViewById(R.id.search_content);
		box.setText("小王");
		box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		SearchFriendActivity found = (SearchFriendActivity) AppDriver.next(5000);
		ListView list = (ListView) found.findViewById(R.id.searchfriend_listview);
		assertEquals(1, list.getAdapter().getCount());
		assertTrue(ImTestServers.listShows(list, "小王"));

		list.performItemClick(null, 0, 0);
		MemberInfoActivity member = (MemberInfoActivity) AppDriver.next(3000);
		TextView nick = (TextView) member.findViewById(R.id.member_nick_text);
		assertTrue(AppDriver.waitFor(() -> "小王".equals(nick.getText().toString()), 5000));
		View addFriend = member.findViewById(R.id.member_add_friend_layout);
		assertEquals(View.VISIBLE, addFriend.getVisibility());
		addFriend.performClick();
		assertTrue(AppDriver.waitFor(() -> member.getString(R.string.add_friend_succeed).equals(ShadowToast.getTextOfLatestToast()), 5000));
		assertTrue(AppDriver.waitFor(() -> {
			for (Presence presence : presences) {
				if (presence.getType() == Presence.Type.subscribe && presence.getFrom().startsWith(me.userNo() + "@")) {
					return true;
				}
			}
			return false;
		}, 5000));
		// the request is kept among the new friends, as sent (type 4)
		assertTrue(AppDriver.waitFor(() -> newFriendType(other).equals("4"), 3000));
		assertFalse(servers.backend.areFriends(me, other));
	}

	@Test
	public void aRequestFromAnotherUserShowsAmongTheNewFriendsAndAcceptingMakesUsFriends() throws Exception {
		ContactsActivity contacts = openContacts();
		peer = new ChatPeer(servers.chat, other.userNo(), "654321");
		peer.connection.getRoster().createEntry(me.userNo() + "@" + servers.chat.domain(), "小王", null);
		assertTrue(AppDriver.waitFor(() -> !"".equals(newFriendType(other)), 5000));

		ListView list = (ListView) contacts.findViewById(R.id.list_contacts);
		list.performItemClick(null, 0, 0);
		NewFriendsActivity requests = (NewFriendsActivity) AppDriver.next(3000);
		ListView rows = (ListView) requests.findViewById(R.id.pull_refresh_list);
		assertTrue(AppDriver.waitFor(() -> rows.getAdapter().getCount() == 1, 5000));
		View row = rows.getAdapter().getView(0, null, rows);
		TextView accept = (TextView) row.findViewById(R.id.notification_action_btn);
		assertEquals(requests.getString(R.string.agree), accept.getText().toString());
		accept.performClick();
		assertTrue(AppDriver.waitFor(() -> servers.backend.areFriends(me, other), 5000));
		assertTrue(AppDriver.waitFor(() -> ImTestServers.listShows(rows, requests.getString(R.string.already_agreed)), 5000));
	}

	@Test
	public void aLongPressDeletesAFriendEverywhereAndTellsHim() throws Exception {
		servers.backend.makeFriends(me, other);
		peer = new ChatPeer(servers.chat, other.userNo(), "654321");
		ContactsActivity contacts = openContacts();
		ListView list = (ListView) contacts.findViewById(R.id.list_contacts);
		assertTrue(AppDriver.waitFor(() -> ImTestServers.listShows(list, "小王"), 5000));
		int row = -1;
		for (int i = 0; i < list.getAdapter().getCount() - 1; i++) {
			if (ImTestServers.shows(list.getAdapter().getView(i, null, list), "小王")) {
				row = i;
			}
		}
		list.getOnItemLongClickListener().onItemLongClick(list, null, row, row);
		ShadowDialog.getLatestDialog().findViewById(R.id.negativeButton).performClick();
		assertTrue(AppDriver.waitFor(() -> !servers.backend.areFriends(me, other), 5000));
		Message notice = peer.next();
		assertNotNull(notice);
		assertEquals("17", notice.getSubject());
		assertTrue(AppDriver.waitFor(() -> !ImTestServers.listShows(list, "小王"), 5000));
		assertEquals(contacts.getString(R.string.friend_delete_success), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theContactsShowTheFixedEntriesAndMyFriendsWithTheirCountAndSearchNarrows() {
		User third = servers.backend.addUser("13700137000", "111111");
		third.set("c_user_nick", "老李");
		servers.backend.makeFriends(me, other);
		servers.backend.makeFriends(me, third);
		ContactsActivity contacts = openContacts();
		ListView list = (ListView) contacts.findViewById(R.id.list_contacts);
		assertTrue(AppDriver.waitFor(() -> ImTestServers.listShows(list, "小王") && ImTestServers.listShows(list, "老李"), 5000));
		assertTrue(ImTestServers.listShows(list, contacts.getString(R.string.contact_menu_new_friend)));
		assertTrue(ImTestServers.listShows(list, contacts.getString(R.string.contact_menu_group_chat)));
		// the backend's service contact ("小青蛙") is listed and counted with the two friends
		assertTrue(ImTestServers.listShows(list, "小青蛙"));
		assertEquals(String.format(contacts.getString(R.string.contact_count_format), 3), contacts.countFooterView.getText().toString());

		((EditText) contacts.findViewById(R.id.edit)).setText("laol");
		assertTrue(ImTestServers.listShows(list, "老李"));
		assertFalse(ImTestServers.listShows(list, "小王"));
	}
}
