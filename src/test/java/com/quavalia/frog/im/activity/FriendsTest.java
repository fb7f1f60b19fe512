package com.quavalia.frog.im.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import com.quavalia.frog.R;
import com.quavalia.frog.im.ChatPeer;
import com.quavalia.frog.im.ImTestServers;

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
