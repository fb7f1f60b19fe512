package com.quavalia.frog.activities.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.quavalia.frog.R;
import com.quavalia.frog.system.interf.TApplication;
import com.quavalia.frog.system.widget.pullview.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.User;
import stubs.start.AppDriver;

/** Tab 1's live rooms and an activity's live chat. */
@RunWith(RobolectricTestRunner.class)
public class LiveChatTest extends ActivitiesTestBase {

	/** Tab 1's second page, its rooms loaded; returns the list. */
	ListView openLiveRooms(int rooms) {
		android.provider.Settings.Secure.putString(main.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "a1b2c3d4");
		((RadioButton) main.findViewById(R.id.tab_group_radio2)).setChecked(true);
		ListView list = (ListView) ((PullToRefreshListView) main.findViewById(R.id.activities_list)).getContentView();
		assertTrue(AppDriver.waitFor(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == rooms, 5000));
		return list;
	}

	@Test
	public void aGuestSeesTheLiveRoomsAndTurnsARoomsLiveOn() {
		ListView list = openLiveRooms(1);
		assertTrue(TApplication.dataManager.isAnonLogin());
		User guest = backend.user(TApplication.dataManager.getUserNo());
		View row = AppDriver.row(list, list.getHeaderViewsCount());
		assertEquals("西湖徒步", ((TextView) row.findViewById(R.id.activity_item_name)).getText().toString());
		CheckBox live = (CheckBox) row.findViewById(R.id.activity_item_checkbox);
		assertTrue(!live.isChecked());
		assertEquals("直播", live.getText().toString());
		AppDriver.touch(live);
		assertTrue(AppDriver.waitFor(() -> "1".equals(backend.live.receiveStatus(walk, guest)), 5000));
		// the backend holds the switch before its reply reaches the row: wait for the row to show it
		assertTrue(AppDriver.waitFor(() -> ((CheckBox) list.getAdapter().getView(list.getHeaderViewsCount(), row, list)
				.findViewById(R.id.activity_item_checkbox)).isChecked(), 5000));
	}

	/** Opens the row's room from the list by a touch, once the room's first load of saved messages has landed. */
	static ActivitiesLiveChatActivity openRoom(ListView list) {
		AppDriver.touch(AppDriver.row(list, list.getHeaderViewsCount()).findViewById(R.id.activity_item_name));
		ActivitiesLiveChatActivity room = (ActivitiesLiveChatActivity) AppDriver.next(3000);
		// The load runs on the app's worker thread and clears the list when it lands.
		assertTrue(AppDriver.drained(TApplication.threadPool, 5000));
		return room;
	}

	/** Types the text in the room and taps send. */
	static void send(ActivitiesLiveChatActivity room, String text) {
		((EditText) room.findViewById(R.id.editInput)).setText(text);
		room.findViewById(R.id.buttonSend).performClick();
	}

	@Test
	public void aMembersRoomsShowHisSwitchAndHisSignUpAndHeSendsInARoom() {
		stubs.backend.Activity ride = backend.addActivity("钱塘骑行", "杭州市");
		ride.addParticipant(me);
		// I turned the walk's live on earlier
		call("action", "activityAction.openActivityLive", "c_user_no", me.userNo(), "n_activity_id", String.valueOf(walk.id()), "c_status", "1");
		me.setNick("阿三");
		logInFromTabFour();
		ListView list = openLiveRooms(2);
		int first = list.getHeaderViewsCount();
		View row = list.getAdapter().getView(first, null, list);
		assertEquals("西湖徒步", ((TextView) row.findViewById(R.id.activity_item_name)).getText().toString());
		assertTrue(((CheckBox) row.findViewById(R.id.activity_item_checkbox)).isChecked());
		// the ride I signed up for opens its on-site page, whose chat shows my row with my nickname
		AppDriver.touch(AppDriver.row(list, first + 1).findViewById(R.id.activity_item_name));
		MyActivitiesInfoActivity onSite = (MyActivitiesInfoActivity) AppDriver.next(3000);
		AppDriver.touch(onSite.findViewById(R.id.secondTab));
		((EditText) onSite.findViewById(R.id.et_activities_input)).setText("我到了");
		AppDriver.touch(onSite.findViewById(R.id.btn_activities_send));
		ListView chat = (ListView) ((PullToRefreshListView) onSite.findViewById(R.id.tm_activities_chat_listview)).getContentView();
		assertTrue(AppDriver.waitFor(() -> com.quavalia.frog.im.ImTestServers.listShows(chat, "我到了"), 5000));
		assertEquals("阿三", ((TextView) AppDriver.row(chat, chat.getHeaderViewsCount()).findViewById(R.id.content_tv)).getText().toString());
		onSite.finish();

		send(openRoom(list), "大家好");
		assertTrue(AppDriver.waitFor(() -> backend.live.messages(walk).size() == 1, 5000));
		assertEquals("大家好", backend.live.messages(walk).get(0).get("c_content"));
	}

	@Test
	public void aRoomOpenedAgainShowsTheMessagesSentThere() {
		logInFromTabFour();
		ListView list = openLiveRooms(1);
		ActivitiesLiveChatActivity room = openRoom(list);
		send(room, "大家好");
		// the backend took it: the room keeps it on the phone and tells the app's other screens
		assertTrue(AppDriver.waitFor(() -> org.robolectric.Shadows.shadowOf(main.getApplication()).getBroadcastIntents().stream()
				.anyMatch(sent -> "com.quavalia.frog.im.service.Imservice.recevie_live_message".equals(sent.getAction())), 5000));
		room.finish();

		ListView messages = (ListView) openRoom(list).pullListView.getContentView();
		assertTrue(AppDriver.waitFor(() -> com.quavalia.frog.im.ImTestServers.listShows(messages, "大家好"), 5000));
	}

	@Test
	public void aPullDownInARoomAddsEachOlderMessageOnce() {
		logInFromTabFour();
		ListView list = openLiveRooms(1);
		ActivitiesLiveChatActivity room = openRoom(list);
		for (int i = 1; i <= 21; i++) {
			send(room, "第" + i + "条");
			int sent = i;
			assertTrue(AppDriver.waitFor(() -> backend.live.messages(walk).size() == sent, 5000));
		}
		// the app saves a message once the backend's reply reaches it, with the broadcast
		assertTrue(AppDriver.waitFor(() -> org.robolectric.Shadows.shadowOf(room.getApplication()).getBroadcastIntents().stream()
				.filter(sent -> "com.quavalia.frog.im.service.Imservice.recevie_live_message".equals(sent.getAction())).count() == 21, 5000));
		assertTrue(AppDriver.drained(TApplication.threadPool, 5000));
		room.finish();

		// the room opens on the 20 newest; a pull down adds the one before them
		ListView messages = (ListView) openRoom(list).pullListView.getContentView();
		assertEquals(20, messages.getAdapter().getCount() - messages.getHeaderViewsCount() - messages.getFooterViewsCount());
		AppDriver.drag((View) messages.getParent(), 0.05f, 0.95f);
		assertTrue(AppDriver.waitFor(() -> com.quavalia.frog.im.ImTestServers.listShows(messages, "第1条"), 5000));
		assertEquals(21, messages.getAdapter().getCount() - messages.getHeaderViewsCount() - messages.getFooterViewsCount());
	}
}
