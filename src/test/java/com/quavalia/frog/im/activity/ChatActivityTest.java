package com.quavalia.frog.im.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.quavalia.frog.R;
import com.quavalia.frog.im.ChatPeer;
import com.quavalia.frog.im.DeviceMediaRecorder;
import com.quavalia.frog.im.ImTestServers;
import com.quavalia.frog.im.data.ChatDao;
import com.quavalia.frog.im.service.ConnectionManager;
import com.quavalia.frog.system.interf.TApplication;
import com.quavalia.frog.system.view.TitleView;
import com.quavalia.frog.system.widget.pullview.PullToRefreshListView;

import androidx.test.platform.app.InstrumentationRegistry;

import org.jivesoftware.smack.packet.Message;
import java.io.File;
import java.net.HttpURLConnection;
import java.nio.file.Files;
import java.net.URL;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.AssociationActions;
import stubs.backend.Request;
import stubs.backend.User;
import stubs.start.AppDriver;

/** One-to-one chat between the app's user and a friend logged in to the same chat server. */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

	/**
	 * Built with each test instance, so every test gets fresh servers on their own ports; its
	 * constructor also rewrites TApplication's static addresses to point at them.
	 */
	private final ImTestServers servers = new ImTestServers();
	/**
	 * The friend's own chat connection. It stays null until a test creates it, and stop() closes
	 * it only when set.
	 */
	private ChatPeer friend;
	private User me;
	private User other;
	/**
	 * Set by openTheChat and by the album test, which later reads the conversations list from the
	 * main screen after sending.
	 */
	private Activity main;

	/**
	 * Runs before every test, so the account and password that the tests pass to login always
	 * match me, and other's nick 小王 is what rows, titles and notifications are checked for.
	 */
	@Before
	public void twoFriends() {
		me = servers.backend.addUser("13800138000", "123456");
		other = servers.backend.addUser("13900139000", "654321");
		other.set("c_user_nick", "小王");
		servers.backend.makeFriends(me, other);
	}

	@After
	public void stop() {
		// The friend is closed before the servers stop, so his connection does not outlive the
		// chat server it talks to.
		if (friend != null) {
			friend.close();
		}
		servers.stop();
		// TApplication's folders are fixed when it loads, so recordings would outlive the test
		File[] voices = new File(TApplication.voiceDir).listFiles();
		// listFiles returns null when the folder was never created (no voice was saved), which the
		// null check covers.
		for (int i = 0; voices != null && i < voices.length; i++) {
			voices[i].delete();
		}
	}

	@Test
	public void aFriendsMessageShowsInTheListAndTheChatAndTheReplyReachesHim() throws Exception {
		// Returns only once the chat service's connection is authenticated, so the friend's
		// message can be delivered to a live session.
		Activity main = servers.login("13800138000", "123456");
		friend = new ChatPeer(servers.chat, other.userNo(), "654321");
		// The reply below is asserted to come back with this same subject "1" and the typed text
		// as its body.
		friend.send(me.userNo(), "1", "你好", "小王");

		((RadioButton) main.findViewById(R.id.tab_third)).setChecked(true);
		ListView list = (ListView) main.findViewById(R.id.conversation_list);
		// the row: the friend's nick and one unread message
		assertTrue(AppDriver.waitFor(() -> list.getCount() == 1 && ImTestServers.listShows(list, "小王"), 8000));
		// listShows matches a TextView's whole text, so this checks that some view in the row
		// reads exactly "1", the unread count.
		assertTrue(ImTestServers.listShows(list, "1"));

		list.performItemClick(list.getChildAt(0), 0, 0);
		// AppDriver.next waits for the activity the click starts.
		Activity chat = AppDriver.next(3000);
		assertEquals(ChatActivity.class, chat.getClass());
		// PullToRefreshListView wraps the real ListView; getContentView is what holds the message
		// adapter.
		ListView messages = (ListView) ((PullToRefreshListView) chat.findViewById(R.id.message_listview)).getContentView();
		assertTrue(AppDriver.waitFor(() -> ImTestServers.listShows(messages, "你好"), 5000));

		((TextView) chat.findViewById(R.id.input_et)).setText("收到");
		chat.findViewById(R.id.send_btn).performClick();
		assertTrue(AppDriver.waitFor(() -> ImTestServers.listShows(messages, "收到"), 5000));
		// friend.next yields the next message the friend receives; a later test shows it gives
		// null when nothing arrives.
		Message reply = friend.next();
		assertNotNull(reply);
		assertEquals("1", reply.getSubject());
		assertEquals("收到", reply.getBody());
	}

	@Test
	public void tappingTheNotificationOfAMessageOpensTheChat() throws Exception {
		Activity main = servers.login("13800138000", "123456");
		// the user leaves the app: its screens pause, so a message shows as a notification
		InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
		friend = new ChatPeer(servers.chat, other.userNo(), "654321");
		friend.send(me.userNo(), "1", "在吗", "小王");

		NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// The notification is looked up by the fixed id the app posts it under; both lookups must
		// use the same id.
		assertTrue(AppDriver.waitFor(() -> Shadows.shadowOf(notifications).getNotification(19900123) != null, 5000));
		Notification shown = Shadows.shadowOf(notifications).getNotification(19900123);
		// the notification shows who wrote and what
		View drawn = shown.contentView.apply(RuntimeEnvironment.getApplication(), null);
		assertTrue(ImTestServers.shows(drawn, "小王") && ImTestServers.shows(drawn, "在吗"));
		// getSavedIntent unwraps the PendingIntent. Starting it goes through the transit screen,
		// which in turn opens the chat.
		Activity transit = AppDriver.start(Shadows.shadowOf(shown.contentIntent).getSavedIntent());
		assertEquals(NotifacationTransitActivity.class, transit.getClass());
		Activity chat = AppDriver.next(3000);
		assertEquals(ChatActivity.class, chat.getClass());
		assertTrue(ImTestServers.shows(chat.findViewById(R.id.title_view), "小王"));
		ListView messages = (ListView) ((PullToRefreshListView) chat.findViewById(R.id.message_listview)).getContentView();
		assertTrue(AppDriver.waitFor(() -> ImTestServers.listShows(messages, "在吗"), 5000));
	}

	/**
	 * The friend sends the texts while I am logged out (the chat server keeps them for my login);
	 * then I log in and open the chat from the friends tab.
	 */
	private ChatActivity openChatAfter(String... texts) throws Exception {
		friend = new ChatPeer(servers.chat, other.userNo(), "654321");
		for (String text : texts) {
			friend.send(me.userNo(), "1", text, "小王");
		}
		// The unread count must equal the number of texts, for example twelve texts make the row
		// show "12".
		return openTheChat(texts.length);
	}

	/** Logs in and opens the friend's chat from the conversations, once it counts that many unread. */
	private ChatActivity openTheChat(int unread) throws Exception {
		// Kept in the field so tests can go back to the main screen's conversations list after
		// chatting.
		main = servers.login("13800138000", "123456");
		((RadioButton) main.findViewById(R.id.tab_third)).setChecked(true);
		ListView list = (ListView) main.findViewById(R.id.conversation_list);
		// the friend's row counts every message unread
		assertTrue(AppDriver.waitFor(() -> list.getCount() == 1
				&& ImTestServers.listShows(list, String.valueOf(unread)), 8000));
		// With a single row, a click on position 0 with no view is enough for the list's item
		// listener.
		list.performItemClick(null, 0, 0);
		return (ChatActivity) AppDriver.next(3000);
	}

	@Test
	public void anEmojiPickedFromThePanelGoesOutAsItsCode() throws Exception {
		ChatActivity chat = openChatAfter("你好");
		// the chat bar's emoji button opens the emoji panel
		View emoji = chat.findViewById(R.id.voice_toggle_btn);
		// The button must have been laid out with a real size, which shows the chat bar is drawn.
		assertTrue(emoji.getWidth() > 0 && emoji.getHeight() > 0);
		// The panel starts hidden, so showing it below proves the click toggled it.
		assertFalse(chat.findViewById(R.id.expression_view).isShown());
		emoji.performClick();
		View panel = chat.findViewById(R.id.expression_view);
		// The grid is inflated into the panel, so the test waits for both the panel to show and
		// the grid to exist.
		assertTrue(AppDriver.waitFor(() -> panel.isShown() && panel.findViewById(R.id.grid_emoji) != null, 3000));
		GridView faces = (GridView) panel.findViewById(R.id.grid_emoji);
		// Picking the first face inserts its text code into the input rather than an image;
		// sending then sends that code as plain text with subject "1".
		faces.performItemClick(null, 0, 0);
		assertEquals("[emoji_001]", ((TextView) chat.findViewById(R.id.input_et)).getText().toString());
		chat.findViewById(R.id.send_btn).performClick();
		Message sent = friend.next();
		assertEquals("1", sent.getSubject());
		assertEquals("[emoji_001]", sent.getBody());
	}

	@Test
	public void theChatShowsTenMessagesAndPullingDownShowsTheOlderOnes() throws Exception {
		// Twelve texts are two more than the first page of ten, so one pull-down must bring
		// exactly two older ones.
		String[] texts = new String[12];
		for (int i = 0; i < texts.length; i++) {
			texts[i] = "消息" + (i + 1);
		}
		ChatActivity chat = openChatAfter(texts);
		ListView messages = (ListView) ((PullToRefreshListView) chat.findViewById(R.id.message_listview)).getContentView();
		assertTrue(AppDriver.waitFor(() -> messages.getAdapter().getCount() == 10, 5000));
		// After the wait, the settle shows that the count stays at ten and is not still growing.
		AppDriver.settle(300);
		assertEquals(10, messages.getAdapter().getCount());
		// onPullDown is called directly, standing for the pull gesture, and loads the next older
		// page.
		chat.onPullDown();
		assertTrue(AppDriver.waitFor(() -> messages.getAdapter().getCount() == 12, 5000));
		for (String text : texts) {
			assertTrue(text, ImTestServers.listShows(messages, text));
		}
	}

	@Test
	public void aFriendsPhotosSentWithACaptionShowTheCaption() throws Exception {
		friend = new ChatPeer(servers.chat, other.userNo(), "654321");
		// one photo and then two, each with the line the friend wrote under it
		String[][] sent = { { "/files/1.jpg", "一张" }, { "/files/1.jpg,/files/2.jpg", "两张" } };
		for (String[] photos : sent) {
			// Built by hand rather than with ChatPeer.send because the caption needs its own
			// "content" property.
			Message message = new Message();
			message.setSubject("3");
			message.setBody(photos[0]);
			message.setProperty("content", photos[1]);
			message.setProperty("chat_object_nick", "小王");
			// send_time goes as local time in this text format.
			message.setProperty("send_time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
			friend.connection.getChatManager().createChat(me.userNo() + "@" + servers.chat.domain(), null).sendMessage(message);
		}
		main = servers.login("13800138000", "123456");
		((RadioButton) main.findViewById(R.id.tab_third)).setChecked(true);
		ListView list = (ListView) main.findViewById(R.id.conversation_list);
		// Two photo messages make the unread count "2".
		assertTrue(AppDriver.waitFor(() -> list.getCount() == 1 && ImTestServers.listShows(list, "2"), 8000));
		list.performItemClick(null, 0, 0);
		ChatActivity chat = (ChatActivity) AppDriver.next(3000);
		ListView messages = (ListView) ((PullToRefreshListView) chat.findViewById(R.id.message_listview)).getContentView();
		assertTrue(AppDriver.waitFor(() -> messages.getAdapter().getCount() == 2, 5000));
		assertTrue(ImTestServers.listShows(messages, "一张"));
		assertTrue(ImTestServers.listShows(messages, "两张"));
	}

	private static void chooseFromMessageMenu(ListView messages, int row, int item) {
		// A fresh row view from getView is long-pressed on its bubble, which opens the message
		// menu dialog. In the tests here, item 0 copies the message and item 1 deletes it.
		messages.getAdapter().getView(row, null, messages).findViewById(R.id.bubble).performLongClick();
		// The menu is taken from the most recently shown dialog, so it must be the one the long
		// press just opened.
		ListView menu = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list);
		menu.performItemClick(null, item, item);
	}

	@Test
	public void aLongPressOnAMessageCopiesOrDeletesIt() throws Exception {
		ChatActivity chat = openChatAfter("你好", "再见");
		ListView messages = (ListView) ((PullToRefreshListView) chat.findViewById(R.id.message_listview)).getContentView();
		assertTrue(AppDriver.waitFor(() -> messages.getAdapter().getCount() == 2, 5000));

		// kept while I was logged out, the two are shown in the order sent
		String first = chat.messages.get(0).getMessage();
		String second = chat.messages.get(1).getMessage();
		assertEquals("你好", first);
		assertEquals("再见", second);
		chooseFromMessageMenu(messages, 0, 0);
		ClipboardManager clipboard = (ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE);
		// Copy puts exactly the message text on the clipboard.
		assertEquals(first, clipboard.getText().toString());

		chooseFromMessageMenu(messages, 1, 1);
		assertTrue(AppDriver.waitFor(() -> messages.getAdapter().getCount() == 1, 3000));
		assertFalse(ImTestServers.listShows(messages, second));
		assertTrue(ImTestServers.listShows(messages, first));
		// Storage holds only the message left after the delete: one row in the first page of ten
		// for the friend's JID.
		assertEquals(1, ChatDao.getChatPage(other.userNo() + "@" + servers.chat.domain(), 0, 10).size());
	}

	@Test
	public void deletingMyJustSentMessageLeavesAnotherChatsMessage() throws Exception {
		// A third friend whose message goes to a different chat, in order to check that deleting
		// in this chat leaves his stored message alone.
		User third = servers.backend.addUser("13700137000", "111111");
		servers.backend.makeFriends(me, third);
		ChatActivity chat = openChatAfter("你好");
		ChatPeer lee = new ChatPeer(servers.chat, third.userNo(), "111111");
		String leeJid = third.userNo() + "@" + servers.chat.domain();
		try {
			// Waiting for the app's thread pool to drain lets the first message's handling finish
			// before lee's message arrives.
			assertTrue(AppDriver.drained(TApplication.threadPool, 5000));
			lee.send(me.userNo(), "1", "明天见", "老李");
			// the app has stored it when it tells its screens of the second message received
			assertTrue(AppDriver.waitFor(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
					.filter(sent -> "com.quavalia.frog.im.service.IMService.getmessage".equals(sent.getAction())).count() == 2, 5000));
		} finally {
			// Closed in finally so lee's connection is not left open when an assertion fails.
			lee.close();
		}
		ListView messages = (ListView) ((PullToRefreshListView) chat.findViewById(R.id.message_listview)).getContentView();
		((TextView) chat.findViewById(R.id.input_et)).setText("收到");
		AppDriver.touch(chat.findViewById(R.id.send_btn));
		assertTrue(AppDriver.waitFor(() -> messages.getAdapter().getCount() == 2, 5000));
		// Draining again ensures my sent message is stored before it is deleted, so the delete
		// acts on the stored row.
		assertTrue(AppDriver.drained(TApplication.threadPool, 5000));
		// Row 1 is my just-sent 收到, after the friend's 你好 in row 0.
		chooseFromMessageMenu(messages, 1, 1);
		assertTrue(AppDriver.waitFor(() -> messages.getAdapter().getCount() == 1, 3000));
		assertTrue(AppDriver.drained(TApplication.threadPool, 5000));
		// Lee's message survives the delete of my message in the other chat.
		assertEquals(1, ChatDao.getChatPage(leeJid, 0, 10).size());
		// opened again, the chat shows the friend's message alone
		chat.finish();
		// Reopened with the same intent, the screen reloads from storage, so 收到 must be gone there
		// too.
		ChatActivity again = (ChatActivity) AppDriver.start(chat.getIntent());
		ListView reopened = (ListView) ((PullToRefreshListView) again.findViewById(R.id.message_listview)).getContentView();
		assertTrue(AppDriver.waitFor(() -> ImTestServers.listShows(reopened, "你好"), 5000));
		assertFalse(ImTestServers.listShows(reopened, "收到"));
	}

	@Test
	public void aMessageThatFailsWhileOfflineIsResentByItsLabel() throws Exception {
		ChatActivity chat = openChatAfter("你好");
		ListView messages = (ListView) ((PullToRefreshListView) chat.findViewById(R.id.message_listview)).getContentView();
		// Its result is not asserted; the disconnect below needs the connection to exist.
		AppDriver.waitFor(() -> ConnectionManager.connection != null && ConnectionManager.connection.isAuthenticated(), 8000);
		// Drops the app's own connection to the server, so the next send fails.
		ChatPeer.disconnect(ConnectionManager.connection);
		assertTrue(AppDriver.waitFor(() -> !ConnectionManager.isConnected(), 3000));

		((TextView) chat.findViewById(R.id.input_et)).setText("收到");
		chat.findViewById(R.id.send_btn).performClick();
		// Send status "2" is what a failed send shows in chat.messages in these tests; "1" below
		// marks a successful resend.
		assertTrue(AppDriver.waitFor(() -> messages.getAdapter().getCount() == 2
				&& "2".equals(chat.messages.get(1).getSendStatus()), 5000));
		// the service reconnects; the failed message's label sends it again
		assertTrue(AppDriver.waitFor(() -> ConnectionManager.connection != null
				&& ConnectionManager.connection.isAuthenticated(), 10000));
		// The row is drawn anew from the adapter, so its label shows the status as it stands after
		// the failure.
		View label = messages.getAdapter().getView(1, null, messages).findViewById(R.id.content);
		assertEquals(View.VISIBLE, label.getVisibility());
		assertEquals(chat.getString(R.string.sendfail), ((TextView) label).getText().toString());
		// A click on the fail label resends, and the friend must then receive the text.
		label.performClick();
		Message resent = friend.next();
		assertEquals("收到", resent.getBody());
		assertTrue(AppDriver.waitFor(() -> "1".equals(chat.messages.get(1).getSendStatus()), 3000));
	}

	@Test
	public void aChatLoginThatIsRefusedIsTriedAgainUntilItWorks() throws Exception {
		openChatAfter("你好");
		// the chat server refuses my password for a while, and the dropped connection logs in again
		servers.chat.addUser(me.userNo(), "000000");
		ChatPeer.disconnect(ConnectionManager.connection);
		// Eight seconds of refused attempts pass before the right password is restored; the
		// service must then still log in within fifteen seconds.
		AppDriver.settle(8000);
		servers.chat.addUser(me.userNo(), "123456");
		assertTrue(AppDriver.waitFor(() -> ConnectionManager.connection != null
				&& ConnectionManager.connection.isAuthenticated(), 15000));
	}

	@Test
	public void aPhotoFromTheCameraIsUploadedAndTheFriendGetsItsAddress() throws Exception {
		Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
		ChatActivity chat = openChatAfter("你好");
		chat.findViewById(R.id.more_btn).performClick();
		GridView menu = (GridView) chat.findViewById(R.id.menu_panel_layout);
		// Item 1 of the more panel starts the camera; the test then takes the started intent from
		// the application.
		menu.performItemClick(null, 1, 1);
		Intent camera = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// the camera saves its photo where it was asked to
		File photo = new File(TApplication.tempCameraPath);
		photo.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(photo)) {
			Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		// The result carries no data, as the photo is already at the requested path.
		Shadows.shadowOf(chat).receiveResult(camera, Activity.RESULT_OK, null);
		Activity preview = AppDriver.next(3000);
		assertEquals(ImagePreviewActivity.class, preview.getClass());
		// Gives the preview time to load the photo before confirming.
		AppDriver.settle(500);
		preview.findViewById(R.id.btn_enter).performClick();
		assertTrue(preview.isFinishing());
		// Hands the preview's result back to the chat, which starts the upload.
		AppDriver.returnResult(preview, chat);

		Message sent = friend.next();
		assertEquals("3", sent.getSubject());
		// the body is the uploaded file's address on the backend, which serves the photo
		HttpURLConnection download = (HttpURLConnection) new URL("http://127.0.0.1:" + servers.backend.port()
				+ sent.getBody()).openConnection();
		assertEquals(200, download.getResponseCode());
		assertEquals("image/jpeg", download.getContentType());
	}

	@Test
	public void aVoiceMessageIsDownloadedForTheChat() throws Exception {
		ChatActivity chat = openChatAfter("你好");
		// The stored bytes begin with the AMR header, and the length and content checks below
		// compare against them.
		byte[] voice = "#!AMR\n voice".getBytes("UTF-8");
		String path = servers.backend.storeFile("hello.amr", "audio/amr", voice);
		// The thread pool is drained first so that loading the chat does not overlap the voice
		// message's handling.
		assertTrue(AppDriver.drained(TApplication.threadPool, 5000));
		friend.send(me.userNo(), "2", path, "小王");
		File[] saved = new File[1];
		// The one-element array lets the lambda hand back the file it found. The test waits until
		// exactly one file exists in the voice folder and it has the full length, so the download
		// is finished before its content is compared.
		assertTrue(AppDriver.waitFor(() -> {
			File[] files = new File(TApplication.voiceDir).listFiles();
			return files != null && files.length == 1 && (saved[0] = files[0]).length() == voice.length;
		}, 5000));
		assertEquals(new String(voice, "UTF-8"), new String(Files.readAllBytes(saved[0].toPath()), "UTF-8"));
		ListView messages = (ListView) ((PullToRefreshListView) chat.findViewById(R.id.message_listview)).getContentView();
		// Two rows: the earlier 你好 and the voice message.
		assertTrue(AppDriver.waitFor(() -> messages.getAdapter().getCount() == 2, 3000));
	}

	/** Opens the voice panel and holds its button for the given time, as a finger does through the window. */
	static void holdTheVoiceButton(Activity chat, long millis) {
		// action_btn switches the chat bar to the voice panel, where voice_imageview is the hold
		// button.
		AppDriver.touch(chat.findViewById(R.id.action_btn));
		android.graphics.Rect hold = new android.graphics.Rect();
		// The global rect gives window coordinates, so the touch at its center reaches the button
		// through the decor view as a real finger's touch would.
		chat.findViewById(R.id.voice_imageview).getGlobalVisibleRect(hold);
		long down = SystemClock.uptimeMillis();
		View window = chat.getWindow().getDecorView();
		// Both events share the same down time, as one gesture does. The time between them,
		// settled by the driver, is how long the button is held.
		window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, hold.exactCenterX(), hold.exactCenterY(), 0));
		AppDriver.settle(millis);
		window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, hold.exactCenterX(), hold.exactCenterY(), 0));
	}

	@Test
	@Config(shadows = DeviceMediaRecorder.class)
	public void aVoiceHeldOverASecondIsUploadedShownAndReachesTheFriend() throws Exception {
		ChatActivity chat = openChatAfter("你好");
		holdTheVoiceButton(chat, 1300);

		Message voice = friend.next();
		assertNotNull(voice);
		assertEquals("2", voice.getSubject());
		// the body is the uploaded recording's address, its length in milliseconds goes along
		assertTrue(Long.parseLong((String) voice.getProperty("content")) > 1000);
		File recorded = new File(TApplication.voiceDir + chat.voiceRecorder.getFileName());
		byte[] uploaded = servers.backend.file(voice.getBody());
		// The uploaded bytes must match the recorded file byte for byte.
		assertArrayEquals(Files.readAllBytes(recorded.toPath()), uploaded);
		assertTrue(new String(uploaded, "US-ASCII").startsWith("#!AMR\n"));
		ListView messages = (ListView) ((PullToRefreshListView) chat.findViewById(R.id.message_listview)).getContentView();
		assertTrue(AppDriver.waitFor(() -> messages.getAdapter().getCount() == 2
				&& "2".equals(chat.messages.get(1).getMessageType()), 3000));
	}

	@Test
	@Config(shadows = DeviceMediaRecorder.class)
	public void aVoiceHeldOnAButtonWiderThanItIsHighIsSent() throws Exception {
		ChatActivity chat = openChatAfter("你好");
		// three times as wide as high: the finger in its middle is further right than it is high
		View button = chat.findViewById(R.id.voice_imageview);
		// Making the button three times as wide as high puts its center further right than it is
		// high, and a hold there must still send.
		button.getLayoutParams().width = 3 * button.getLayoutParams().height;
		holdTheVoiceButton(chat, 1300);

		Message voice = friend.next();
		assertNotNull(voice);
		assertEquals("2", voice.getSubject());
	}

	@Test
	@Config(shadows = DeviceMediaRecorder.class)
	public void aVoiceOfASecondOrLessIsNotSentAndTheUserIsTold() throws Exception {
		ChatActivity chat = openChatAfter("你好");
		// 400 ms is under the one-second minimum, so the recording is dropped.
		holdTheVoiceButton(chat, 400);
		AppDriver.settle(500);
		// The info text shows the too-short tip; only 你好 stays in the list, and no backend request
		// is an upload.
		assertEquals(chat.getString(R.string.ac_audio_tips), ((TextView) chat.findViewById(R.id.info_textview)).getText().toString());
		assertEquals(1, chat.messages.size());
		for (Request call : servers.backend.requests()) {
			assertFalse(call.toString(), "fileAction.upload".equals(call.action()));
		}
	}

	@Test
	public void aPhotoPickedFromTheAlbumIsUploadedAndTheFriendGetsItsAddress() throws Exception {
		ChatActivity chat = openChatAfter("你好");
		chat.findViewById(R.id.more_btn).performClick();
		((GridView) chat.findViewById(R.id.menu_panel_layout)).performItemClick(null, 0, 0);
		// an album of eighteen photos, more than the picker's window shows
		pickFromGallery(chat, "walk.jpg", 17);

		Message sent = friend.next();
		assertEquals("3", sent.getSubject());
		HttpURLConnection download = (HttpURLConnection) new URL("http://127.0.0.1:" + servers.backend.port()
				+ sent.getBody()).openConnection();
		assertEquals(200, download.getResponseCode());
		// the chats tab's row previews the photo
		ListView list = (ListView) main.findViewById(R.id.conversation_list);
		// The conversations row shows the photo label text in place of the message body.
		assertTrue(AppDriver.waitFor(() -> ImTestServers.listShows(list, main.getString(R.string.keyboard_pic)), 5000));
	}

	@Test
	public void aPhotoThatFailsToUploadIsMarkedFailedAndNotSent() throws Exception {
		ChatActivity chat = openChatAfter("你好");
		chat.findViewById(R.id.more_btn).performClick();
		((GridView) chat.findViewById(R.id.menu_panel_layout)).performItemClick(null, 0, 0);
		// Nothing listens on port 1, so the upload fails. The address is switched after the chat
		// opened and before the photo is picked.
		TApplication.baseUrl = "http://127.0.0.1:1/frog/";
		pickFromGallery(chat, "walk.jpg");
		assertTrue(AppDriver.waitFor(() -> chat.messages.size() == 2 && "2".equals(chat.messages.get(1).getSendStatus()), 5000));
		// A failed upload sends nothing to the friend.
		assertEquals(null, friend.next());
	}

	@Test
	public void aFriendsCardPickedFromTheContactsGoesOutAsSubject22() throws Exception {
		User third = servers.backend.addUser("13700137000", "111111");
		Message card = sendCardOf(third, "老李");
		assertEquals("22", card.getSubject());
		// The card body is JSON that holds the friend's user number under c_user_no.
		assertTrue(card.getBody(), card.getBody().contains("\"c_user_no\":\"" + third.userNo() + "\""));
	}

	@Test
	public void aCardOfAFriendWhoseNicknameHasQuotesKeepsItWhole() throws Exception {
		Message card = sendCardOf(servers.backend.addUser("13700137000", "111111"), "\"老李\"");
		// Parsing the body as JSON shows the quotes in the nickname were escaped, not cut off.
		assertEquals("\"老李\"", new org.json.JSONObject(card.getBody()).getString("nickName"));
	}

	@Test
	public void anAssociationsCardFromAFriendOpensTheAssociation() throws Exception {
		AssociationActions.Association club = servers.backend.associations.add("西湖徒步协会", "每周末西湖边走一圈", "330100", other);
		friend = new ChatPeer(servers.chat, other.userNo(), "654321");
		// Subject "25" with a JSON body naming the association's room id; the chat shows its name
		// and a touch on it opens the association.
		friend.send(me.userNo(), "25", "{\"group_id\":\"\",\"room_id\":\"" + club.id
				+ "\",\"group_Name\":\"西湖徒步协会\",\"group_Portrait\":\"\",\"group_type\":\"1\"}", "小王");
		ListView messages = (ListView) ((PullToRefreshListView) openTheChat(1).findViewById(R.id.message_listview)).getContentView();
		assertTrue(AppDriver.waitFor(() -> ImTestServers.listShows(messages, "西湖徒步协会"), 5000));
		AppDriver.touch(GroupsTest.withText(messages, "西湖徒步协会"));
		Activity info = AppDriver.next(3000);
		assertTrue(AppDriver.waitFor(() -> "西湖徒步协会".equals(((TextView) info.findViewById(R.id.association_name)).getText().toString()), 5000));
	}

	/** Makes this user my friend with this nickname and sends his card from the chat's more panel; returns the card the friend gets. */
	private Message sendCardOf(User third, String nick) throws Exception {
		// The nickname is set before the friendship, so the contacts picker lists the friend under
		// it.
		third.set("c_user_nick", nick);
		servers.backend.makeFriends(me, third);
		ChatActivity chat = openChatAfter("你好");
		chat.findViewById(R.id.more_btn).performClick();
		((GridView) chat.findViewById(R.id.menu_panel_layout)).performItemClick(null, 2, 2);
		Activity select = AppDriver.next(3000);
		assertEquals(SelectContactsActivity.class, select.getClass());
		ListView contacts = (ListView) select.findViewById(R.id.listView1);
		assertTrue(AppDriver.waitFor(() -> indexOf(contacts, nick) >= 0, 5000));
		int row = indexOf(contacts, nick);
		contacts.performItemClick(null, row, row);
		TitleView title = (TitleView) select.findViewById(R.id.title_bar);
		// Every visible Button in the title bar is clicked, which is how the confirm button is
		// found without knowing its id.
		for (int i = 0; i < title.getChildCount(); i++) {
			if (title.getChildAt(i) instanceof Button && title.getChildAt(i).getVisibility() == View.VISIBLE) {
				title.getChildAt(i).performClick();
			}
		}
		assertTrue(select.isFinishing());
		// Returns the picked contact to the chat, which sends the card.
		AppDriver.returnResult(select, chat);
		return friend.next();
	}

	@Test
	public void textPastedIntoTheInputLeavesTheCursorAtItsEnd() throws Exception {
		ChatActivity chat = openChatAfter("你好");
		((ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE)).setText("明天见");
		// Pasting through the text context menu item must also put the cursor at the end: three
		// characters, so selection end 3.
		chat.inputEditText.onTextContextMenuItem(android.R.id.paste);
		assertEquals("明天见", chat.inputEditText.getText().toString());
		assertEquals(3, chat.inputEditText.getSelectionEnd());
	}

	/**
	 * Finds the first row whose view tree has a TextView reading exactly the text; returns -1 when
	 * none does.
	 */
	private static int indexOf(ListView list, String text) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (ImTestServers.shows(list.getAdapter().getView(i, null, list), text)) {
				return i;
			}
		}
		return -1;
	}

	public static void pickFromGallery(Activity screen, String name) throws Exception {
		pickFromGallery(screen, name, 0);
	}

	/**
	 * A picture taken with the phone, the newest of its album after this many older ones, picked
	 * by touch in the app's photo picker that the screen has just opened (its albums, then the
	 * picture, then confirm); the picker's result goes back to it.
	 */
	public static void pickFromGallery(Activity screen, String name, int older) throws Exception {
		// Index 0 gets the given name; older ones get a number prefix, for example older 2 gives
		// walk.jpg, 1walk.jpg and 2walk.jpg.
		MediaScanner.pictures = new String[older + 1];
		for (int i = 0; i <= older; i++) {
			File picture = new File(TApplication.dcimFrogDir, i == 0 ? name : i + name);
			picture.getParentFile().mkdirs();
			try (FileOutputStream out = new FileOutputStream(picture)) {
				Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
			}
			MediaScanner.pictures[i] = picture.getPath();
		}
		// Registered after the files exist, so any query lists real JPEGs on disk.
		Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
		Activity albums = AppDriver.next(3000);
		assertEquals(PhotoAlbumActivity.class, albums.getClass());
		GridView albumGrid = (GridView) albums.findViewById(R.id.photo_grid_view);
		// Every row has the same bucket name, so the picker shows exactly one album.
		assertTrue(AppDriver.waitFor(() -> albumGrid.getAdapter() != null && albumGrid.getAdapter().getCount() == 1, 3000));
		albumGrid.performItemClick(null, 0, 0);
		Activity select = AppDriver.next(3000);
		assertEquals(SelectPhotoActivity.class, select.getClass());
		GridView photos = (GridView) select.findViewById(R.id.workrule_gridView);
		// the touch lands on the photo's tick box, which picks it as the rest of the photo does
		AppDriver.touch(AppDriver.row(photos, 0).findViewById(R.id.photo_check));
		Button confirm = (Button) select.findViewById(R.id.photo_confirm_button);
		assertEquals(select.getString(R.string.chat_confirm) + " (1)", confirm.getText().toString());
		AppDriver.touch(confirm);
		// The picker finishes on its own after confirm; its result goes back to the album screen,
		// which finishes and passes it on to the screen.
		assertTrue(AppDriver.waitFor(select::isFinishing, 5000));
		AppDriver.returnResult(select, albums);
		assertTrue(albums.isFinishing());
		AppDriver.returnResult(albums, screen);
	}

	/**
	 * The phone's media provider: the scanner Android asks about a camera's output file, and the
	 * gallery's pictures (all in one album).
	 */
	public static final class MediaScanner extends ContentProvider {
		/**
		 * Static, so the test and the provider instance that Robolectric creates share the list;
		 * pickFromGallery replaces it before each pick.
		 */
		static String[] pictures = new String[0];

		@Override
		public Bundle call(String method, String arg, Bundle extras) {
			Bundle out = new Bundle();
			out.putParcelable("uri", Uri.parse("content://media/external/images/media/1"));
			return out;
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor rows = new MatrixCursor(new String[] { MediaStore.Images.Media._ID,
					MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME });
			for (int i = 0; i < pictures.length; i++) {
				rows.addRow(new Object[] { i + 1, pictures[i], "Frog" });
			}
			return rows;
		}

		@Override
		public String getType(Uri uri) {
			// No type, no inserts and no changes: the picker and the camera only read from this
			// provider.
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
}
