/*
 * Tests that association notifications reach the app through its chat path and can be acted on.
 * Each test has the backend create an invitation while the user is offline, logs in through
 * ImTestServers, and waits for the broadcast that the pushed notice has been stored. It then opens
 * My Associations and, from there, the notifications screen. One test agrees to the invitation and
 * checks membership, the backend's agree request, the reloaded association list and the broadcast
 * that joins the room. The other checks that the local notice table is emptied only after the
 * clear item is chosen. loggedInWithNotice has to run before openNotifications, because it sets
 * mine.
 */
package com.quavalia.frog.associtation.activity;

import static com.quavalia.frog.associtation.activity.AssociationActivityTest.count;
import static com.quavalia.frog.associtation.activity.AssociationActivityTest.list;
import static com.quavalia.frog.associtation.activity.AssociationActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.quavalia.frog.R;
import com.quavalia.frog.associtation.dao.AssociationNoticeDao;
import com.quavalia.frog.im.ImTestServers;
import com.quavalia.frog.system.interf.TApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

import stubs.backend.AssociationActions;
import stubs.backend.BackendServer;
import stubs.backend.Request;
import stubs.backend.User;
import stubs.start.AppDriver;

/** The association notifications: agreeing to a request or an invitation, and clearing them. */
@RunWith(RobolectricTestRunner.class)
public class AssociationNotifyActivityTest {

	/**
	 * The servers bundle holds the stub backend and the chat server; they are created for each
	 * test instance and stopped after each test.
	 */
	private final ImTestServers servers = new ImTestServers();
	private final BackendServer backend = servers.backend;
	private User manager;
	private User me;
	private AssociationActions.Association club;
	private AssociationActivity mine;

	@Before
	public void anAssociation() {
		manager = backend.addUser("13900139000", "123456").setNick("老王");
		me = backend.addUser("13800138000", "123456").setNick("小李");
		club = backend.associations.add("西湖徒步协会", "每周末西湖边走一圈", "330100", manager);
	}

	@After
	public void stopServers() {
		servers.stop();
	}

	/**
	 * Logs in as the user, whose app then gets the notice that the backend pushed through the chat
	 * server while he was offline; opens his associations.
	 */
	private void loggedInWithNotice(User user) {
		Activity main = servers.login(user.account(), "123456");
		// The service tells the screens once the notice is kept.
		assertTrue(AppDriver.waitFor(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()
				.stream().anyMatch(sent -> "com.quavalia.frog.im.service.association_notify_message".equals(sent.getAction())),
				10000));
		// Sets mine, which openNotifications and the list checks read afterwards.
		main.findViewById(R.id.layout_association).performClick();
		mine = (AssociationActivity) AppDriver.next(3000);
	}

	private Activity openNotifications() {
		AppDriver.tap(mine.findViewById(R.id.detail_notify_layout));
		Activity notify = AppDriver.next(3000);
		assertEquals(AssociationNotifyActivity.class, notify.getClass());
		// One row is expected: the single invitation made before logging in.
		assertTrue(AppDriver.waitFor(() -> count(list(notify, R.id.im_chat_list)) == 1, 3000));
		return notify;
	}

	/**
	 * The params come as key/value pairs, so ("n_user_id", "7", "c_user_no", "x") adds two
	 * entries; an odd count throws on the last key.
	 */
	private String apply(String action, String... params) {
		Map<String, String> call = new HashMap<String, String>();
		call.put("action", action);
		for (int i = 0; i < params.length; i += 2) {
			call.put(params[i], params[i + 1]);
		}
		Object data = backend.dispatch(new Request(call, new HashMap<String, Request.UploadedFile>())).data();
		// Returns the apply_for_id of the backend's answer, or null when the answer has no data.
		return data == null ? null : String.valueOf(((Map<?, ?>) data).get("apply_for_id"));
	}

	private static void agree(ListView notices) {
		AppDriver.tap(AppDriver.row(notices, 0).findViewById(R.id.actionButton));
	}

	@Test
	public void acceptingAnInvitationJoinsAndStartsTheGroupChat() {
		apply("associationAction.invitationForAddAss", "n_association_id", String.valueOf(club.id),
				"n_user_id", String.valueOf(manager.id()), "c_user_no", me.userNo());
		// The invitation the backend recorded is the first apply, and its id must come back in the
		// agree request.
		String applyId = String.valueOf(backend.associations.applies().get(0).id);
		loggedInWithNotice(me);
		ListView myList = list(mine, R.id.association_pulllist);
		TextView unread = (TextView) mine.findViewById(R.id.detail_notify_unread_text);
		// The badge shows one unread notice, and the user's association list is still empty
		// because he has not joined yet.
		assertTrue(AppDriver.waitFor(() -> unread.getVisibility() == View.VISIBLE, 10000));
		assertEquals("1", unread.getText().toString());
		assertEquals(0, count(myList));
		Activity notify = openNotifications();
		// Opening the notifications hides the badge and marks the stored notices as read.
		assertEquals(View.GONE, unread.getVisibility());
		assertTrue(AppDriver.waitFor(() -> AssociationNoticeDao.countUnread() == 0, 3000));
		ListView notices = list(notify, R.id.im_chat_list);
		assertTrue(row(notices, 0).contains("西湖徒步协会"));
		assertTrue(row(notices, 0).contains("老王 邀请您加入"));
		assertTrue(row(notices, 0).contains("同意"));

		agree(notices);
		assertTrue(AppDriver.waitFor(() -> row(notices, 0).contains("已同意"), 5000));
		assertTrue(club.members.contains(me));
		assertEquals(applyId, backend.requests("associationAction.agreedForAddAss").get(0).text("apply_for_id"));
		// My associations reload, and the chat service is told to join the association's room.
		assertTrue(AppDriver.waitFor(() -> count(myList) == 1, 5000));
		assertTrue(row(myList, 0).contains("西湖徒步协会"));
		// The chat service is asked to listen to the association's room, identified by its group
		// id extra.
		assertTrue(AppDriver.waitFor(() -> startListenerFor(club.room()), 5000));
	}

	private static boolean startListenerFor(String room) {
		// Scans every broadcast sent so far, so an earlier match also counts.
		for (Intent sent : Shadows.shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
			if ("com.quavalia.frog.im.service.startlistener".equals(sent.getAction())
					&& room.equals(sent.getStringExtra("intent_groupid_key"))) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void clearingDeletesTheNoticesOnlyOnceTheUserChoosesIt() {
		apply("associationAction.invitationForAddAss", "n_association_id", String.valueOf(club.id),
				"n_user_id", String.valueOf(manager.id()), "c_user_no", me.userNo());
		loggedInWithNotice(me);
		Activity notify = openNotifications();
		// The first click only opens the menu dialog; the checks that follow show that nothing is
		// deleted yet.
		notify.findViewById(1001).performClick();
		ListView menu = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list);
		assertEquals(1, count(list(notify, R.id.im_chat_list)));
		AppDriver.settle(300);
		assertEquals(1, notices());

		menu.performItemClick(menu.getAdapter().getView(0, null, menu), 0, 0);
		// The app opens one database handle at a time: look once the clearing has had its time.
		AppDriver.settle(1000);
		assertEquals(0, notices());
		// With no notices left, the list is hidden.
		assertEquals(View.GONE, notify.findViewById(R.id.im_chat_list).getVisibility());
	}

	private static int notices() {
		// Counts the rows in the logged-in user's own notice table, straight from the database,
		// and closes the cursor before returning.
		android.database.Cursor cursor = com.quavalia.frog.system.database.AppHelper
				.openDatabase(TApplication.dataManager.getUserNo())
				.query("tb_association_notice", new String[] { "id" }, "", null, null, null, null, null);
		int rows = cursor.getCount();
		cursor.close();
		return rows;
	}
}
