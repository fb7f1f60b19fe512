/*
 * Checks the association features that go through the chat server. ImTestServers provides both the
 * backend and the chat server, and a ChatPeer logs in as the other person to join the
 * association's room or to receive direct messages. @Before seeds the manager 老王, me 小李 and one
 * association that 老王 manages; each test adds memberships or friendships as it needs.
 * openMyAssociation logs in and goes through tab four's list to the single association, and
 * tapTitle opens the settings from the room chat's title; AssociationDetailsActivityTest reuses
 * the former. Requests from the manager's or the applicant's app are dispatched straight to the
 * backend as a Request built from an action map.
 */
package com.quavalia.frog.associtation.activity;

import static com.quavalia.frog.associtation.activity.AssociationActivityTest.count;
import static com.quavalia.frog.associtation.activity.AssociationActivityTest.list;
import static com.quavalia.frog.associtation.activity.AssociationActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.quavalia.frog.R;
import com.quavalia.frog.im.ChatPeer;
import com.quavalia.frog.im.ImTestServers;
import com.quavalia.frog.im.activity.GroupChatActivity;
import com.quavalia.frog.im.activity.SelectContactsActivity;
import com.quavalia.frog.system.interf.TApplication;

import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

import stubs.backend.AssociationActions;
import stubs.backend.Request;
import stubs.backend.User;
import stubs.start.AppDriver;

/** Associations through the chat server: the association's group chat, invitations, notices. */
@RunWith(RobolectricTestRunner.class)
public class AssociationChatTest {

	private final ImTestServers servers = new ImTestServers();
	private User manager;
	private User me;
	private AssociationActions.Association club;

	@Before
	public void anAssociation() {
		manager = servers.backend.addUser("13900139000", "654321").setNick("老王");
		me = servers.backend.addUser("13800138000", "123456").setNick("小李");
		club = servers.backend.associations.add("西湖徒步协会", "每周末西湖边走一圈", "330100", manager);
	}

	@After
	public void stop() {
		servers.stop();
	}

	/** Logs in, then from tab four's "my associations" opens the first one's info screen. */
	private AssociationInfoActivity openMyAssociation(String account, String password) {
		return openMyAssociation(servers, account, password);
	}

	static AssociationInfoActivity openMyAssociation(ImTestServers servers, String account, String password) {
		// login returns the main screen, whose association entry opens "my associations".
		servers.login(account, password).findViewById(R.id.layout_association).performClick();
		ListView mine = list(AppDriver.next(3000), R.id.association_pulllist);
		// Exactly one row is expected, so the account must be a member or the manager of this
		// association only.
		assertTrue(AppDriver.waitFor(() -> count(mine) == 1, 5000));
		mine.performItemClick(mine.getAdapter().getView(0, null, mine), 0, 0);
		AssociationInfoActivity info = (AssociationInfoActivity) AppDriver.next(3000);
		TextView join = (TextView) info.findViewById(R.id.association_button_join);
		// Waits until the join button reads 进入协会 and checks that it has been laid out with a
		// height.
		assertTrue(AppDriver.waitFor(() -> "进入协会".equals(join.getText().toString()), 5000));
		assertTrue(join.getHeight() > 0);
		return info;
	}

	@Test
	public void aMemberChatsInTheAssociationsRoomWhoseTitleOpensItsSettings() throws Exception {
		club.members.add(me);
		ChatPeer other = new ChatPeer(servers.chat, manager.userNo(), "654321");
		try {
			MultiUserChat room = new MultiUserChat(other.connection, club.room() + "@" + servers.chat.mucDomain());
			room.join(manager.userNo());
			AssociationInfoActivity info = openMyAssociation("13800138000", "123456");
			// the chat service enters the rooms of my groups, the association's among them
			assertTrue(AppDriver.waitFor(() -> room.getOccupantsCount() == 2, 5000));
			info.findViewById(R.id.association_button_join).performClick();
			GroupChatActivity chat = (GroupChatActivity) AppDriver.next(3000);
			ListView messages = list(chat, R.id.message_listview);

			// Waits for the app's thread pool to empty so that the chat screen's background work
			// is done before the room message is sent.
			assertTrue(AppDriver.drained(TApplication.threadPool, 5000));
			ChatPeer.sendToRoom(room, club.name, "老王", "周六断桥集合", "2026-12-16 12:00:00");
			assertTrue(AppDriver.waitFor(() -> ImTestServers.listShows(messages, "周六断桥集合"), 8000));
			((TextView) chat.findViewById(R.id.input_et)).setText("收到");
			chat.findViewById(R.id.send_btn).performClick();
			Message reply = ChatPeer.nextInRoom(room, m -> "收到".equals(m.getBody()));
			assertNotNull(reply);
			// The reply must come from the room address with my user number as the nickname, which
			// shows it was sent into the room.
			assertEquals(club.room() + "@" + servers.chat.mucDomain() + "/" + me.userNo(), reply.getFrom());

			Activity details = tapTitle(chat);
			assertEquals(AssociationDetailsActivity.class, details.getClass());
			TextView name = (TextView) details.findViewById(R.id.detail_id_text);
			assertTrue(AppDriver.waitFor(() -> club.name.equals(name.getText().toString()), 5000));
		} finally {
			// The peer's connection is closed even when an assertion fails.
			other.close();
		}
	}

	/** Taps the room chat's title button; returns the screen it opens (the room's settings). */
	private static Activity tapTitle(Activity chat) {
		ViewGroup title = (ViewGroup) chat.findViewById(R.id.title_view);
		for (int i = 0; i < title.getChildCount(); i++) {
			if (title.getChildAt(i) instanceof ImageButton) {
				title.getChildAt(i).performClick();
			}
		}
		return AppDriver.next(3000);
	}

	@Test
	public void aMemberSendsTheAssociationToAFriendFromItsSettings() throws Exception {
		Message card = sendTheAssociationToXiaoZhang();
		assertEquals("25", card.getSubject());
		// The card's body is JSON, and the check looks for group_Name holding the association's
		// name.
		assertTrue(card.getBody().contains("\"group_Name\":\"西湖徒步协会\""));
	}

	@Test
	public void anAssociationWhoseNameHasQuotesReachesAFriendWithItWhole() throws Exception {
		// Quotes in the name must survive the trip: parsing the card's body with JSONObject has to
		// give back the exact name.
		club.name = "\"西湖\"徒步协会";
		assertEquals(club.name, new org.json.JSONObject(sendTheAssociationToXiaoZhang().getBody()).getString("group_Name"));
	}

	/** As a member, sends the association from its settings to my friend 小张; returns the card he gets. */
	private Message sendTheAssociationToXiaoZhang() throws Exception {
		club.members.add(me);
		// 小张 is made my friend so that the contact picker can offer him, and his own chat client
		// receives the card.
		User pal = servers.backend.addUser("13700137000", "111111").setNick("小张");
		servers.backend.makeFriends(me, pal);
		ChatPeer friend = new ChatPeer(servers.chat, pal.userNo(), "111111");
		try {
			openMyAssociation("13800138000", "123456").findViewById(R.id.association_button_join).performClick();
			// The join button opens the room chat, whose title leads to the settings; they are
			// ready once they show the association's name.
			Activity details = tapTitle(AppDriver.next(3000));
			assertTrue(AppDriver.waitFor(() -> club.name.equals(((TextView) details.findViewById(R.id.detail_id_text)).getText().toString()), 5000));
			// The share divider opens a dialog whose grid lists the places to send the
			// association.
			details.findViewById(R.id.association_share_divider).performClick();
			// the settings' own "send to a friend" entry, the dialog's first
			GridView items = (GridView) ShadowDialog.getLatestDialog().findViewById(R.id.shareGridView);
			items.performItemClick(items.getAdapter().getView(0, null, items), 0, 0);
			ImTestServers.pickOnlyFriend((SelectContactsActivity) AppDriver.next(3000), details, "小张");

			// friend.next() returns the next direct message 小张 receives, which must not be null.
			Message card = friend.next();
			assertNotNull(card);
			return card;
		} finally {
			friend.close();
		}
	}

	@Test
	public void anInviteeWhoAcceptsGetsTheAssociationsSettingsFromItsRoomTitle() throws Exception {
		ChatPeer other = new ChatPeer(servers.chat, manager.userNo(), "654321");
		try {
			MultiUserChat room = new MultiUserChat(other.connection, club.room() + "@" + servers.chat.mucDomain());
			room.join(manager.userNo());
			servers.login("13800138000", "123456").findViewById(R.id.layout_association).performClick();
			AssociationActivity mine = (AssociationActivity) AppDriver.next(3000);
			// the manager's app invites me
			Map<String, String> invite = new HashMap<String, String>();
			invite.put("action", "associationAction.invitationForAddAss");
			invite.put("n_association_id", String.valueOf(club.id));
			invite.put("n_user_id", String.valueOf(manager.id()));
			invite.put("c_user_no", me.userNo());
			// The map holds the same action and fields as the invitation request, with an empty
			// map of uploaded files.
			servers.backend.dispatch(new Request(invite, new HashMap<String, Request.UploadedFile>()));
			TextView unread = (TextView) mine.findViewById(R.id.detail_notify_unread_text);
			// The unread count on my associations screen reaches 1 once the invitation's push
			// arrives.
			assertTrue(AppDriver.waitFor(() -> "1".equals(unread.getText().toString()), 8000));
			mine.findViewById(R.id.detail_notify_layout).performClick();
			ListView notices = list(AppDriver.next(3000), R.id.im_chat_list);
			assertTrue(AppDriver.waitFor(() -> count(notices) == 1, 3000));
			// Tapping the notice's action button accepts it, and the row then reads 已同意.
			AppDriver.tap(AppDriver.row(notices, 0).findViewById(R.id.actionButton));
			assertTrue(AppDriver.waitFor(() -> row(notices, 0).contains("已同意"), 5000));
			// my chat service enters the association's room
			assertTrue(AppDriver.waitFor(() -> room.getOccupantsCount() == 2, 8000));

			ListView clubs = list(mine, R.id.association_pulllist);
			// After accepting, my list shows the association, and its room title leads to the
			// settings as it does for any member.
			assertTrue(AppDriver.waitFor(() -> count(clubs) == 1, 5000));
			clubs.performItemClick(clubs.getAdapter().getView(0, null, clubs), 0, 0);
			Activity info = AppDriver.next(3000);
			TextView join = (TextView) info.findViewById(R.id.association_button_join);
			assertTrue(AppDriver.waitFor(() -> "进入协会".equals(join.getText().toString()), 5000));
			join.performClick();
			assertEquals(AssociationDetailsActivity.class, tapTitle(AppDriver.next(3000)).getClass());
		} finally {
			other.close();
		}
	}

	@Test
	public void theManagerInvitesAFriendPickedFromHisContacts() throws Exception {
		servers.backend.makeFriends(manager, me);
		ChatPeer friend = new ChatPeer(servers.chat, me.userNo(), "123456");
		try {
			AssociationInfoActivity info = openMyAssociation("13900139000", "654321");
			info.findViewById(R.id.association_member_invite).performClick();
			ImTestServers.pickOnlyFriend((SelectContactsActivity) AppDriver.next(3000), info, "小李");

			Message invitation = friend.next();
			assertNotNull(invitation);
			assertEquals("313", invitation.getSubject());
			assertTrue(invitation.getBody().contains("\"n_association_name\":\"西湖徒步协会\""));
			// Besides the invitation with subject "313" and the association's name in its body,
			// the backend records one apply for me with type 1.
			assertEquals(me, servers.backend.associations.applies().get(0).user);
			assertEquals(1, servers.backend.associations.applies().get(0).type);
		} finally {
			friend.close();
		}
	}

	@Test
	public void aJoinRequestReachesTheManagersAppWhoApprovesIt() {
		Activity main = servers.login("13900139000", "654321");
		Map<String, String> apply = new HashMap<String, String>();
		apply.put("action", "associationAction.applyforAddAss");
		apply.put("n_association_id", String.valueOf(club.id));
		apply.put("n_user_id", String.valueOf(me.id()));
		apply.put("c_status", "0");
		// The join request is dispatched as my app would send it, with c_status "0", while the
		// manager is the one logged in.
		servers.backend.dispatch(new Request(apply, new HashMap<String, Request.UploadedFile>()));
		main.findViewById(R.id.layout_association).performClick();
		AssociationActivity mine = (AssociationActivity) AppDriver.next(3000);
		TextView unread = (TextView) mine.findViewById(R.id.detail_notify_unread_text);
		// the chat server's push, kept by the app's chat service, shows as an unread notice
		assertTrue(AppDriver.waitFor(() -> "1".equals(unread.getText().toString()), 8000));
		mine.findViewById(R.id.detail_notify_layout).performClick();
		Activity notify = AppDriver.next(3000);
		assertEquals(AssociationNotifyActivity.class, notify.getClass());
		ListView notices = list(notify, R.id.im_chat_list);
		assertTrue(AppDriver.waitFor(() -> count(notices) == 1, 3000));
		// The notice names both the applicant and the association.
		assertTrue(row(notices, 0).contains("小李"));
		assertTrue(row(notices, 0).contains("西湖徒步协会"));

		AppDriver.tap(AppDriver.row(notices, 0).findViewById(R.id.actionButton));
		assertTrue(AppDriver.waitFor(() -> row(notices, 0).contains("已同意"), 5000));
		// Approving adds me both to the association's members and to the members of its chat room
		// on the backend.
		assertTrue(club.members.contains(me));
		assertTrue(servers.backend.rooms.room(club.room()).members.contains(me));
	}
}
