package com.quavalia.frog.im.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.database.Cursor;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RadioButton;

import com.quavalia.frog.R;
import com.quavalia.frog.im.ChatPeer;
import com.quavalia.frog.im.ImTestServers;
import com.quavalia.frog.im.data.ChatDao;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.view.TitleView;
import com.quavalia.frog.system.widget.pullview.PullToRefreshListView;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.User;
import stubs.start.AppDriver;

/** A one-to-one chat's settings: no disturb, stick on top, delete the chat. */
@RunWith(RobolectricTestRunner.class)
public class ChatUserInfoActivityTest {

	private final ImTestServers servers = new ImTestServers();
	private ChatPeer friend;

	@After
	public void stop() {
		if (friend != null) {
			friend.close();
		}
		servers.stop();
	}

	private static boolean tapOn(CheckBox box) {
		if (!box.isChecked()) {
			box.setChecked(true);
		}
		return true;
	}

	private static String stick(User me) {
		Cursor row = AppHelper.openDatabase(me.userNo()).query("tb_chat_list", new String[] { "chat_stick" }, null, null,
				null, null, null, null);
		String stick = row.moveToFirst() ? row.getString(0) : null;
		row.close();
		return stick;
	}

	@Test
	public void noDisturbGoesToTheBackendStickOnTopToTheListAndDeleteEmptiesTheChat() throws Exception {
		User me = servers.backend.addUser("13800138000", "123456");
		User other = servers.backend.addUser("13900139000", "654321");
		servers.backend.makeFriends(me, other);
		Activity main = servers.login("13800138000", "123456");
		friend = new ChatPeer(servers.chat, other.userNo(), "654321");
		friend.send(me.userNo(), "1", "你好", "小王");
		((RadioButton) main.findViewById(R.id.tab_third)).setChecked(true);
		ListView list = (ListView) main.findViewById(R.id.conversation_list);
		assertTrue(AppDriver.waitFor(() -> list.getCount() == 1, 8000));
		list.performItemClick(null, 0, 0);
		Activity chat = AppDriver.next(3000);
		ListView messages = (ListView) ((PullToRefreshListView) chat.findViewById(R.id.message_listview)).getContentView();
		assertTrue(AppDriver.waitFor(() -> ImTestServers.listShows(messages, "你好"), 5000));
		((TitleView) chat.findViewById(R.id.title_view)).getChildAt(5).performClick();
		Activity settings = AppDriver.next(3000);
		assertEquals(ChatUserInfoActivity.class, settings.getClass());
		// the screen first shows the saved switches (read in the background), then the user taps
		AppDriver.settle(1500);

		// the switches show what is saved once read; a user seeing one still off taps it (again)
		CheckBox disturb = (CheckBox) settings.findViewById(R.id.cb_disturb);
		assertTrue(AppDriver.waitFor(() -> tapOn(disturb) && "1".equals(servers.backend.chatSettings.disturbStatus(me, other)), 8000));
		CheckBox sticky = (CheckBox) settings.findViewById(R.id.cb_setSticky);
		// the tap writes to the database: once the worker thread has saved the switch before (each open closes the other's)
		assertTrue(AppDriver.drained(com.quavalia.frog.system.interf.TApplication.threadPool, 5000));
		tapOn(sticky);
		// the app keeps one database handle and closes it on each open: look only once it is done
		AppDriver.settle(1000);
		assertEquals("1", stick(me));

		// the rows say what they do: clear the chat, and the friend
		assertTrue(ImTestServers.shows(settings.findViewById(R.id.name_view), "清空聊天记录"));
		assertTrue(ImTestServers.shows(settings.findViewById(R.id.member_view), "查看好友资料"));
		settings.findViewById(R.id.name_view).performClick();
		// the confirm dialog's button that carries the confirming text
		ShadowDialog.getLatestDialog().findViewById(R.id.negativeButton).performClick();
		assertTrue(AppDriver.waitFor(() -> Shadows.shadowOf(settings).getResultCode() == Activity.RESULT_OK, 5000));
		assertTrue(ChatDao.getChatList().isEmpty());
		assertTrue(ChatDao.getChatPage(other.userNo() + "@" + servers.chat.domain(), 0, 10).isEmpty());
		// back in the chat, which starts again, the deleted messages are gone
		settings.finish();
		AppDriver.returnResult(settings, chat);
		InstrumentationRegistry.getInstrumentation().callActivityOnStart(chat);
		assertTrue(AppDriver.waitFor(() -> !ImTestServers.listShows(messages, "你好"), 5000));
	}

	@Test
	public void noDisturbTheBackendHoldsStillShowsOnAfterTheContactsLoad() throws Exception {
		User me = servers.backend.addUser("13800138000", "123456");
		User other = servers.backend.addUser("13900139000", "654321");
		servers.backend.makeFriends(me, other);
		// turned on earlier: the backend holds it
		java.util.Map<String, String> params = new java.util.HashMap<String, String>();
		params.put("action", "rosterAction.updateDisturbStatus");
		params.put("c_user_no", me.userNo());
		params.put("c_friend_user_no", other.userNo());
		params.put("c_status", "1");
		assertEquals(10000, servers.backend.dispatch(new stubs.backend.Request(params, java.util.Collections.emptyMap())).status());
		Activity main = servers.login("13800138000", "123456");
		((RadioButton) main.findViewById(R.id.tab_third)).setChecked(true);
		// the contacts load keeps the friends, with their switches, on the phone
		GroupsTest.withText(main.findViewById(R.id.title_view), main.getString(R.string.contact_add)).performClick();
		ContactsActivity contacts = (ContactsActivity) AppDriver.next(3000);
		assertTrue(AppDriver.waitFor(() -> contacts.allContacts.stream().anyMatch(contact -> other.userNo().equals(contact.getUserNo())), 5000));
		assertTrue(AppDriver.drained(com.quavalia.frog.system.interf.TApplication.threadPool, 5000));
		contacts.finish();
		friend = new ChatPeer(servers.chat, other.userNo(), "654321");
		friend.send(me.userNo(), "1", "你好", "小王");
		ListView list = (ListView) main.findViewById(R.id.conversation_list);
		assertTrue(AppDriver.waitFor(() -> list.getCount() == 1, 8000));
		list.performItemClick(null, 0, 0);
		Activity chat = AppDriver.next(3000);
		((TitleView) chat.findViewById(R.id.title_view)).getChildAt(5).performClick();
		Activity settings = AppDriver.next(3000);
		CheckBox disturb = (CheckBox) settings.findViewById(R.id.cb_disturb);
		assertTrue(AppDriver.waitFor(disturb::isChecked, 5000));
	}
}
