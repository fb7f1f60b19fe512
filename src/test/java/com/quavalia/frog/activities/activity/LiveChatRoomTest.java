/*
 * Logs a user in against stub backend and chat servers held by ImTestServers, then drives one
 * activity's live chat room from the screens a user taps. The test switches the room's live on
 * from tab 1's second page, opens the room, sends a text through the input box, and has a second
 * user post a text and a photo straight through the backend with send. It also takes a photo
 * through the captured camera intent and the preview screen. Each step waits first for backend
 * state and then for the list rows, because replies reach the screen asynchronously.
 */
package com.quavalia.frog.activities.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import com.quavalia.frog.R;
import com.quavalia.frog.im.ImTestServers;
import com.quavalia.frog.system.widget.pullview.PullToRefreshListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import stubs.backend.Request;
import stubs.backend.User;
import stubs.start.AppDriver;

/** An activity's live chat, with the chat server carrying the room's messages. */
@RunWith(RobolectricTestRunner.class)
public class LiveChatRoomTest {

	/**
	 * JUnit builds a new test instance per test method, so each test gets fresh servers, which
	 * stop() shuts down afterwards.
	 */
	final ImTestServers servers = new ImTestServers();

	@After
	public void stop() {
		servers.stop();
	}

	/** The user sends the text, or with a picture's address a photo, to the room. */
	void send(User from, stubs.backend.Activity room, String text, String image) {
		// Insertion order is kept and no files go with the request; c_image_url is put even when
		// null, and the type is "1" only when an image address is given.
		Map<String, String> params = new LinkedHashMap<String, String>();
		params.put("action", "activityAction.sendMessage");
		params.put("c_user_no", from.userNo());
		params.put("n_activity_id", String.valueOf(room.id()));
		params.put("c_message_type", image == null ? "0" : "1");
		params.put("c_content", text);
		params.put("c_image_url", image);
		// 10000 is the status these tests take as a successful dispatch.
		assertEquals(10000, servers.backend.dispatch(new Request(params, Collections.emptyMap())).status());
	}

	@Test
	public void iSendToALiveRoomAndSeeWhatOthersSendThere() throws Exception {
		User me = servers.backend.addUser("13800138000", "123456").setName("张三").set("c_user_nick", "阿三");
		User other = servers.backend.addUser("13900139000", "123456").setName("王五").set("c_user_nick", "老五");
		stubs.backend.Activity walk = servers.backend.addActivity("西湖徒步", "杭州市");
		// Only the other user joins the walk, yet the list below must show exactly one room,
		// counting neither headers nor footers.
		walk.addParticipant(other);
		Activity main = servers.login("13800138000", "123456");
		((RadioButton) main.findViewById(R.id.tab_first)).setChecked(true);
		((RadioButton) main.findViewById(R.id.tab_group_radio2)).setChecked(true);
		ListView rooms = (ListView) ((PullToRefreshListView) main.findViewById(R.id.activities_list)).getContentView();
		assertTrue(AppDriver.waitFor(() -> rooms.getAdapter().getCount() - rooms.getHeaderViewsCount() - rooms.getFooterViewsCount() == 1, 5000));
		int position = rooms.getHeaderViewsCount();
		// I turn the room's live on, then open it.
		AppDriver.touch(AppDriver.row(rooms, position).findViewById(R.id.activity_item_checkbox));
		// Waits until the backend records "1" as my receive status for this room.
		assertTrue(AppDriver.waitFor(() -> "1".equals(servers.backend.live.receiveStatus(walk, me)), 5000));
		// The backend holds the switch before its reply reaches the row: wait for the row to show it.
		assertTrue(AppDriver.waitFor(() -> ((android.widget.CheckBox) rooms.getAdapter().getView(position, null, rooms).findViewById(R.id.activity_item_checkbox)).isChecked(), 5000));
		ActivitiesLiveChatActivity chat = LiveChatTest.openRoom(rooms);
		ListView messages = (ListView) chat.pullListView.getContentView();

		((EditText) chat.findViewById(R.id.editInput)).setText("大家好");
		chat.findViewById(R.id.buttonSend).performClick();
		assertTrue(AppDriver.waitFor(() -> servers.backend.live.messages(walk).size() == 1, 5000));
		assertEquals("大家好", servers.backend.live.messages(walk).get(0).get("c_content"));
		assertTrue(AppDriver.waitFor(() -> ImTestServers.listShows(messages, "大家好"), 5000));
		// my line shows as the room shows it after reopening: my nickname over my text
		android.view.View mine = AppDriver.row(messages, messages.getHeaderViewsCount());
		// The first row after the headers is my line, so its content_tv must hold my nickname, not
		// my name.
		assertEquals("阿三", ((android.widget.TextView) mine.findViewById(R.id.content_tv)).getText().toString());
		assertTrue(ImTestServers.shows(mine, "大家好"));

		// This message skips my screen's send path, so it can show only when the room updates,
		// hence the longer 10 s wait.
		send(other, walk, "出发了", null);
		assertTrue(AppDriver.waitFor(() -> ImTestServers.listShows(messages, "出发了"), 10000));
		// the peer's text is drawn on his side: his white bubble
		android.view.View his = AppDriver.row(messages, messages.getHeaderViewsCount() + 1);
		// Compares the resource id the bubble's background was inflated from.
		assertEquals(R.drawable.activitie_chat_bubble_white, org.robolectric.Shadows.shadowOf(his.findViewById(R.id.content_layout).getBackground()).getCreatedFromResId());

		// A photo: the title's camera button, the preview, then the upload and a type-1 message.
		org.robolectric.Robolectric.setupContentProvider(com.quavalia.frog.im.activity.ChatActivityTest.MediaScanner.class, android.provider.MediaStore.AUTHORITY);
		// Taps the right-most visible image button in the title bar.
		ActivitiesTestBase.tapTitleImageButton(chat, R.id.titleView);
		android.content.Intent camera = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// No camera runs, so the test writes a real 400×300 JPEG where the app expects the
		// capture, then hands back RESULT_OK with no data.
		java.io.File photo = new java.io.File(com.quavalia.frog.system.interf.TApplication.tempCameraPath);
		photo.getParentFile().mkdirs();
		try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
			android.graphics.Bitmap.createBitmap(400, 300, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
		} catch (java.io.IOException e) {
			throw new AssertionError(e);
		}
		org.robolectric.Shadows.shadowOf(chat).receiveResult(camera, Activity.RESULT_OK, null);
		Activity preview = AppDriver.next(3000);
		AppDriver.settle(500);
		preview.findViewById(R.id.btn_enter).performClick();
		// Passing the preview's result back to the chat screen is what starts the upload and the
		// type-1 send.
		AppDriver.returnResult(preview, chat);
		// Three messages by now: my text, the peer's text, my photo; index 2 is therefore the
		// photo.
		assertTrue(AppDriver.waitFor(() -> servers.backend.live.messages(walk).size() == 3, 5000));
		Map<String, Object> sent = servers.backend.live.messages(walk).get(2);
		assertEquals("1", sent.get("c_message_type"));
		assertTrue(String.valueOf(sent.get("c_image_url")).length() > 0);
		// my photo, then the peer's, shows its 400 px picture, not the 48 px placeholder
		send(other, walk, "", servers.backend.storeFile("lake.jpg", "image/jpeg", java.nio.file.Files.readAllBytes(photo.toPath())));
		assertTrue(AppDriver.waitFor(() -> messages.getAdapter().getCount() - messages.getHeaderViewsCount() - messages.getFooterViewsCount() == 4, 10000));
		// Rows 2 and 3 after the headers are the two photos; a width of 400 tells the downloaded
		// bitmap apart from the 48 px placeholder.
		for (int row = 2; row < 4; row++) {
			android.widget.ImageView picture = (android.widget.ImageView) ((android.view.ViewGroup) AppDriver.row(messages, messages.getHeaderViewsCount() + row).findViewById(R.id.content_layout)).getChildAt(0);
			assertTrue(AppDriver.waitFor(() -> picture.getDrawable() instanceof android.graphics.drawable.BitmapDrawable
					&& ((android.graphics.drawable.BitmapDrawable) picture.getDrawable()).getBitmap().getWidth() == 400, 5000));
		}
	}
}
