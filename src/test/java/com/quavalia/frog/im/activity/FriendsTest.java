/*
 * Runs the app's friend screens end to end under Robolectric against the local backend and chat
 * server held by ImTestServers. Before each test, twoUsers adds the user who logs in and a second
 * user with a nickname; afterwards, stop closes the ChatPeer if one was made, stops the servers
 * and clears the scan picture property. Each test seeds the backend, logs in through
 * servers.login, reaches each next screen with AppDriver.next and polls with AppDriver.waitFor,
 * because the app loads and writes on its own threads. The tests then check the views, the
 * backend's friendships and settings, the packets the peer receives and the app's database.
 */
package com.quavalia.frog.im.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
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
import com.quavalia.frog.system.activity.ScanActivity;
import com.quavalia.frog.system.interf.TApplication;
import com.quavalia.util.encode.EncoderQECode;
import com.quavalia.util.quickmark.view.CaptureView;

import java.io.File;
import java.util.Map;
import java.io.FileOutputStream;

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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import stubs.backend.User;
import stubs.start.AppDriver;

/** Contacts and friends: the list, finding and adding friends, requests, deleting, remarks. */
@RunWith(RobolectricTestRunner.class)
public class FriendsTest {

	/**
	 * JUnit builds a new instance of the class for each test method, so every test gets its own
	 * fresh servers.
	 */
	private final ImTestServers servers = new ImTestServers();
	private User me;
	private User other;
	/**
	 * Only tests that need the other user online on the chat server set this; stop closes it only
	 * when it is non-null.
	 */
	private ChatPeer peer;

	@Before
	public void twoUsers() {
		me = servers.backend.addUser("13800138000", "123456");
		other = servers.backend.addUser("13900139000", "654321");
		// The search, the lists and the profile checks all look for this nickname, so it must be
		// set before any screen loads him.
		other.set("c_user_nick", "小王");
	}

	@After
	public void stop() {
		if (peer != null) {
			peer.close();
		}
		servers.stop();
		// Only the scan test sets this property, and system properties belong to the whole JVM, so
		// clearing it keeps the picture out of later tests.
		System.clearProperty(CaptureView.IMAGE_PROPERTY);
	}

	/** Logs in and opens the contacts from the friends tab's title button. */
	private ContactsActivity openContacts() {
		// The main screen must exist before its friends tab and title button can be reached; the
		// contacts screen then comes out as the next started activity, waited for up to 3000 ms.
		Activity main = servers.login("13800138000", "123456");
		((RadioButton) main.findViewById(R.id.tab_third)).setChecked(true);
		GroupsTest.withText(main.findViewById(R.id.title_view), main.getString(R.string.contact_add)).performClick();
		return (ContactsActivity) AppDriver.next(3000);
	}

	/** Logs in and opens "add friend" (the friend search tab) from the contacts' "+". */
	private ContactAddActivity openAddFriend() {
		ContactsActivity contacts = openContacts();
		// The right-hand ImageButton of the contacts' title opens the add-friend screen.
		SendPostActivityTest.right(contacts.findViewById(R.id.titleview), ImageButton.class).performClick();
		return (ContactAddActivity) AppDriver.next(3000);
	}

	/**
	 * The user's row type among the new friends ("" for none). The app's threads share the
	 * database, which each closes after use: read it once they are done, not while they work.
	 */
	private String newFriendType(User user) {
		// The first argument is the user's chat address, built as user number, "@" and the chat
		// server's domain, the same form the other tests use.
		return ChatDao.getNewFriendType(user.userNo() + "@" + servers.chat.domain(), user.userNo());
	}

	@Test
	public void aUserFoundByNameOpensHisProfileAndAddFriendSendsTheRequestThroughTheChatServer() throws Exception {
		// The peer connects before the request is sent, so its listener is already registered when
		// the subscribe presence arrives.
		peer = new ChatPeer(servers.chat, other.userNo(), "654321");
		BlockingQueue<Presence> presences = new LinkedBlockingQueue<Presence>();
		// The filter lets only presences through; the later check looks for a subscribe one among
		// them, so other presence types in the queue do no harm.
		peer.connection.addPacketListener(packet -> presences.add((Presence) packet), new PacketTypeFilter(Presence.class));
		ContactAddActivity add = openAddFriend();
		EditText box = (EditText) add.findViewById(R.id.search_content);
		box.setText("小王");
		// The keyboard's search action starts the search, and the results arrive as a new
		// SearchFriendActivity, waited for up to 5000 ms.
		box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		SearchFriendActivity found = (SearchFriendActivity) AppDriver.next(5000);
		ListView list = (ListView) found.findViewById(R.id.searchfriend_listview);
		// The query must match exactly one user and nobody else on the backend.
		assertEquals(1, list.getAdapter().getCount());
		assertTrue(ImTestServers.listShows(list, "小王"));

		list.performItemClick(null, 0, 0);
		MemberInfoActivity member = (MemberInfoActivity) AppDriver.next(3000);
		TextView nick = (TextView) member.findViewById(R.id.member_nick_text);
		// The profile fills its nickname after loading, so it is polled for rather than read at
		// once.
		assertTrue(AppDriver.waitFor(() -> "小王".equals(nick.getText().toString()), 5000));
		View addFriend = member.findViewById(R.id.member_add_friend_layout);
		assertEquals(View.VISIBLE, addFriend.getVisibility());
		addFriend.performClick();
		assertTrue(AppDriver.waitFor(() -> member.getString(R.string.add_friend_succeed).equals(ShadowToast.getTextOfLatestToast()), 5000));
		assertTrue(AppDriver.waitFor(() -> {
			for (Presence presence : presences) {
				// The match is on the sender's prefix up to "@", so a resource after the address
				// does not matter.
				if (presence.getType() == Presence.Type.subscribe && presence.getFrom().startsWith(me.userNo() + "@")) {
					return true;
				}
			}
			return false;
		}, 5000));
		// the request is kept among the new friends, as sent (type 4)
		AppDriver.settle(1000);
		assertEquals("4", newFriendType(other));
		// Sending the request alone must not make the two friends on the backend.
		assertFalse(servers.backend.areFriends(me, other));
	}

	@Test
	public void aRequestFromAnotherUserShowsAmongTheNewFriendsAndAcceptingMakesUsFriends() throws Exception {
		// The contacts are opened first, so the request arrives while the screen is showing and
		// its count has to update there.
		ContactsActivity contacts = openContacts();
		peer = new ChatPeer(servers.chat, other.userNo(), "654321");
		// Creating a roster entry for me makes the peer ask to subscribe to my presence, which is
		// the request under test.
		peer.connection.getRoster().createEntry(me.userNo() + "@" + servers.chat.domain(), "小王", null);
		// the "new friends" entry counts the request
		assertTrue(AppDriver.waitFor(() -> contacts.displayList.get(0).getCounts() == 1, 5000));

		ListView list = (ListView) contacts.findViewById(R.id.list_contacts);
		// Position 0 is the "new friends" entry whose count was awaited just above.
		list.performItemClick(null, 0, 0);
		NewFriendsActivity requests = (NewFriendsActivity) AppDriver.next(3000);
		ListView rows = (ListView) requests.findViewById(R.id.pull_refresh_list);
		assertTrue(AppDriver.waitFor(() -> rows.getAdapter().getCount() == 1, 5000));
		// getView builds a fresh row that is not attached to the list; its button only works if
		// the adapter binds the click in getView.
		View row = rows.getAdapter().getView(0, null, rows);
		TextView accept = (TextView) row.findViewById(R.id.notification_action_btn);
		assertEquals(requests.getString(R.string.agree), accept.getText().toString());
		accept.performClick();
		// Accepting must record the friendship on the backend, not only in the app.
		assertTrue(AppDriver.waitFor(() -> servers.backend.areFriends(me, other), 5000));
		assertTrue(AppDriver.waitFor(() -> ImTestServers.listShows(rows, requests.getString(R.string.already_agreed)), 5000));

		// the title's button offers to clear the list, once the answers to both subscriptions are in
		AppDriver.settle(1500);
		// The title button carrying the "add" string is the one that offers to clear; the dialog's
		// sqr view confirms.
		GroupsTest.withText(requests.findViewById(R.id.title_bar), requests.getString(R.string.add)).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.sqr).performClick();
		assertTrue(AppDriver.waitFor(() -> rows.getAdapter().getCount() == 0, 5000));
		AppDriver.settle(500);
		// After the clear the user has no row left among the new friends, which the helper reports
		// as "".
		assertEquals("", newFriendType(other));
	}

	@Test
	public void aLongPressDeletesAFriendEverywhereAndTellsHim() throws Exception {
		// The friendship exists on the backend before login, so the contacts load him with the
		// first fetch.
		servers.backend.makeFriends(me, other);
		peer = new ChatPeer(servers.chat, other.userNo(), "654321");
		ContactsActivity contacts = openContacts();
		ListView list = (ListView) contacts.findViewById(R.id.list_contacts);
		assertTrue(AppDriver.waitFor(() -> ImTestServers.listShows(list, "小王"), 5000));
		// row stays -1 if he is not found; the loop stops before the last item, the footer, and
		// keeps the last matching position.
		int row = -1;
		for (int i = 0; i < list.getAdapter().getCount() - 1; i++) {
			if (ImTestServers.shows(list.getAdapter().getView(i, null, list), "小王")) {
				row = i;
			}
		}
		// a long press on the friend count below the list does nothing
		int footer = list.getAdapter().getCount() - 1;
		// The footer's position is the adapter count minus one; a false return means the long
		// press is not consumed there.
		assertFalse(list.getOnItemLongClickListener().onItemLongClick(list, null, footer, footer));
		// The listener is called directly with a null view, which works only as long as it does
		// not use the view.
		list.getOnItemLongClickListener().onItemLongClick(list, null, row, row);
		// the dialog asks its question under its title, and its OK button says OK
		android.app.Dialog confirm = ShadowDialog.getLatestDialog();
		assertEquals(contacts.getString(R.string.delete_friend_tips), ((TextView) confirm.findViewById(R.id.msg)).getText().toString());
		assertEquals(contacts.getString(R.string.OK), ((TextView) confirm.findViewById(R.id.negativeButton)).getText().toString());
		// This dialog's negativeButton carries the OK text, so clicking it confirms the deletion.
		confirm.findViewById(R.id.negativeButton).performClick();
		assertTrue(AppDriver.waitFor(() -> !servers.backend.areFriends(me, other), 5000));
		// The friend is told by a chat message, which must carry subject "17".
		Message notice = peer.next();
		assertNotNull(notice);
		assertEquals("17", notice.getSubject());
		assertTrue(AppDriver.waitFor(() -> !ImTestServers.listShows(list, "小王"), 5000));
		assertEquals(contacts.getString(R.string.friend_delete_success), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void scanningAUsersCodeOpensHisProfile() throws Exception {
		// The picture lives only for this run: the temp file is deleted when the JVM exits.
		File picture = File.createTempFile("scan", ".png");
		picture.deleteOnExit();
		try (FileOutputStream out = new FileOutputStream(picture)) {
			// A 300 by 300 code holding "frogfriend:" and his user number; the scan reads this
			// picture, whose path is set through the system property below.
			EncoderQECode.Create2DCode("frogfriend:" + other.userNo(), 300, 300).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.setProperty(CaptureView.IMAGE_PROPERTY, picture.getPath());
		// Gives the other user an association, so his profile has one to list.
		servers.backend.associations.add("西湖徒步协会", "每周徒步", "1", other);
		ContactAddActivity add = openAddFriend();
		add.findViewById(R.id.scan_find).performClick();
		Activity scan = AppDriver.next(3000);
		assertEquals(ScanActivity.class, scan.getClass());
		// The scan screen finishes on its own once it has read the code; returnResult passes its
		// result to the add screen, which then opens the profile.
		assertTrue(AppDriver.waitFor(scan::isFinishing, 5000));
		AppDriver.returnResult(scan, add);
		MemberInfoActivity member = (MemberInfoActivity) AppDriver.next(5000);
		TextView nick = (TextView) member.findViewById(R.id.member_nick_text);
		assertTrue(AppDriver.waitFor(() -> "小王".equals(nick.getText().toString()), 5000));
		assertEquals(View.VISIBLE, member.findViewById(R.id.member_add_friend_layout).getVisibility());
		// his associations
		View associations = member.findViewById(R.id.member_association_layout);
		assertTrue(AppDriver.waitFor(() -> associations.getVisibility() == View.VISIBLE, 5000));
		assertNotNull(GroupsTest.withText(associations, "西湖徒步协会"));
	}

	@Test
	public void thePhoneBookShowsWhoIsRegisteredOpensHisProfileAndInvitesTheOthersBySms() {
		// Registers PhoneBook under the contacts authority, so the app's phone-book queries are
		// answered by it.
		Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
		TApplication.imMessages.clear(); // the phone book is read afresh, as on a first visit
		ContactAddActivity add = openAddFriend();
		add.findViewById(R.id.contact_find).performClick();
		PhoneContactActivity phone = (PhoneContactActivity) AppDriver.next(3000);
		ListView list = (ListView) phone.findViewById(R.id.phone_contact_list);
		// 12 is PhoneBook's two named rows plus its ten numbered ones; the wait also needs the
		// registered user's status to have come back.
		assertTrue(AppDriver.waitFor(() -> list.getAdapter().getCount() == 12
				&& ImTestServers.listShows(list, phone.getString(R.string.statue_stoped)), 5000));
		assertTrue(list.getChildCount() < list.getCount()); // the phone book fills the window
		// The touch focuses the search box before the text is typed.
		AppDriver.touch(phone.findViewById(R.id.query_contact_content));
		((EditText) phone.findViewById(R.id.query_contact_content)).setText("1390013");
		// Only one of the twelve rows has these digits, and its number is written with spaces, so
		// the filter matches the digits without them.
		assertEquals(1, list.getAdapter().getCount());
		((EditText) phone.findViewById(R.id.query_contact_content)).setText("");
		int wang = row(list, "小王");
		assertTrue(ImTestServers.shows(list.getAdapter().getView(wang, null, list), phone.getString(R.string.statue_stoped)));
		int zhang = row(list, "张三");
		assertTrue(ImTestServers.shows(list.getAdapter().getView(zhang, null, list), phone.getString(R.string.statue_waiting)));

		// Tapping the unregistered contact starts an SMS intent, and its number loses the "+86" it
		// is stored with: "+8613600136000" becomes "smsto:13600136000".
		list.performItemClick(null, zhang, zhang);
		Intent sms = Shadows.shadowOf(phone).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals("smsto:13600136000", sms.getDataString());
		// Tapping the registered contact opens his profile instead.
		list.performItemClick(null, wang, wang);
		MemberInfoActivity member = (MemberInfoActivity) AppDriver.next(3000);
		TextView nick = (TextView) member.findViewById(R.id.member_nick_text);
		assertTrue(AppDriver.waitFor(() -> "小王".equals(nick.getText().toString()), 5000));
	}

	@Test
	public void aFriendsRemarkAndCirclePermissionsAreSetFromHisProfile() {
		servers.backend.makeFriends(me, other);
		// The test keeps the backend's own settings map, so values the app writes later show up in
		// it.
		Map<String, Object> settings = servers.backend.friendData.settings(me, other);
		// With "1" stored under is_let_him, the settings screen must open with hideHis already
		// checked.
		settings.put("is_let_him", "1");
		ContactsActivity contacts = openContacts();
		ListView list = (ListView) contacts.findViewById(R.id.list_contacts);
		assertTrue(AppDriver.waitFor(() -> ImTestServers.listShows(list, "小王"), 5000));
		int wang = row(list, "小王");
		list.performItemClick(null, wang, wang);
		MemberInfoActivity member = (MemberInfoActivity) AppDriver.next(3000);
		TextView nick = (TextView) member.findViewById(R.id.member_nick_text);
		assertTrue(AppDriver.waitFor(() -> "小王".equals(nick.getText().toString()), 5000));
		// The profile's right-hand title button opens the friend's settings.
		SendPostActivityTest.right(member.findViewById(R.id.title_bar), ImageButton.class).performClick();
		DataSetActivity set = (DataSetActivity) AppDriver.next(3000);
		CheckBox hideMine = (CheckBox) set.findViewById(R.id.check_off);
		CheckBox hideHis = (CheckBox) set.findViewById(R.id.check_on);
		assertTrue(AppDriver.waitFor(hideHis::isChecked, 5000));
		assertFalse(hideMine.isChecked());
		// The click turns hideMine on, and the app must store "1" under is_dont_let_him on the
		// backend.
		hideMine.performClick();
		assertTrue(AppDriver.waitFor(() -> "1".equals(settings.get("is_dont_let_him")), 5000));

		set.findViewById(R.id.circle_info_set).performClick();
		SetNotNameActivity remark = (SetNotNameActivity) AppDriver.next(3000);
		((EditText) remark.findViewById(R.id.not_name_edit)).setText("王哥");
		// The right-hand title Button saves the remark and closes the screen.
		SendPostActivityTest.right(remark.findViewById(R.id.title_bar), Button.class).performClick();
		assertTrue(AppDriver.waitFor(remark::isFinishing, 5000));
		assertEquals("王哥", settings.get("c_nickname"));
		// The remark screen's result is handed back by hand, and the settings row must then show
		// the new remark.
		AppDriver.returnResult(remark, set);
		assertEquals("王哥", ((TextView) set.findViewById(R.id.circle_info_text)).getText().toString());
		// back to the profile and the contacts, which show the remark
		set.finish();
		AppDriver.returnResult(set, member);
		assertEquals("王哥", nick.getText().toString());
		member.finish();
		AppDriver.returnResult(member, contacts);
		// The contacts must show the remark in place of his nickname once they get the profile's
		// result.
		assertTrue(ImTestServers.listShows(list, "王哥"));
	}

	/**
	 * Returns the first position whose freshly built row shows the text, or -1 if none does;
	 * building each row with getView also reaches rows that are off screen.
	 */
	private static int row(ListView list, String text) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (ImTestServers.shows(list.getAdapter().getView(i, null, list), text)) {
				return i;
			}
		}
		return -1;
	}

	/** The phone's contacts: a registered user (小王) and someone not registered. */
	public static final class PhoneBook extends ContentProvider {
		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// addRow needs as many values as the projection has columns, so each query must ask
			// for four columns, in the order these values fill.
			MatrixCursor rows = new MatrixCursor(projection);
			rows.addRow(new Object[] { "小王", "139 0013 9000", 0L, 1L });
			rows.addRow(new Object[] { "张三", "+8613600136000", 0L, 2L });
			// Ten more rows make the list taller than the window, which the test asserts.
			for (int i = 0; i < 10; i++) {
				rows.addRow(new Object[] { "赵" + i, "1350013500" + i, 0L, 3L + i });
			}
			return rows;
		}

		@Override
		public String getType(Uri uri) {
			// The provider only answers queries: it names no type, and insert, delete and update
			// change nothing.
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Test
	public void theContactsShowTheFixedEntriesAndMyFriendsWithTheirCountAndSearchNarrows() {
		// A third friend plus the ten below let the count, the letter strip and the search each be
		// checked.
		User third = servers.backend.addUser("13700137000", "111111");
		third.set("c_user_nick", "老李");
		servers.backend.makeFriends(me, other);
		servers.backend.makeFriends(me, third);
		for (int i = 0; i < 10; i++) {
			// The numbers run from 13500135000 to 13500135009 and the nicknames from 赵0 to 赵9.
			User friend = servers.backend.addUser("1350013" + (5000 + i), "111111");
			friend.set("c_user_nick", "赵" + i);
			servers.backend.makeFriends(me, friend);
		}
		ContactsActivity contacts = openContacts();
		ListView list = (ListView) contacts.findViewById(R.id.list_contacts);
		assertTrue(AppDriver.waitFor(() -> ImTestServers.listShows(list, "小王") && ImTestServers.listShows(list, "老李"), 5000));
		assertTrue(ImTestServers.listShows(list, contacts.getString(R.string.contact_menu_new_friend)));
		assertTrue(ImTestServers.listShows(list, contacts.getString(R.string.contact_menu_group_chat)));
		// the backend's service contact ("小青蛙") is listed and counted with the two friends
		assertTrue(ImTestServers.listShows(list, "小青蛙"));
		// 13 is the two named friends, the ten numbered ones and the service contact.
		assertEquals(String.format(contacts.getString(R.string.contact_count_format), 13), contacts.countFooterView.getText().toString());
		assertTrue(list.getChildCount() < list.getCount()); // the contacts fill the window

		// each touch on the letter strip brings that letter's contacts to the top
		View letters = contacts.findViewById(R.id.lettericon);
		// Each letter has to scroll its first contact to the top of the list within 1000 ms.
		AppDriver.touch(GroupsTest.withText(letters, "L"));
		assertTrue(AppDriver.waitFor(() -> ImTestServers.shows(list.getChildAt(0), "老李"), 1000));
		AppDriver.touch(GroupsTest.withText(letters, "Z"));
		assertTrue(AppDriver.waitFor(() -> ImTestServers.shows(list.getChildAt(0), "赵0"), 1000));

		// The touch focuses the search box before typing.
		AppDriver.touch(contacts.findViewById(R.id.edit));
		((EditText) contacts.findViewById(R.id.edit)).setText("laol");
		// Latin letters find 老李 but not 小王, so the search matches the names' spelling in letters,
		// not only their characters.
		assertTrue(ImTestServers.listShows(list, "老李"));
		assertFalse(ImTestServers.listShows(list, "小王"));
	}
}
