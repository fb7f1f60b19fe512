/*
 * Drives the app's group screens end to end under Robolectric, against a test backend and chat
 * server held in one ImTestServers. Each test seeds rooms and users on the backend, logs in, and
 * moves through screens by clicking views. It then checks what the screens show, what the
 * backend's rooms hold, and what a second account received over its own chat connection
 * (ChatPeer). A before method creates two befriended users and an after method stops the servers,
 * so every test starts from fresh data. Static finders for views, list rows and title buttons are
 * chained by private helpers into routes (my groups, then group info, then the invite picker) that
 * several tests reuse in that order.
 */
package com.quavalia.frog.im.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.quavalia.frog.R;
import com.quavalia.frog.im.ChatPeer;
import com.quavalia.frog.im.DeviceMediaRecorder;
import com.quavalia.frog.im.ImTestServers;
import com.quavalia.frog.im.data.ChatDao;
import com.quavalia.frog.system.image.DatabaseHelper;
import com.quavalia.frog.system.interf.TApplication;
import com.quavalia.frog.system.widget.pullview.PullToRefreshListView;

import java.io.File;
import java.io.FileOutputStream;

import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.RoomActions;
import stubs.backend.User;
import stubs.start.AppDriver;

/** My groups, creating a group and chatting in it, through the backend and the chat server. */
@RunWith(RobolectricTestRunner.class)
public class GroupsTest {

	/**
	 * JUnit creates a new instance for each test, so every test gets its own servers. Every helper
	 * reaches the backend and the chat server through this field.
	 */
	private final ImTestServers servers = new ImTestServers();
	/**
	 * me is the account that logs into the app in every test (13800138000 / 123456); other is the
	 * second account, whose chat connections the tests open with ChatPeer and the password 654321.
	 */
	private User me;
	private User other;

	@Before
	public void twoUsers() {
		// Later code repeats these phone numbers and passwords as literals in servers.login and
		// new ChatPeer, so a change here must be made there too.
		me = servers.backend.addUser("13800138000", "123456");
		other = servers.backend.addUser("13900139000", "654321");
		// The nick 小王 is the text that tests look for in pickers, member lists, notices and chat
		// rows.
		other.set("c_user_nick", "小王");
		// The friendship is what puts other into my contact lists, and the invite and share tests
		// pick him from those lists.
		servers.backend.makeFriends(me, other);
	}

	@After
	public void stop() {
		// Runs after every test, pass or fail, so the servers of one test never serve the next.
		servers.stop();
	}

	/** The view under root that shows the text, or null. */
	static View withText(View root, String text) {
		// The match is on the whole text, compared exactly: searching for 徒步 does not find a view
		// that shows 周末徒步群.
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
			return root;
		}
		if (root instanceof ViewGroup) {
			// Depth-first in child order, checking a view before its children: the first match in
			// layout order is returned and later views with the same text are never reached.
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				View found = withText(((ViewGroup) root).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		// Null lets callers poll for a view with waitFor(withText(...) != null); callers that
		// click on the result at once throw NullPointerException when nothing matches.
		return null;
	}

	/** Logs in and goes from the friends tab through the contacts' "group chat" to my groups. */
	private GroupListActivity openMyGroups() {
		// servers.login returns the main screen, which this route and
		// aGroupOpenedFromItsRowOnTheChatsTab... start from.
		Activity main = servers.login("13800138000", "123456");
		((RadioButton) main.findViewById(R.id.tab_third)).setChecked(true);
		// The friends tab's title bar holds a text view showing the contact_add string; clicking
		// it opens the contacts screen.
		withText(main.findViewById(R.id.title_view), main.getString(R.string.contact_add)).performClick();
		ContactsActivity contacts = (ContactsActivity) AppDriver.next(3000);
		ListView list = (ListView) contacts.findViewById(R.id.list_contacts);
		// Clicks position 1 with id 1 and no row view, which the javadoc calls the contacts' group
		// chat entry; the cast on the next line fails if another screen opens.
		list.performItemClick(null, 1, 1);
		return (GroupListActivity) AppDriver.next(3000);
	}

	@Test
	public void myGroupsListsTheGroupsTheBackendHoldsAndATapOpensTheGroupChat() {
		// other owns both rooms but only the first lists me as a member. A count of exactly 1
		// therefore shows the list keeps only my rooms, not every room on the backend.
		RoomActions.Room room = servers.backend.rooms.addRoom("1700000000001", other, "周末徒步群");
		room.members.add(me);
		servers.backend.rooms.addRoom("1700000000002", other, "别人的群");
		GroupListActivity groups = openMyGroups();
		ListView list = (ListView) groups.findViewById(R.id.activity_group_list);
		// Waits for the list to load from the backend: one row, and that row shows the first
		// room's name.
		assertTrue(AppDriver.waitFor(() -> list.getAdapter().getCount() == 1 && ImTestServers.listShows(list, "周末徒步群"), 5000));
		assertTrue(ImTestServers.listShows(list, "人数上限：200")); // the group's member limit, named

		// Clicks row 0 with no row view; the IM manager's chat id is checked below to prove which
		// room the chat opened.
		list.performItemClick(null, 0, 0);
		Activity chat = AppDriver.next(3000);
		assertEquals(GroupChatActivity.class, chat.getClass());
		assertEquals("1700000000001", TApplication.imManager.getChatId());
	}

	@Test
	public void aGroupCreatedWithAvatarNameAndLabelsIsKeptByTheBackendAndListed() throws Exception {
		GroupListActivity groups = openMyGroups();
		// The create-group entry of my groups opens CreateGroupActivity.
		groups.findViewById(R.id.relative_creat_group).performClick();
		CreateGroupActivity create = (CreateGroupActivity) AppDriver.next(3000);
		View tabs = create.findViewById(R.id.label_tabs);
		// The label tabs fill in after the screen opens, so the test waits for 徒步 before clicking;
		// the two labels clicked here account for the size of 2 checked on the backend room below.
		assertTrue(AppDriver.waitFor(() -> withText(tabs, "徒步") != null, 5000));
		withText(tabs, "徒步").performClick();
		withText(tabs, "摄影").performClick();

		// the avatar: from the album, cropped, uploaded
		create.findViewById(R.id.avatar_cotainer).performClick();
		// The avatar container opens a popup window; its album button starts an intent that
		// Robolectric records rather than runs, so the test reads that intent and answers it
		// itself.
		Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.radio_album).performClick();
		Intent pick = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		// Answers the album pick with a media content URI; the app answers that by starting the
		// crop intent, which the next lines read and check.
		Shadows.shadowOf(create).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
		Intent crop = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		// The crop answer below carries no data (a null intent), so the test writes a 120x120 JPEG
		// at TApplication.tempImagePath beforehand; mkdirs creates the parent directories in case
		// they are missing.
		File cropped = new File(TApplication.tempImagePath);
		cropped.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(cropped)) {
			Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		Shadows.shadowOf(create).receiveResult(crop, Activity.RESULT_OK, null);
		// avatarUrl is set once the upload finishes; the same value must later appear as the
		// backend room's portrait.
		assertTrue(AppDriver.waitFor(() -> create.avatarUrl != null, 5000));

		((TextView) create.findViewById(R.id.name)).setText("骑行爱好者");
		create.findViewById(R.id.btn_create_ok).performClick();
		// A longer wait than elsewhere, because creating the group goes through the backend before
		// the success screen opens.
		Activity succeeded = AppDriver.next(10000);
		assertEquals(CreateGroupSucceedActivity.class, succeeded.getClass());
		TextView name = (TextView) succeeded.findViewById(R.id.group_name);
		TextView number = (TextView) succeeded.findViewById(R.id.room_number);
		// The room number fills in after the screen opens, so the test waits on its suffix instead
		// of reading it at once.
		assertTrue(AppDriver.waitFor(() -> number.getText().toString().endsWith("100001"), 5000));
		assertEquals("骑行爱好者", name.getText().toString());

		// Reads the group id from the success screen and looks the room up on the backend with it,
		// checking owner, name, portrait and label count.
		String id = ((CreateGroupSucceedActivity) succeeded).groupInfo.getGroupId();
		RoomActions.Room room = servers.backend.rooms.room(id);
		assertNotNull(room);
		assertEquals(me, room.owner);
		assertEquals("骑行爱好者", room.naturalName);
		assertEquals(create.avatarUrl, room.portrait);
		assertEquals(2, room.labels.size());

		// the success screen's share entries: the friend picker, and my circle with the group
		succeeded.findViewById(R.id.share_layout).performClick();
		GridView entries = (GridView) ShadowDialog.getLatestDialog().findViewById(R.id.shareGridView);
		// A fresh view from the adapter stands in for the clicked cell; entry 0 must start the
		// contact picker for a result, with extra type "2" and request code 5.
		entries.performItemClick(entries.getAdapter().getView(0, null, entries), 0, 0);
		org.robolectric.shadows.ShadowActivity.IntentForResult picker = Shadows.shadowOf(succeeded).getNextStartedActivityForResult();
		assertEquals(SelectContactsActivity.class.getName(), picker.intent.getComponent().getClassName());
		assertEquals("2", picker.intent.getStringExtra(succeeded.getString(R.string.extra_type)));
		assertEquals(5, picker.requestCode);
		// a friend picked there gets the group as a card he can read
		ChatPeer friend = new ChatPeer(servers.chat, other.userNo(), "654321");
		// Starts the recorded picker intent, picks 小王, and hands the result back to the success
		// screen.
		ImTestServers.pickOnlyFriend(AppDriver.start(picker.intent), succeeded, "小王");
		Message card = friend.next();
		friend.close();
		// The card body is JSON whose group_Name carries the new group's name.
		assertEquals("骑行爱好者", new org.json.JSONObject(card.getBody()).getString("group_Name"));
		// Takes one leftover started intent off the application's queue before the second share.
		Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		succeeded.findViewById(R.id.share_layout).performClick();
		entries = (GridView) ShadowDialog.getLatestDialog().findViewById(R.id.shareGridView);
		// Entry 1 of the same grid opens the circle share screen, which must show the group's
		// name.
		entries.performItemClick(entries.getAdapter().getView(1, null, entries), 1, 1);
		Activity circle = AppDriver.next(3000);
		assertEquals(com.quavalia.frog.sns.activity.EditCircleShareActivity.class, circle.getClass());
		assertEquals("骑行爱好者", ((TextView) circle.findViewById(R.id.circle_text_name)).getText().toString());

		// The my-groups screen opened at the start of the test must pick up the new group without
		// being reopened.
		ListView list = (ListView) groups.findViewById(R.id.activity_group_list);
		assertTrue(AppDriver.waitFor(() -> ImTestServers.listShows(list, "骑行爱好者"), 5000));
	}

	@Test
	public void aGroupChatCarriesMessagesBothWaysThroughTheRoom() throws Exception {
		RoomActions.Room room = servers.backend.rooms.addRoom("1700000000001", other, "周末徒步群");
		room.members.add(me);
		GroupListActivity groups = openMyGroups();
		ListView list = (ListView) groups.findViewById(R.id.activity_group_list);
		assertTrue(AppDriver.waitFor(() -> list.getAdapter().getCount() == 1, 5000));
		ChatPeer peer = new ChatPeer(servers.chat, other.userNo(), "654321");
		try {
			// The room's address is room.name at the chat server's MUC domain; other joins it with
			// his user number as nickname.
			MultiUserChat muc = new MultiUserChat(peer.connection, room.name + "@" + servers.chat.mucDomain());
			muc.join(other.userNo());
			list.performItemClick(null, 0, 0);
			GroupChatActivity chat = (GroupChatActivity) AppDriver.next(3000);
			// The pull-to-refresh view wraps the ListView that holds the message rows.
			ListView messages = (ListView) ((PullToRefreshListView) chat.findViewById(R.id.message_listview)).getContentView();

			// Waits until the app's thread pool has nothing left to run, so the work the chat
			// screen started on opening is done before the room message arrives.
			assertTrue(AppDriver.drained(TApplication.threadPool, 5000));
			// Sends into the room with the room title, sender nick, text and a timestamp, as
			// another member's app would.
			ChatPeer.sendToRoom(muc, "周末徒步群", "小王", "大家好", "2026-12-16 12:00:00");
			assertTrue(AppDriver.waitFor(() -> ImTestServers.listShows(messages, "大家好"), 8000));

			((TextView) chat.findViewById(R.id.input_et)).setText("周六见");
			chat.findViewById(R.id.send_btn).performClick();
			assertTrue(AppDriver.waitFor(() -> ImTestServers.listShows(messages, "周六见"), 3000));
			// Waits in the room for the app's own message, picked out by its body.
			Message reply = ChatPeer.nextInRoom(muc, m -> "周六见".equals(m.getBody()));
			assertNotNull(reply);
			// The app's room texts carry subject 1; the voice test below finds its recording by
			// subject 2.
			assertEquals("1", reply.getSubject());
			// The sender's address shows the app joined the room with my user number as nickname.
			assertEquals(room.name + "@" + servers.chat.mucDomain() + "/" + me.userNo(), reply.getFrom());
		} finally {
			peer.close();
		}
	}

	@Test
	@Config(shadows = DeviceMediaRecorder.class)
	public void aGroupOpenedFromItsRowOnTheChatsTabSendsTextsAndVoicesToItsMembers() throws Exception {
		RoomActions.Room room = servers.backend.rooms.addRoom("1700000000001", other, "周末徒步群");
		room.members.add(me);
		Activity main = servers.login("13800138000", "123456");
		ChatPeer peer = new ChatPeer(servers.chat, other.userNo(), "654321");
		try {
			MultiUserChat muc = new MultiUserChat(peer.connection, room.name + "@" + servers.chat.mucDomain());
			muc.join(other.userNo());
			// Two occupants means the app's own connection has joined as well, so the room message
			// below reaches it.
			assertTrue(AppDriver.waitFor(() -> muc.getOccupantsCount() == 2, 8000)); // the app has joined
			// the group's row comes with a member's message, which names no chat_object_username
			ChatPeer.sendToRoom(muc, "周末徒步群", "小王", "大家好", "2026-12-16 12:00:00");
			((RadioButton) main.findViewById(R.id.tab_third)).setChecked(true);
			ListView rows = (ListView) main.findViewById(R.id.conversation_list);
			assertTrue(AppDriver.waitFor(() -> ImTestServers.listShows(rows, "周末徒步群"), 8000));
			// Touches the first row of the chats tab, which must be the group's row created by the
			// incoming message.
			AppDriver.touch(AppDriver.row(rows, 0));
			GroupChatActivity chat = (GroupChatActivity) AppDriver.next(3000);

			((TextView) chat.findViewById(R.id.input_et)).setText("周六见");
			AppDriver.touch(chat.findViewById(R.id.send_btn));
			assertNotNull(ChatPeer.nextInRoom(muc, m -> "周六见".equals(m.getBody())));
			// the send's answer reaches the row: sent, no failed mark
			assertTrue(AppDriver.waitFor(() -> "1".equals(chat.messages.get(chat.messages.size() - 1).getSendStatus()), 5000));
			// my just-sent row is drawn on my side
			ListView messages = (ListView) ((PullToRefreshListView) chat.findViewById(R.id.message_listview)).getContentView();
			// List positions count header views first: with one header and three messages, the
			// last message is at position 1 + 3 - 1 = 3.
			View sent = AppDriver.row(messages, messages.getHeaderViewsCount() + chat.messages.size() - 1);
			assertTrue(((com.quavalia.frog.im.messageview.MessageViewHolder) sent.getTag()).isMine);
			// and the saved row reads sent
			assertTrue(AppDriver.waitFor(() -> "1".equals(lastSavedSendStatus(room.name)), 5000));

			// Holds the voice button for 1300 ms so a recording is made and sent.
			ChatActivityTest.holdTheVoiceButton(chat, 1300);
			Message voice = ChatPeer.nextInRoom(muc, m -> "2".equals(m.getSubject()));
			// Deletes the recording before the asserts, so the file is removed even when an assert
			// below fails.
			new File(TApplication.voiceDir + chat.voiceRecorder.getFileName()).delete(); // recordings outlive the test
			assertNotNull(voice);
			// The voice message's body names a file on the backend, which must hold the uploaded
			// bytes.
			assertTrue(servers.backend.file(voice.getBody()).length > 0); // the uploaded recording
		} finally {
			peer.close();
		}
	}

	@Test
	public void aGroupFoundBySearchTakesAJoinRequestToItsOwner() throws Exception {
		// Neither room lists me, so both should show up among the recommended groups on the add
		// screen.
		servers.backend.rooms.addRoom("1700000000001", other, "周末徒步群");
		servers.backend.rooms.addRoom("1700000000002", other, "摄影交流群");
		// The owner's connection is opened first, so the join request sent later reaches it.
		ChatPeer owner = new ChatPeer(servers.chat, other.userNo(), "654321");
		try {
			GroupListActivity groups = openMyGroups();
			groups.findViewById(R.id.relative_search_group).performClick();
			Activity add = AppDriver.next(3000);
			assertEquals(ContactAddActivity.class, add.getClass());
			ListView recommended = (ListView) ((PullToRefreshListView) add.findViewById(R.id.group_list)).getContentView();
			assertTrue(AppDriver.waitFor(() -> ImTestServers.listShows(recommended, "周末徒步群")
					&& ImTestServers.listShows(recommended, "摄影交流群"), 5000));

			EditText search = (EditText) add.findViewById(R.id.search_content);
			search.setText("徒步");
			// Sending the search action from the keyboard opens GroupSearchActivity with the query
			// 徒步.
			search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
			Activity found = AppDriver.next(3000);
			assertEquals(GroupSearchActivity.class, found.getClass());
			ListView results = (ListView) ((PullToRefreshListView) found.findViewById(R.id.association_my_listview)).getContentView();
			assertTrue(AppDriver.waitFor(() -> ImTestServers.listShows(results, "周末徒步群"), 5000));
			// 徒步 is part of 周末徒步群 but not of 摄影交流群, so only the first room may be listed.
			assertFalse(ImTestServers.listShows(results, "摄影交流群"));

			results.performItemClick(null, 0, 0);
			Activity info = AppDriver.next(3000);
			assertEquals(GroupInfoActivity.class, info.getClass());
			View join = info.findViewById(R.id.group_btn_join);
			// The join button becomes visible only after the room's info has loaded, so the test
			// waits before clicking it.
			assertTrue(AppDriver.waitFor(() -> join.getVisibility() == View.VISIBLE, 5000));
			assertEquals("周末徒步群", ((TextView) info.findViewById(R.id.group_txt_name)).getText().toString());
			join.performClick();
			Message request = owner.next();
			assertNotNull(request);
			// Subject 6 is the join request; the body carries the room id given to addRoom and the
			// userNo property names me as the sender.
			assertEquals("6", request.getSubject());
			assertEquals("1700000000001", request.getBody());
			assertEquals(me.userNo(), request.getProperty("userNo"));
			assertTrue(AppDriver.waitFor(() -> info.getString(R.string.activity_addgroup_success).equals(ShadowToast.getTextOfLatestToast()), 3000));
		} finally {
			owner.close();
		}
	}

	/**
	 * The other user's app sends me a group notice (6 a join request, 7 an invitation) about the
	 * room; my groups' badge counts it and opens the notifications.
	 */
	private Activity noticeFromOther(ChatPeer peer, String subject, RoomActions.Room room, GroupListActivity groups) {
		// Addressed to my bare address on the chat domain as a one-to-one chat message, not
		// through the room.
		Message notice = new Message(me.userNo() + "@" + servers.chat.domain(), Message.Type.chat);
		notice.setSubject(subject);
		// The body holds the room's name; the properties give the display name, room id, portrait
		// and sender that the notice row shows.
		notice.setBody(room.name);
		notice.setProperty("group_name", "周末徒步群");
		notice.setProperty("group_number", String.valueOf(room.roomId));
		notice.setProperty("group_portrait", room.portrait);
		notice.setProperty("userNo", other.userNo());
		notice.setProperty("chat_object_nick", "小王");
		notice.setProperty("chat_object_portrait", "");
		peer.connection.sendPacket(notice);
		TextView badge = (TextView) groups.findViewById(R.id.group_notify_txt_counts);
		// The badge reads "1" only when this is the first notice; every test starts on fresh
		// servers, so nothing is counted before it.
		assertTrue(AppDriver.waitFor(() -> "1".equals(badge.getText().toString()), 5000));
		groups.findViewById(R.id.relative_group_notify).performClick();
		Activity notices = AppDriver.next(3000);
		assertEquals(GroupNotifyActivity.class, notices.getClass());
		return notices;
	}

	@Test
	public void theOwnerAgreesToAJoinRequestAndTheRoomInvitesTheNewMember() throws Exception {
		RoomActions.Room room = servers.backend.rooms.addRoom("1700000000001", me, "周末徒步群");
		GroupListActivity groups = openMyGroups();
		ChatPeer member = new ChatPeer(servers.chat, other.userNo(), "654321");
		try {
			Activity notices = noticeFromOther(member, "6", room, groups);
			ListView list = (ListView) notices.findViewById(R.id.activity_newfriends_list);
			assertTrue(AppDriver.waitFor(() -> ImTestServers.listShows(list, "小王"), 5000));
			// Taps the operate button of the first notice row, which agrees to the request.
			AppDriver.tap(AppDriver.row(list, 0).findViewById(R.id.btn_operate));

			Message invitation = member.next();
			assertNotNull(invitation);
			// The agreement reaches other through the room (sender is the room's address) with
			// subject 27 and the room's name as body.
			assertEquals("27", invitation.getSubject());
			assertEquals(room.name, invitation.getBody());
			assertEquals(room.name + "@" + servers.chat.mucDomain(), invitation.getFrom());
			assertTrue(AppDriver.waitFor(() -> ImTestServers.listShows(list, notices.getString(R.string.str_agreed)), 3000));
			// Joining the room as other is what should make the backend count him a member, as the
			// next wait checks.
			new MultiUserChat(member.connection, invitation.getFrom()).join(other.userNo());
			assertTrue(AppDriver.waitFor(() -> room.members.contains(other), 3000));
		} finally {
			member.close();
		}
	}

	/** The row of the list whose view shows the text, or -1. */
	static int rowOf(ListView list, String text) {
		// Builds each row fresh from the adapter, so rows that are off screen are found as well;
		// the first match wins.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (ImTestServers.shows(list.getAdapter().getView(i, null, list), text)) {
				return i;
			}
		}
		// Callers wait for a result of at least 0 before clicking, since clicking position -1
		// would select no friend.
		return -1;
	}

	/** From my groups through the group chat's title button to the group's details. */
	private GroupInfoActivity openGroupInfo(GroupListActivity groups) {
		ListView list = (ListView) groups.findViewById(R.id.activity_group_list);
		// Requires exactly one group, so clicking row 0 opens that group's chat.
		assertTrue(AppDriver.waitFor(() -> list.getAdapter().getCount() == 1, 5000));
		list.performItemClick(null, 0, 0);
		// The group chat's title image button opens the group's info screen.
		tapTitleImage(AppDriver.next(3000), R.id.title_view);
		GroupInfoActivity info = (GroupInfoActivity) AppDriver.next(3000);
		// the invite icon shows before the room's info has come: wait until the screen shows its name
		TextView name = (TextView) info.findViewById(R.id.group_txt_name);
		assertTrue(AppDriver.waitFor(() -> name.getText().length() > 0, 5000));
		return info;
	}

	/** Taps the image button of the screen's title bar. */
	static void tapTitleImage(Activity screen, int titleId) {
		ViewGroup title = (ViewGroup) screen.findViewById(titleId);
		for (int i = 0; i < title.getChildCount(); i++) {
			// Only direct children of the title are checked, and every visible ImageButton among
			// them is clicked, not only the first.
			if (title.getChildAt(i) instanceof ImageButton && title.getChildAt(i).getVisibility() == View.VISIBLE) {
				title.getChildAt(i).performClick();
			}
		}
	}

	/** The contact picker, opened by the group's invite button once the owner's info shows it. */
	private static SelectContactsActivity openInvitePicker(GroupInfoActivity info) {
		View invite = info.findViewById(R.id.group_img_member_add);
		// The invite button's visibility is set after the info arrives, so the test waits for it
		// rather than clicking at once.
		assertTrue(AppDriver.waitFor(() -> invite.getVisibility() == View.VISIBLE, 5000));
		invite.performClick();
		return (SelectContactsActivity) AppDriver.next(3000);
	}

	/** The group invitation (subject 7) the friend's client takes. */
	private static Message invitationTo(ChatPeer friend) throws Exception {
		Message invitation = friend.next();
		// Takes a second next() when the first returns null, then requires subject 7, the
		// invitation.
		invitation = invitation == null ? friend.next() : invitation; // a busy machine may take longer
		assertNotNull(invitation);
		assertEquals("7", invitation.getSubject());
		return invitation;
	}

	@Test
	public void theOwnerInvitesAFriendPickedFromHisContacts() throws Exception {
		RoomActions.Room room = servers.backend.rooms.addRoom("1700000000001", me, "周末徒步群");
		// other's connection is opened before the picker so the invitation sent on confirm can
		// reach him.
		ChatPeer friend = new ChatPeer(servers.chat, other.userNo(), "654321");
		GroupInfoActivity info = openGroupInfo(openMyGroups());
		try {
			SelectContactsActivity pick = openInvitePicker(info);
			ListView friends = (ListView) pick.findViewById(R.id.listView1);
			assertTrue(AppDriver.waitFor(() -> rowOf(friends, "小王") >= 0, 5000));
			// Clicks the row at 小王's position, found by text, because row order in the picker is
			// not fixed by the test.
			friends.performItemClick(null, rowOf(friends, "小王"), 0);
			withText(pick.findViewById(R.id.title_bar), pick.getString(R.string.ch_confirm)).performClick();
			// Hands the picker's result back to the info screen, which then sends the invitation.
			AppDriver.returnResult(pick, info);

			Message invitation = invitationTo(friend);
			assertEquals(room.name, invitation.getBody());
			assertEquals("周末徒步群", invitation.getProperty("group_name"));
			assertEquals(me.userNo(), invitation.getProperty("userNo"));
		} finally {
			friend.close();
		}
	}

	@Test
	public void theOwnerInvitesAFriendFoundBySearchAfterClearingIt() throws Exception {
		// A second friend, 老李, gives the picker two rows, so the search below has something to
		// filter out.
		User li = servers.backend.addUser("13700137000", "111111");
		li.set("c_user_nick", "老李");
		servers.backend.makeFriends(me, li);
		RoomActions.Room room = servers.backend.rooms.addRoom("1700000000001", me, "周末徒步群");
		ChatPeer friend = new ChatPeer(servers.chat, other.userNo(), "654321");
		GroupInfoActivity info = openGroupInfo(openMyGroups());
		try {
			SelectContactsActivity pick = openInvitePicker(info);
			ListView friends = (ListView) pick.findViewById(R.id.listView1);
			assertTrue(AppDriver.waitFor(() -> friends.getAdapter().getCount() == 2, 5000));
			EditText search = (EditText) pick.findViewById(R.id.search_edit);
			search.setText("小王");
			// Setting the search text filters the list at once: only 小王's row remains, at position
			// 0.
			assertEquals(1, friends.getAdapter().getCount());
			friends.performItemClick(null, rowOf(friends, "小王"), 0);
			// the search cleared, 小王 stands second, below 老李
			search.setText("");
			// After clearing, 小王 moves to row 1 below 老李. The invitation that reaches other below
			// shows the pick stayed with 小王 and not with row 0.
			assertEquals(1, rowOf(friends, "小王"));
			withText(pick.findViewById(R.id.title_bar), pick.getString(R.string.ch_confirm)).performClick();
			AppDriver.returnResult(pick, info);

			assertEquals(room.name, invitationTo(friend).getBody());
		} finally {
			friend.close();
		}
	}

	@Test
	public void theOwnerInvitesAllHisFriendsAtOnceBelowALongList() throws Exception {
		for (int i = 0; i < 12; i++) {
			// Numbers run from 13700137010 to 13700137021, none of which repeats 老李's 13700137000;
			// with other that makes 13 friends.
			User friend = servers.backend.addUser("1370013" + (7010 + i), "111111");
			friend.set("c_user_nick", "好友" + i);
			servers.backend.makeFriends(me, friend);
		}
		servers.backend.rooms.addRoom("1700000000001", me, "周末徒步群");
		ChatPeer friend = new ChatPeer(servers.chat, other.userNo(), "654321");
		GroupInfoActivity info = openGroupInfo(openMyGroups());
		try {
			SelectContactsActivity pick = openInvitePicker(info);
			ListView friends = (ListView) pick.findViewById(R.id.listView1);
			assertTrue(AppDriver.waitFor(() -> friends.getAdapter().getCount() == 13, 5000));
			// Fewer child views than items shows the list runs past the window, which is the case
			// this test covers.
			assertTrue(friends.getChildCount() < friends.getCount()); // the friends fill the window
			// Touches the confirm_button and then the title bar's confirm; the test only checks
			// that other's invitation arrives.
			AppDriver.touch(pick.findViewById(R.id.confirm_button));
			withText(pick.findViewById(R.id.title_bar), pick.getString(R.string.ch_confirm)).performClick();
			AppDriver.returnResult(pick, info);

			invitationTo(friend);
		} finally {
			friend.close();
		}
	}

	@Test
	public void anInvitationShowsTheGroupsPortrait() throws Exception {
		RoomActions.Room room = servers.backend.rooms.addRoom("1700000000001", other, "周末徒步群");
		java.io.ByteArrayOutputStream portrait = new java.io.ByteArrayOutputStream();
		Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, portrait);
		// Stores a 40x40 JPEG on the backend and sets what storeFile returns as the room's
		// portrait, so the notice row has a real picture to load.
		room.portrait = servers.backend.storeFile("portrait.jpg", "image/jpeg", portrait.toByteArray());
		GroupListActivity groups = openMyGroups();
		ChatPeer owner = new ChatPeer(servers.chat, other.userNo(), "654321");
		try {
			// Subject 7 makes this notice an invitation from other to his room.
			ListView list = (ListView) noticeFromOther(owner, "7", room, groups).findViewById(R.id.activity_newfriends_list);
			assertTrue(AppDriver.waitFor(() -> ImTestServers.listShows(list, "周末徒步群"), 5000));
			android.widget.ImageView avatar = (android.widget.ImageView) AppDriver.row(list, 0).findViewById(R.id.request_avatar);
			// the downloaded picture, not the placeholder resource
			assertTrue(AppDriver.waitFor(() -> Shadows.shadowOf(avatar.getDrawable()).getCreatedFromResId() == -1
					&& ((android.graphics.drawable.BitmapDrawable) avatar.getDrawable()).getBitmap().getWidth() == 40, 5000));
		} finally {
			owner.close();
		}
	}

	@Test
	public void anAcceptedInvitationBringsTheUserIntoTheRoomAndItsMessages() throws Exception {
		RoomActions.Room room = servers.backend.rooms.addRoom("1700000000001", other, "周末徒步群");
		GroupListActivity groups = openMyGroups();
		ChatPeer owner = new ChatPeer(servers.chat, other.userNo(), "654321");
		try {
			// The owner joins the room first, since the invite below is sent from this room
			// object.
			MultiUserChat muc = new MultiUserChat(owner.connection, room.name + "@" + servers.chat.mucDomain());
			muc.join(other.userNo());
			Activity notices = noticeFromOther(owner, "7", room, groups);
			ListView list = (ListView) notices.findViewById(R.id.activity_newfriends_list);
			assertTrue(AppDriver.waitFor(() -> ImTestServers.listShows(list, "周末徒步群"), 5000));
			// Tapping the row's operate button accepts the invitation.
			AppDriver.tap(AppDriver.row(list, 0).findViewById(R.id.btn_operate));

			Message accepted = null;
			// Skips messages until one has subject 8; if next() returns null first, the loop ends
			// and the assert below fails.
			for (Message next; accepted == null && (next = owner.next()) != null;) {
				accepted = "8".equals(next.getSubject()) ? next : null;
			}
			assertNotNull(accepted);
			assertEquals(room.name, accepted.getBody());
			assertEquals(me.userNo(), accepted.getProperty("userNo"));
			// the inviter's app has the room invite the new member
			Message welcome = new Message();
			welcome.setSubject("27");
			welcome.setBody(room.name);
			welcome.setProperty("group_name", "周末徒步群");
			welcome.setProperty("group_number", String.valueOf(room.roomId));
			welcome.setProperty("userNo", other.userNo());
			muc.invite(welcome, me.userNo() + "@" + servers.chat.domain(), room.name);
			// My app joining the room is what adds me to the backend room's members.
			assertTrue(AppDriver.waitFor(() -> room.members.contains(me), 5000));
			// Closes the notices screen so the my-groups screen underneath is the one checked.
			notices.finish();
			ListView mine = (ListView) groups.findViewById(R.id.activity_group_list);
			assertTrue(AppDriver.waitFor(() -> ImTestServers.listShows(mine, "周末徒步群"), 5000));
			mine.performItemClick(null, 0, 0);
			GroupChatActivity chat = (GroupChatActivity) AppDriver.next(3000);
			ListView messages = (ListView) ((PullToRefreshListView) chat.findViewById(R.id.message_listview)).getContentView();

			// As in the two-way chat test, the chat screen's own work finishes before the room
			// message is sent.
			assertTrue(AppDriver.drained(TApplication.threadPool, 5000));
			ChatPeer.sendToRoom(muc, "周末徒步群", "小王", "欢迎新朋友", "2026-12-16 12:00:00");
			assertTrue(AppDriver.waitFor(() -> ImTestServers.listShows(messages, "欢迎新朋友"), 5000));
		} finally {
			owner.close();
		}
	}

	@Test
	public void theOwnerPostsANoticeOnceItIsLongEnoughAndTheNoticesShowIt() {
		RoomActions.Room room = servers.backend.rooms.addRoom("1700000000001", me, "周末徒步群");
		GroupInfoActivity info = openGroupInfo(openMyGroups());
		View notices = info.findViewById(R.id.group_btn_notice);
		// The notice button is used only after the group's name has loaded on the info screen.
		assertTrue(AppDriver.waitFor(() -> info.groupData.getGroupName() != null, 5000));
		notices.performClick();
		Activity list = AppDriver.next(3000);
		assertEquals(GroupNoticeActivity.class, list.getClass());
		// the first load has landed (no notices yet): landing later, it would move the page the reload asks for
		assertTrue(AppDriver.waitFor(() -> ImTestServers.shows(list.getWindow().getDecorView(), list.getString(R.string.no_group_notice)), 5000));
		// The notices screen's title image button opens the add-notice screen.
		tapTitleImage(list, R.id.view_title);
		AddGroupNoticeActivity add = (AddGroupNoticeActivity) AppDriver.next(3000);
		((EditText) add.findViewById(R.id.edit_title)).setText("周六");
		((EditText) add.findViewById(R.id.edit_content)).setText("周六早上八点在西湖边集合，不见不散");
		withText(add.findViewById(R.id.title_view), add.getString(R.string.send)).performClick();
		// The two-character title 周六 is refused with the title hint toast, and nothing reaches the
		// backend.
		assertEquals(add.getString(R.string.add_notice_title_hint), ShadowToast.getTextOfLatestToast());
		assertTrue(room.announcements.isEmpty());

		((EditText) add.findViewById(R.id.edit_title)).setText("周六徒步");
		withText(add.findViewById(R.id.title_view), add.getString(R.string.send)).performClick();
		assertTrue(AppDriver.waitFor(add::isFinishing, 5000));
		// Hands the add screen's result back to the notices list, which reloads and shows the new
		// notice.
		AppDriver.returnResult(add, list);
		ListView shown = (ListView) ((PullToRefreshListView) list.findViewById(R.id.group_notice_list)).getContentView();
		assertTrue(AppDriver.waitFor(() -> ImTestServers.listShows(shown, "周六徒步"), 5000));
		assertEquals(1, room.announcements.size());
		// The backend keeps the notice text under the c_announcement_content key.
		assertEquals("周六早上八点在西湖边集合，不见不散", room.announcements.get(0).get("c_announcement_content"));
	}

	@Test
	public void theMembersShowWithTheirNamesAndASearchNarrowsThem() {
		RoomActions.Room room = servers.backend.rooms.addRoom("1700000000001", me, "周末徒步群");
		// Set before login so the member list shows 老李 for me.
		me.set("c_user_nick", "老李");
		room.members.add(other);
		GroupInfoActivity info = openGroupInfo(openMyGroups());
		// The members button is clicked only after the group's members have loaded.
		assertTrue(AppDriver.waitFor(() -> info.groupData.getMembers() != null, 5000));
		info.findViewById(R.id.linear_member).performClick();
		Activity members = AppDriver.next(3000);
		assertEquals(GroupMemberActivity.class, members.getClass());
		ListView list = (ListView) members.findViewById(R.id.group_listview);
		assertTrue(ImTestServers.listShows(list, "小王"));
		assertTrue(ImTestServers.listShows(list, "老李"));

		((EditText) members.findViewById(R.id.edit_search)).setText("xiaow");
		assertEquals(1, list.getAdapter().getCount());
		assertTrue(ImTestServers.listShows(list, "小王"));
		list.performItemClick(null, 0, 0);
		// A one-slot array lets the lambda store the intent it polls for, since a lambda can only
		// use an effectively final local.
		Intent[] profile = new Intent[1];
		assertTrue(AppDriver.waitFor(() -> (profile[0] = Shadows.shadowOf(RuntimeEnvironment.getApplication())
				.getNextStartedActivity()) != null, 5000));
		assertEquals(MemberInfoActivity.class.getName(), profile[0].getComponent().getClassName());
		// The profile intent's extras must carry other's user number.
		assertTrue(profile[0].getExtras().toString().contains(other.userNo()));
	}

	@Test
	public void theOwnerRenamesTheGroupItsMembersAreToldAndHeRewritesItsIntroduction() throws Exception {
		RoomActions.Room room = servers.backend.rooms.addRoom("1700000000001", me, "周末徒步群");
		room.members.add(other);
		GroupListActivity groups = openMyGroups();
		GroupInfoActivity info = openGroupInfo(groups);
		ChatPeer member = new ChatPeer(servers.chat, other.userNo(), "654321");
		try {
			// other joins the room so he receives the message the rename sends through it.
			new MultiUserChat(member.connection, room.name + "@" + servers.chat.mucDomain()).join(other.userNo());
			// Owner-only controls are used only after groupData reports the owner value "1", as in
			// the other owner tests.
			assertTrue(AppDriver.waitFor(() -> "1".equals(info.groupData.getOwner()), 5000));
			info.findViewById(R.id.relative_group_name).performClick();
			SetGroupNameActivity rename = (SetGroupNameActivity) AppDriver.next(3000);
			((EditText) rename.findViewById(R.id.groupname_edit)).setText("周末登山群");
			withText(rename.findViewById(R.id.title_bar), rename.getString(R.string.ch_confirm)).performClick();
			assertTrue(AppDriver.waitFor(rename::isFinishing, 5000));
			// Hands the rename result back to the info screen, which must show the new name right
			// away.
			AppDriver.returnResult(rename, info);
			assertEquals("周末登山群", ((TextView) info.findViewById(R.id.group_txt_name)).getText().toString());
			assertEquals("周末登山群", room.naturalName);

			Message told = null;
			// Skips messages until one has subject 19; the loop also ends when next() returns
			// null.
			for (Message next; told == null && (next = member.next()) != null;) {
				told = "19".equals(next.getSubject()) ? next : null;
			}
			assertNotNull(told);
			assertEquals("周末登山群", told.getBody());
			assertEquals(room.name + "@" + servers.chat.mucDomain(), told.getFrom());
			ListView list = (ListView) groups.findViewById(R.id.activity_group_list);
			assertTrue(AppDriver.waitFor(() -> ImTestServers.listShows(list, "周末登山群"), 5000));

			info.findViewById(R.id.linear_introduce).performClick();
			UpdateGroupIntroduceActivity introduce = (UpdateGroupIntroduceActivity) AppDriver.next(3000);
			((EditText) introduce.findViewById(R.id.etIntroduce)).setText("每周末一起爬山");
			withText(introduce.findViewById(R.id.title), introduce.getString(R.string.btn_ok)).performClick();
			assertTrue(AppDriver.waitFor(introduce::isFinishing, 5000));
			AppDriver.returnResult(introduce, info);
			assertEquals("每周末一起爬山", ((TextView) info.findViewById(R.id.group_txt_introduce)).getText().toString());
			assertEquals("每周末一起爬山", room.description);
			// The name is checked again after the introduction update, so that update must not
			// overwrite it.
			assertEquals("周末登山群", room.naturalName);
		} finally {
			member.close();
		}
	}

	@Test
	public void theChatHistoryShowsTenMessagesAPageAndIsDeletedWhole() throws Exception {
		RoomActions.Room room = servers.backend.rooms.addRoom("1700000000001", other, "周末徒步群");
		// Texts sit at even slots and their times at odd ones: i = 1 fills [0] = 消息1 and [1] =
		// 12:00:11; i = 12 fills [22] = 消息12 and [23] = 12:00:22.
		String[] textThenTime = new String[24];
		for (int i = 1; i <= 12; i++) {
			textThenTime[2 * i - 2] = "消息" + i;
			textThenTime[2 * i - 1] = "2026-12-16 12:00:" + (10 + i);
		}
		GroupChatRecord history = historyAfterAMemberSends(room, textThenTime);
		ListView list = (ListView) history.findViewById(R.id.mListView);
		// The first page holds 10 of the 12 messages.
		assertTrue(AppDriver.waitFor(() -> list.getAdapter().getCount() == 10, 5000));
		assertTrue(list.getChildCount() >= 3); // the window shows the page's rows above its buttons
		AppDriver.touch(history.findViewById(R.id.nextPageButton)); // below a full page of rows
		// The next page holds the remaining 12 - 10 = 2.
		assertTrue(AppDriver.waitFor(() -> list.getAdapter().getCount() == 2, 5000));

		// The refresh button asks for confirmation first; clicking OK in the dialog deletes the
		// whole history.
		AppDriver.touch(history.findViewById(R.id.refreshButton));
		withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), history.getString(R.string.OK)).performClick();
		assertTrue(AppDriver.waitFor(() -> list.getAdapter().getCount() == 0, 5000));
		AppDriver.settle(500); // the app's threads share one database connection: let them finish
		// Page 0 of the stored group chat must then be empty as well, not only the list on screen.
		assertTrue(ChatDao.getGroupChatPage(room.name, 0).isEmpty());
	}

	@Test
	public void twoMessagesTwelveHoursApartInTheHistoryEachShowTheirTime() throws Exception {
		RoomActions.Room room = servers.backend.rooms.addRoom("1700000000001", other, "周末徒步群");
		// The two messages are sent 12 hours apart, at 09:30 and 21:30.
		GroupChatRecord history = historyAfterAMemberSends(room, "早上好", "2026-12-16 09:30:00", "晚上好", "2026-12-16 21:30:00");
		ListView list = (ListView) history.findViewById(R.id.mListView);
		assertTrue(AppDriver.waitFor(() -> list.getAdapter().getCount() == 2, 5000));
		// Both rows must show their time, not only the first row.
		assertEquals(View.VISIBLE, AppDriver.row(list, 0).findViewById(R.id.time).getVisibility());
		assertEquals(View.VISIBLE, AppDriver.row(list, 1).findViewById(R.id.time).getVisibility());
	}

	/** A member (小王) sends each text at its time to the room I am in; then I open its chat history. */
	private GroupChatRecord historyAfterAMemberSends(RoomActions.Room room, String... textThenTime) throws Exception {
		// Adds me to the room before logging in, so the app's connection receives the member's
		// messages.
		room.members.add(me);
		GroupListActivity groups = openMyGroups();
		ChatPeer member = new ChatPeer(servers.chat, other.userNo(), "654321");
		try {
			MultiUserChat muc = new MultiUserChat(member.connection, room.name + "@" + servers.chat.mucDomain());
			muc.join(other.userNo());
			// The app's pending work must finish before the first message is sent.
			assertTrue(AppDriver.drained(TApplication.threadPool, 5000));
			for (int i = 0; i < textThenTime.length; i += 2) {
				ChatPeer.sendToRoom(muc, "周末徒步群", "小王", textThenTime[i], textThenTime[i + 1]);
				AppDriver.settle(250); // the app stores one message at a time
			}
			// An extra pause after the last message before the peer disconnects.
			AppDriver.settle(500);
		} finally {
			member.close();
		}
		// The history is opened only after the member's connection has closed.
		GroupInfoActivity info = openGroupInfo(groups);
		info.findViewById(R.id.relative_chat_history).performClick();
		return (GroupChatRecord) AppDriver.next(3000);
	}

	@Test
	public void aGroupsMembersStayItsOwnAfterAnotherGroupsInfoOpensAboveIt() throws Exception {
		RoomActions.Room room = servers.backend.rooms.addRoom("1700000000001", other, "周末徒步群");
		RoomActions.Room shared = servers.backend.rooms.addRoom("1700000000002", other, "登山群");
		me.set("c_user_nick", "老李");
		room.members.add(me);
		ChatPeer friend = new ChatPeer(servers.chat, other.userNo(), "654321");
		try {
			// The card is sent with subject 25, the subject the share test expects on group cards,
			// and JSON naming the shared room.
			friend.send(me.userNo(), "25", "{\"group_id\":\"" + shared.name + "\",\"room_id\":\"" + shared.roomId
					+ "\",\"group_Name\":\"登山群\",\"group_Portrait\":\"\",\"group_type\":\"0\"}", "小王");
		} finally {
			friend.close();
		}
		GroupInfoActivity info = openGroupInfo(openMyGroups());
		// through a member's profile to his chat, where the card he sent opens a second group info screen
		AppDriver.tap(info.findViewById(R.id.linear_member));
		Activity members = AppDriver.next(3000);
		ListView list = (ListView) members.findViewById(R.id.group_listview);
		list.performItemClick(null, rowOf(list, "小王"), 0);
		Activity profile = AppDriver.next(3000);
		// A height above 0 means the button has been laid out, so the tap lands on it.
		assertTrue(AppDriver.waitFor(() -> profile.findViewById(R.id.member_send_message_btn).getHeight() > 0, 5000));
		AppDriver.tap(profile.findViewById(R.id.member_send_message_btn));
		Activity chat = AppDriver.next(3000);
		ListView messages = (ListView) ((PullToRefreshListView) chat.findViewById(R.id.message_listview)).getContentView();
		assertTrue(AppDriver.waitFor(() -> ImTestServers.listShows(messages, "登山群"), 5000));
		AppDriver.touch(withText(messages, "登山群"));
		Activity sharedInfo = AppDriver.next(3000);
		assertEquals(GroupInfoActivity.class, sharedInfo.getClass());
		assertTrue(AppDriver.waitFor(() -> "登山群".equals(((TextView) sharedInfo.findViewById(R.id.group_txt_name)).getText().toString()), 5000));
		// Finishing the four screens opened above brings the first info screen back on top.
		for (Activity above : new Activity[] { sharedInfo, chat, profile, members }) {
			above.finish();
		}

		AppDriver.tap(info.findViewById(R.id.linear_member));
		ListView again = (ListView) AppDriver.next(3000).findViewById(R.id.group_listview);
		// 老李 (me) is a member of room only, so seeing him shows the first info screen still holds
		// its own group's members.
		assertTrue(ImTestServers.listShows(again, "老李"));
	}

	/** The send state of the room's last saved row. */
	private static String lastSavedSendStatus(String roomName) {
		// A helper of its own: AppHelper.openDatabase would close the one the app's send task uses.
		DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication(), TApplication.dataManager.getUserNo(), 6);
		// Reads the newest row for the room: ordered by id descending and limited to one row.
		Cursor cursor = db.query("tb_chat_group", new String[] { "send_status" },
				"chat_group_id = ? ", new String[] { roomName }, null, null, "id desc", "1");
		// Null when the room has no saved rows.
		String status = cursor.moveToNext() ? cursor.getString(0) : null;
		db.close();
		return status;
	}

	/** Opens the group info's title menu and picks the item. */
	private static void chooseFromGroupMenu(GroupInfoActivity info, String item) {
		// The info screen's title image button opens a popup menu, read from the application's
		// latest popup window.
		tapTitleImage(info, R.id.view_title);
		ListView menu = (ListView) Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
				.getContentView().findViewById(R.id.view_popuwindow_listview);
		// rowOf gives -1 when the menu has no such item.
		int row = rowOf(menu, item);
		menu.performItemClick(null, row, row);
	}

	@Test
	public void aMemberLeavesTheGroupAndItLeavesHisList() {
		RoomActions.Room room = servers.backend.rooms.addRoom("1700000000001", other, "周末徒步群");
		room.members.add(me);
		// Points the chat admin URL at the test backend so the leave request reaches it.
		TApplication.chatAdminUrl = "http://127.0.0.1:" + servers.backend.port();
		GroupListActivity groups = openMyGroups();
		GroupInfoActivity info = openGroupInfo(groups);
		// The leave item is used only after groupData reports group tag "1".
		assertTrue(AppDriver.waitFor(() -> "1".equals(info.groupData.getGroupTag()), 5000));
		chooseFromGroupMenu(info, "退出该群");
		assertTrue(AppDriver.waitFor(info::isFinishing, 8000));
		// the screen closes while the leave is still on its way to the backend
		assertTrue(AppDriver.waitFor(() -> !room.members.contains(me), 10000));
		assertTrue(room.members.contains(other));
		ListView list = (ListView) groups.findViewById(R.id.activity_group_list);
		// The my-groups list must empty once the room is gone from it.
		assertTrue(AppDriver.waitFor(() -> list.getAdapter().getCount() == 0, 8000));
	}

	@Test
	public void theOwnerDissolvesTheGroupAndItsMembersAreTold() throws Exception {
		RoomActions.Room room = servers.backend.rooms.addRoom("1700000000001", me, "周末徒步群");
		room.members.add(other);
		GroupInfoActivity info = openGroupInfo(openMyGroups());
		ChatPeer member = new ChatPeer(servers.chat, other.userNo(), "654321");
		try {
			assertTrue(AppDriver.waitFor(() -> "1".equals(info.groupData.getOwner()), 5000));
			chooseFromGroupMenu(info, "解散该群");
			// The dissolve item asks for confirmation; OK goes ahead.
			withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), info.getString(R.string.OK)).performClick();
			Message told = member.next();
			assertNotNull(told);
			// Members are told with subject 13 and the room's name as body.
			assertEquals("13", told.getSubject());
			assertEquals(room.name, told.getBody());
			assertTrue(AppDriver.waitFor(info::isFinishing, 5000));
			// The backend no longer knows the room by its name.
			assertEquals(null, servers.backend.rooms.room(room.name));
		} finally {
			member.close();
		}
	}

	@Test
	public void theOwnerGivesTheGroupANewPortraitAndNewLabels() throws Exception {
		RoomActions.Room room = servers.backend.rooms.addRoom("1700000000001", me, "周末徒步群");
		GroupInfoActivity info = openGroupInfo(openMyGroups());
		assertTrue(AppDriver.waitFor(() -> "1".equals(info.groupData.getOwner()), 5000));
		info.findViewById(R.id.relative_group_manage).performClick();
		GroupAdminActivity admin = (GroupAdminActivity) AppDriver.next(3000);

		admin.findViewById(R.id.portrait_layout).performClick();
		ListView menu = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list);
		// Menu item 1 starts the same pick-then-crop flow as album selection on the create screen.
		menu.performItemClick(null, 1, 1);
		Intent pick = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		Shadows.shadowOf(admin).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
		Intent crop = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		File cropped = new File(TApplication.tempImagePath);
		cropped.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(cropped)) {
			Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		Shadows.shadowOf(admin).receiveResult(crop, Activity.RESULT_OK, null);
		assertTrue(AppDriver.waitFor(() -> !room.portrait.isEmpty(), 5000));
		// The portrait kept by the backend must equal the admin screen's tempName.
		assertEquals(admin.tempName, room.portrait);

		admin.findViewById(R.id.label_layout).performClick();
		UpdateGroupLabelActivity labels = (UpdateGroupLabelActivity) AppDriver.next(3000);
		View tabs = labels.findViewById(R.id.tabHostLabel);
		assertTrue(AppDriver.waitFor(() -> withText(tabs, "登山") != null, 5000));
		// Picking 登山 and saving replaces the labels, so the room then holds exactly that one
		// label.
		withText(tabs, "登山").performClick();
		withText(labels.findViewById(R.id.title), labels.getString(R.string.btn_save)).performClick();
		assertTrue(AppDriver.waitFor(labels::isFinishing, 5000));
		AppDriver.returnResult(labels, admin);
		assertEquals("登山", ((TextView) admin.findViewById(R.id.label_text)).getText().toString());
		assertEquals(java.util.Arrays.asList("登山"), room.labels);
		admin.findViewById(R.id.shutup_layout).performClick();
		// The mute entry must open GroupShutupActivity.
		assertEquals(GroupShutupActivity.class, AppDriver.next(3000).getClass());
	}

	@Test
	public void aPortraitThatFailsToUploadClosesItsLoadingDialog() throws Exception {
		servers.backend.rooms.addRoom("1700000000001", me, "周末徒步群");
		GroupInfoActivity info = openGroupInfo(openMyGroups());
		assertTrue(AppDriver.waitFor(() -> "1".equals(info.groupData.getOwner()), 5000));
		AppDriver.tap(info.findViewById(R.id.relative_group_manage));
		GroupAdminActivity admin = (GroupAdminActivity) AppDriver.next(3000);
		AppDriver.tap(admin.findViewById(R.id.portrait_layout));
		ListView menu = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list);
		menu.performItemClick(null, 1, 1);
		Intent pick = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		Shadows.shadowOf(admin).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
		Intent crop = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		// Points the base URL at port 1 on the loopback address just before the crop answer, so
		// the upload cannot reach the test backend.
		TApplication.baseUrl = "http://127.0.0.1:1/frog/";
		Shadows.shadowOf(admin).receiveResult(crop, Activity.RESULT_OK, null);
		assertTrue(AppDriver.waitFor(() -> ShadowToast.showedToast(admin.getString(R.string.no_net)), 5000));
		// The failed upload must show the no_net toast and leave its loading dialog closed, not
		// showing.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void aGroupSharedToAFriendReachesHimAsAGroupCard() throws Exception {
		RoomActions.Room room = servers.backend.rooms.addRoom("1700000000001", me, "周末徒步群");
		Message card = shareMyGroupToXiaoWang();
		assertEquals("25", card.getSubject());
		// The card body must carry the room's name as group_id and the display name as group_Name.
		assertTrue(card.getBody().contains("\"group_id\":\"" + room.name + "\""));
		assertTrue(card.getBody().contains("\"group_Name\":\"周末徒步群\""));
		// the group's chat, which the share went out from, still talks to the group
		assertEquals("1700000000001", TApplication.imManager.getChatId());
	}

	@Test
	public void aGroupWhoseNameHasQuotesReachesAFriendWithItWhole() throws Exception {
		servers.backend.rooms.addRoom("1700000000001", me, "\"周末\"徒步群");
		// Parsing the body as JSON and reading back the name quotes and all shows the quotes were
		// escaped, not left to break the card.
		assertEquals("\"周末\"徒步群", new org.json.JSONObject(shareMyGroupToXiaoWang().getBody()).getString("group_Name"));
	}

	/** Shares my one group from its info screen to 小王 through the frog entry; returns the card he gets. */
	private Message shareMyGroupToXiaoWang() throws Exception {
		GroupInfoActivity info = openGroupInfo(openMyGroups());
		ChatPeer friend = new ChatPeer(servers.chat, other.userNo(), "654321");
		try {
			assertTrue(AppDriver.waitFor(() -> "1".equals(info.groupData.getOwner()), 5000));
			info.findViewById(R.id.relative_group_share).performClick();
			GridView share = (GridView) ShadowDialog.getLatestDialog().findViewById(R.id.shareGridView);
			// Clicks the entry whose text is share_frog; when none matches nothing is clicked and
			// the picker never opens.
			for (int i = 0; i < share.getAdapter().getCount(); i++) {
				if (ImTestServers.shows(share.getAdapter().getView(i, null, share), info.getString(R.string.share_frog))) {
					share.performItemClick(share.getAdapter().getView(i, null, share), i, i);
				}
			}
			SelectContactsActivity pick = (SelectContactsActivity) AppDriver.next(3000);
			ListView friends = (ListView) pick.findViewById(R.id.listView1);
			assertTrue(AppDriver.waitFor(() -> rowOf(friends, "小王") >= 0, 5000));
			// Picks 小王 and confirms; the result goes back to the info screen, which sends the card
			// that his connection then reads.
			friends.performItemClick(null, rowOf(friends, "小王"), 0);
			withText(pick.findViewById(R.id.title_bar), pick.getString(R.string.ch_confirm)).performClick();
			AppDriver.returnResult(pick, info);

			Message card = friend.next();
			assertNotNull(card);
			return card;
		} finally {
			friend.close();
		}
	}
}
