/*
 * Tests the friend circle feed against a backend. Each test seeds users and posts through
 * CircleActions, opens the circle from tab 2 of a logged-in main screen, and checks rows by
 * walking the list's views. The row, shows and contains helpers search rows either as laid out or
 * as built by the adapter, including nested comment lists, and confirm presses a dialog's
 * confirming button. Offline cases point baseUrl at a closed port so sends fail, and postOffline
 * sets up the resend and local-delete tests. The helpers are static and package visible.
 */
package com.quavalia.frog.sns.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.quavalia.frog.R;
import com.quavalia.frog.activities.activity.ActivitiesInfoActivity;
import com.quavalia.frog.associtation.activity.AssociationInfoActivity;
import com.quavalia.frog.im.activity.ChatActivityTest;
import com.quavalia.frog.im.activity.GroupInfoActivity;
import com.quavalia.frog.sns.message.MessageDao;
import com.quavalia.frog.system.interf.TApplication;
import com.quavalia.frog.system.widget.pullview.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import stubs.backend.BackendServer;
import stubs.backend.CircleActions;
import stubs.backend.User;
import stubs.start.AppDriver;

@RunWith(RobolectricTestRunner.class)
public class CircleActivityTest {

	private BackendServer backend;
	/**
	 * The logged-in user, whose account launchMain saves.
	 */
	private User me;

	@Before
	public void startBackend() {
		backend = BackendServer.start(0);
		TApplication.baseUrl = backend.baseUrl();
		me = backend.addUser("13800138000", "123456");
	}

	@After
	public void stopBackend() {
		backend.stop();
		TApplication.appContext = null;
	}

	/** Logged in (saved account) on the main screen. */
	static Activity launchMain() {
		TApplication.databaseHelper.putString("version", TApplication.deviceId);
		TApplication.databaseHelper.putString("city", "杭州市");
		TApplication.databaseHelper.putString("account", "13800138000");
		TApplication.databaseHelper.putString("password", "123456");
		return AppDriver.launch();
	}

	/** Tab 2, the circle entry. */
	static Activity openCircle(Activity main) {
		((RadioButton) main.findViewById(R.id.tab_second)).setChecked(true);
		// Entering the circle sends a second activity start, which AppDriver.next picks up.
		main.findViewById(R.id.menu_circle).performClick();
		Activity circle = AppDriver.next(3000);
		assertEquals(CircleActivity.class, circle.getClass());
		// The user acts once the cached rows and the first page have come in.
		AppDriver.settle(500);
		return circle;
	}

	static Activity openCircle() {
		return openCircle(launchMain());
	}

	/**
	 * Adds a second user with a nick and makes it a friend of me, so its posts reach my feed.
	 */
	private User friend() {
		User friend = backend.addUser("13900139000", "123456").setNick("小明");
		backend.makeFriends(me, friend);
		return friend;
	}

	@Test
	public void theFeedShowsAFriendsPostWithItsLikersAndComments() {
		me.setNick("阿青");
		User friend = friend();
		CircleActions.Post post = backend.circle.addPost(friend, "今天去爬山了", "");
		// Adding me to the likers before the screen opens makes the first page already show my
		// nick under the post.
		post.likers.add(me);
		Activity circle = openCircle();
		// The pull-to-refresh view wraps the real ListView, and rows are read from its content
		// view, as in feed.
		ListView list = (ListView) ((PullToRefreshListView) circle.findViewById(R.id.walkbar_listview)).getContentView();
		assertTrue(AppDriver.waitFor(() -> shows(list, "今天去爬山了"), 5000));
		assertTrue(shows(list, "小明"));
		assertTrue(shows(list, "阿青"));
	}

	@Test
	public void theFeedComesTenAPageAndPullingUpAddsTheNext() {
		User friend = friend();
		for (int i = 1; i <= 12; i++) {
			backend.circle.addPost(friend, "第" + i + "条", "");
		}
		Activity circle = openCircle();
		ListView list = feed(circle);
		assertTrue(AppDriver.waitFor(() -> shows(list, "第12条"), 5000));
		// A page holds ten posts, newest first, from 12 down to 3, so post 2 is absent.
		assertEquals(10, ((CircleActivity) circle).messages.size());
		assertFalse(shows(list, "第2条"));

		((CircleActivity) circle).onPullUp();
		assertTrue(AppDriver.waitFor(() -> shows(list, "第1条"), 5000));
		assertEquals(12, ((CircleActivity) circle).messages.size());
		assertTrue(shows(list, "第12条"));
	}

	@Test
	public void theLastFeedShowsFromTheCacheWhenTheBackendCannotBeReached() {
		backend.circle.addPost(friend(), "今天去爬山了", "");
		Activity main = launchMain();
		Activity first = openCircle(main);
		assertTrue(AppDriver.waitFor(() -> shows(feed(first), "今天去爬山了"), 5000));
		// Gives the feed's background saves time to finish before the screen closes, so the second
		// opening has them to read.
		AppDriver.settle(500);
		first.finish();

		// Nothing listens on port 1 of localhost, so every request fails and the second opening
		// can show only what it stored.
		TApplication.baseUrl = "http://127.0.0.1:1/frog/";
		Activity again = openCircle(main);
		assertTrue(AppDriver.waitFor(() -> shows(feed(again), "今天去爬山了"), 5000));
		assertTrue(shows(feed(again), "小明"));
	}

	@Test
	public void likingAFriendsPostShowsMeAmongItsLikers() {
		me.setNick("阿青");
		CircleActions.Post post = backend.circle.addPost(friend(), "今天去爬山了", "");
		Activity circle = openCircle();
		ListView list = feed(circle);
		assertTrue(AppDriver.waitFor(() -> shows(list, "今天去爬山了"), 5000));
		// Before the like, my nick appears nowhere in the feed.
		assertFalse(shows(list, "阿青"));

		row(list, "今天去爬山了").findViewById(R.id.replyImageButton1).performClick();
		PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		// The praise button lives in the popup opened from the row's reply button.
		popup.getContentView().findViewById(R.id.btn_praise).performClick();

		assertTrue(AppDriver.waitFor(() -> shows(list, "阿青"), 5000));
		// The backend records exactly one liker, and it is me.
		assertEquals(1, post.likers.size());
		assertEquals(me, post.likers.get(0));
	}

	@Test
	public void aCommentWithAFaceShowsUnderThePost() {
		me.setNick("阿青");
		CircleActions.Post post = backend.circle.addPost(friend(), "今天去爬山了", "");
		Activity circle = openCircle();
		ListView list = feed(circle);
		assertTrue(AppDriver.waitFor(() -> shows(list, "今天去爬山了"), 5000));

		row(list, "今天去爬山了").findViewById(R.id.replyImageButton1).performClick();
		Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.btn_comment).performClick();
		AppDriver.settle(100);
		// The comment button opens the input panel.
		assertTrue(circle.findViewById(R.id.walkbar_inputpanel).isShown());
		circle.findViewById(R.id.walkbar_toggle_face).performClick();
		// Lets the face panel's posted work run before its grid is read.
		Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		GridView faces = (GridView) circle.findViewById(R.id.recent_face).findViewById(R.id.grid_emoji);
		// Tapping the first face inserts its text token ahead of the words typed next.
		faces.performItemClick(faces.getAdapter().getView(0, null, faces), 0, 0);
		EditText input = (EditText) circle.findViewById(R.id.walkbar_edit);
		input.append("好风景");
		assertEquals("[emoji_001]好风景", input.getText().toString());
		circle.findViewById(R.id.walkbar_send_button).performClick();

		assertTrue(AppDriver.waitFor(() -> shows(list, "好风景"), 5000));
		assertTrue(shows(list, "阿青："));
		// Sending hides the input panel again, and the backend stores the comment with the face in
		// its token form.
		assertFalse(circle.findViewById(R.id.walkbar_inputpanel).isShown());
		assertEquals("[emoji_001]好风景", post.comments.get(0).text);
		assertEquals(me, post.comments.get(0).author);
	}

	@Test
	public void tappingAFriendsCommentRepliesToHim() {
		me.setNick("阿青");
		User friend = friend();
		CircleActions.Post post = backend.circle.addPost(friend, "今天去爬山了", "");
		// A comment from the friend already sits on the post.
		post.comments.add(new CircleActions.Comment(1, friend, "山顶见", "", "2026-12-16 10:00:00"));
		Activity circle = openCircle();
		ListView list = feed(circle);
		assertTrue(AppDriver.waitFor(() -> shows(list, "山顶见"), 5000));

		ListView comments = (ListView) row(list, "山顶见").findViewById(R.id.likeListView);
		// Tapping a friend's comment starts a reply: the hint names the friend, and the sent
		// comment records his id as repliedUserId.
		comments.performItemClick(comments.getAdapter().getView(0, null, comments), 0, 0);
		AppDriver.settle(100);
		EditText input = (EditText) circle.findViewById(R.id.walkbar_edit);
		assertEquals("回复小明", input.getHint().toString());
		input.setText("好的");
		circle.findViewById(R.id.walkbar_send_button).performClick();

		assertTrue(AppDriver.waitFor(() -> shows(list, "好的"), 5000));
		assertTrue(shows(list, "小明："));
		assertEquals(String.valueOf(friend.id()), post.comments.get(1).repliedUserId);
	}

	/**
	 * Fails unless the latest dialog is showing, then presses its confirming button.
	 */
	private static void confirm() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// The confirm dialog puts its positive label on negativeButton.
		dialog.findViewById(R.id.negativeButton).performClick();
	}

	@Test
	public void tappingMyCommentDeletesItAfterConfirming() {
		me.setNick("阿青");
		CircleActions.Post post = backend.circle.addPost(friend(), "今天去爬山了", "");
		post.comments.add(new CircleActions.Comment(1, me, "我也想去", "", "2026-12-16 10:00:00"));
		Activity circle = openCircle();
		ListView list = feed(circle);
		assertTrue(AppDriver.waitFor(() -> shows(list, "我也想去"), 5000));

		ListView comments = (ListView) row(list, "我也想去").findViewById(R.id.likeListView);
		// Tapping one's own comment asks to delete it instead of replying.
		comments.performItemClick(comments.getAdapter().getView(0, null, comments), 0, 0);
		confirm();

		assertTrue(AppDriver.waitFor(() -> !shows(list, "我也想去"), 5000));
		assertTrue(shows(list, "今天去爬山了"));
		// The backend post has no comments left.
		assertTrue(post.comments.isEmpty());
	}

	@Test
	public void deletingMySentPostRemovesItFromTheBackend() {
		backend.circle.addPost(me, "旧的帖子", "");
		Activity circle = openCircle();
		ListView list = feed(circle);
		assertTrue(AppDriver.waitFor(() -> shows(list, "旧的帖子"), 5000));

		// Only one's own posts offer this delete button; confirming removes the post on the
		// backend too.
		row(list, "旧的帖子").findViewById(R.id.deleteButton).performClick();
		confirm();

		assertTrue(AppDriver.waitFor(() -> !shows(list, "旧的帖子"), 5000));
		assertTrue(backend.circle.posts().isEmpty());
	}

	/** Posts text (and a photo) from SendPostActivity while the backend cannot be reached. */
	static void postOffline(Activity circle, String text, boolean withPhoto) throws Exception {
		// Keeps the reachable base URL so it can be restored at the end.
		String online = TApplication.baseUrl;
		TApplication.baseUrl = "http://127.0.0.1:1/frog/";
		// The title bar's right-hand ImageButton opens the post editor.
		SendPostActivityTest.right(circle.findViewById(R.id.title_bar), ImageButton.class).performClick();
		Activity send = AppDriver.next(3000);
		((EditText) send.findViewById(R.id.sendpost_edit)).setText(text);
		if (withPhoto) {
			GridView grid = (GridView) send.findViewById(R.id.sendpost_feed_gridview);
			// The first grid cell starts picking a photo, which the gallery answers with
			// offline.jpg.
			grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
			ChatActivityTest.pickFromGallery(send, "offline.jpg");
		}
		SendPostActivityTest.right(send.findViewById(R.id.headview), Button.class).performClick();
		// Refused at once: the send's result comes before the screen hands the post back.
		assertTrue(AppDriver.waitFor(() -> AppDriver.broadcastSent("com.quavalia.frog.activity.circle"), 5000));
		// Hands the editor's result back to the circle screen, as finishing it would.
		AppDriver.returnResult(send, circle);
		ListView list = feed(circle);
		// Unsent, the row offers to send again (赞), no longer sending (已赞).
		assertTrue(AppDriver.waitFor(() -> shows(list, circle.getString(R.string.text_action_zan))
				&& !shows(list, circle.getString(R.string.zan_done)), 5000));
		// Puts the reachable URL back so later requests reach the backend; the resend test relies
		// on this.
		TApplication.baseUrl = online;
	}

	@Test
	public void anUnsentPostIsDeletedOnlyHere() throws Exception {
		Activity circle = openCircle();
		postOffline(circle, "没发出去", false);
		ListView list = feed(circle);

		row(list, "没发出去").findViewById(R.id.deleteButton).performClick();
		confirm();

		// The row leaves the list at once, without any wait.
		assertFalse(shows(list, "没发出去"));
		// Read once the delete is done: each opening of the database closes the one before.
		AppDriver.settle(500);
		// The unsent store is empty and no delete request reached the backend, so the post was
		// deleted only on the phone.
		assertTrue(new MessageDao().listUnsentMessages("0").isEmpty());
		assertTrue(backend.requests("friendCircleAction.delFriendCircle").isEmpty());
	}

	@Test
	public void aFailedPostIsSentAgainWithItsPhoto() throws Exception {
		Activity circle = openCircle();
		postOffline(circle, "再发一次", true);
		ListView list = feed(circle);

		// Scrolled up so that the whole row, its photo and the button under it, shows.
		list.setSelection(list.getHeaderViewsCount());
		View mine = AppDriver.row(list, list.getHeaderViewsCount());
		assertTrue(contains(mine, "再发一次"));
		// On an unsent row this label is the resend action, so touching it sends the post again.
		AppDriver.touch(mine.findViewById(R.id.praiseText));

		assertTrue(AppDriver.waitFor(() -> backend.circle.posts().size() == 1, 5000));
		CircleActions.Post post = backend.circle.posts().get(0);
		assertEquals("再发一次", post.fields.get("c_content"));
		// The photo picked offline went up with the resend, and the backend holds a file at the
		// stored path.
		assertNotNull(backend.file(post.fields.get("c_photo_urls")));
		// Once the post is sent, the resend label leaves the row.
		assertTrue(AppDriver.waitFor(() -> !shows(list, circle.getString(R.string.text_action_zan)), 5000));
		assertTrue(shows(list, "再发一次"));
	}

	@Test
	public void aLongPressOnThePostButtonOpensTheTextEditorAlone() {
		Activity circle = openCircle();
		longPressPost(circle);

		Intent opened = Shadows.shadowOf(circle).getNextStartedActivity();
		assertEquals(EditPostsTextActivity.class.getName(), opened.getComponent().getClassName());
		// Exactly one activity was started, so the long press was not also taken as a plain click
		// opening the full post editor.
		assertNull(Shadows.shadowOf(circle).getNextStartedActivity());
	}

	private static void longPressPost(Activity circle) {
		View button = SendPostActivityTest.right(circle.findViewById(R.id.title_bar), ImageButton.class);
		android.graphics.Rect shown = new android.graphics.Rect();
		assertTrue(button.getGlobalVisibleRect(shown));
		// A finger held on the button past the long press time, then lifted, through the window.
		long down = SystemClock.uptimeMillis();
		// Events go through the root view, so the button receives them by hit testing at its
		// centre, as a finger's would.
		button.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, shown.exactCenterX(), shown.exactCenterY(), 0));
		// Advancing the looper past the long-press timeout fires the long-press callback while the
		// finger is still down.
		Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
		button.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, shown.exactCenterX(), shown.exactCenterY(), 0));
		AppDriver.settle(100);
	}

	@Test
	public void aLongPressTextPostWhoseReplyComesFirstShowsSent() {
		Activity circle = openCircle();
		longPressPost(circle);
		Activity edit = AppDriver.next(3000);
		((EditText) edit.findViewById(R.id.posts_edit_content)).setText("回音先到");
		AppDriver.touch(SendPostActivityTest.right(edit.findViewById(R.id.title_view), Button.class));
		// The send's thread runs, and its reply comes, before the screen hands the post back.
		assertTrue(AppDriver.waitFor(() -> AppDriver.broadcastSent("com.quavalia.frog.activity.circle"), 5000));
		AppDriver.returnResult(edit, circle);

		ListView list = feed(circle);
		assertTrue(shows(list, "回音先到"));
		// With the reply in first, the row does not stay in its sending state.
		assertFalse(shows(list, circle.getString(R.string.zan_done)));
	}

	@Test
	public void tappingAPostersAvatarOpensHisAlbum() {
		User friend = friend();
		backend.circle.addPost(friend, "今天去爬山了", "");
		Activity circle = openCircle();
		ListView list = feed(circle);
		assertTrue(AppDriver.waitFor(() -> shows(list, "今天去爬山了"), 5000));

		row(list, "今天去爬山了").findViewById(R.id.avatarView).performClick();
		// The album screen itself is the sns album issue's; it reads these keys.
		Intent album = Shadows.shadowOf(circle).getNextStartedActivity();
		assertEquals(PersonalAlbumActivity.class.getName(), album.getComponent().getClassName());
		// The album receives the poster's id and nick under keys read from string resources.
		assertEquals(String.valueOf(friend.id()), album.getStringExtra(circle.getString(R.string.post_attr_id)));
		assertEquals("小明", album.getStringExtra(circle.getString(R.string.personal_album)));
	}

	@Test
	public void tappingASharedCardOpensWhatItShares() {
		CircleActions.Post activity = backend.circle.addPost(friend(), "一起来", "/frog/files/1-a.jpg");
		// Each shared card carries a share type, title and URL field. Here types 0, 3 and 1 lead
		// to the activity, association and group screens checked below.
		activity.fields.put("n_is_share", "2");
		activity.fields.put("c_share_type", "0");
		activity.fields.put("c_share_title", "周末登山");
		activity.fields.put("c_share_url", "http://adminpanel.app.example/site-manage/activity/getActivityAppinfo.do?pid=7");
		CircleActions.Post club = backend.circle.addPost(me, "加入我们", "/frog/files/2-b.jpg");
		club.fields.put("n_is_share", "2");
		club.fields.put("c_share_type", "3");
		club.fields.put("c_share_title", "山野协会");
		club.fields.put("c_share_url", "5");
		CircleActions.Post group = backend.circle.addPost(me, "进群", "/frog/files/3-c.jpg");
		group.fields.put("n_is_share", "2");
		group.fields.put("c_share_type", "1");
		group.fields.put("c_share_title", "周末徒步群");
		group.fields.put("c_share_url", "1700000000001");
		Activity circle = openCircle();
		ListView list = feed(circle);
		assertTrue(AppDriver.waitFor(() -> shows(list, "周末登山") && shows(list, "山野协会") && shows(list, "周末徒步群"), 5000));

		row(list, "周末登山").findViewById(R.id.layoutactivity).performClick();
		Intent opened = Shadows.shadowOf(circle).getNextStartedActivity();
		assertEquals(ActivitiesInfoActivity.class.getName(), opened.getComponent().getClassName());
		// The activity id is the pid parameter of the share URL, while for the association and
		// group cards the URL field is the id itself.
		assertEquals("7", opened.getStringExtra("activitiesID"));
		row(list, "山野协会").findViewById(R.id.layoutactivity).performClick();
		opened = Shadows.shadowOf(circle).getNextStartedActivity();
		assertEquals(AssociationInfoActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals("5", opened.getStringExtra(circle.getString(R.string.association_id)));
		row(list, "周末徒步群").findViewById(R.id.layoutactivity).performClick();
		opened = Shadows.shadowOf(circle).getNextStartedActivity();
		assertEquals(GroupInfoActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals("1700000000001", opened.getStringExtra(circle.getString(R.string.intent_key_group_number)));
	}

	@Test
	public void tappingAnImageOfTheGridBrowsesThePostsImages() {
		backend.circle.addPost(friend(), "三张照片", "/frog/files/1-a.jpg,/frog/files/2-b.jpg,/frog/files/3-c.jpg");
		Activity circle = openCircle();
		ListView list = feed(circle);
		assertTrue(AppDriver.waitFor(() -> shows(list, "三张照片"), 5000));

		row(list, "三张照片").findViewById(1).performClick();
		Intent browse = Shadows.shadowOf(circle).getNextStartedActivity();
		assertEquals(ImageBrowseActivity.class.getName(), browse.getComponent().getClassName());
		// The browser gets all three image URLs in post order through the static recentIds list,
		// and the static unreadCount field reads 1.
		assertEquals(3, TApplication.recentIds.size());
		assertTrue(TApplication.recentIds.get(1).endsWith("/frog/files/2-b.jpg"));
		assertEquals(1, TApplication.unreadCount);
	}

	static ListView feed(Activity circle) {
		return (ListView) ((PullToRefreshListView) circle.findViewById(R.id.walkbar_listview)).getContentView();
	}

	/** The row on the screen that shows the text (laid out by the list, or as the list would). */
	static View row(ListView list, String text) {
		// As a user would, the row is tapped once the feed's background saves are done: the
		// app's tasks share one database handle, and each opening closes the one before.
		AppDriver.settle(300);
		// Searches the attached children first. A child's adapter position is the first visible
		// position plus its index, so headers are skipped and the view returned is the one on
		// screen, with its real listeners.
		for (int i = 0; i < list.getChildCount(); i++) {
			if (list.getFirstVisiblePosition() + i >= list.getHeaderViewsCount() && contains(list.getChildAt(i), text)) {
				return list.getChildAt(i);
			}
		}
		// A row outside the window falls back to a fresh adapter view; with no match at all, the
		// test fails naming the text.
		for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			if (contains(row, text)) {
				return row;
			}
		}
		throw new AssertionError("no row shows " + text);
	}

	/** Whether a row of the list, laid out as on the screen, shows the text. */
	static boolean shows(ListView list, String text) {
		// Builds every content row fresh, skipping headers and footers, so rows off screen count
		// as shown too.
		for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			if (contains(row, text)) {
				return true;
			}
		}
		return false;
	}

	static boolean contains(View view, String text) {
		// Hidden or gone subtrees never match, so text in an invisible view does not count.
		if (view.getVisibility() != View.VISIBLE) {
			return false;
		}
		if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
			return true;
		}
		// Nested lists, such as a post's comment list, are searched through their own adapters via
		// shows, since their rows may not be attached.
		if (view instanceof ListView) {
			return shows((ListView) view, text);
		}
		if (view instanceof ViewGroup) {
			// Any child subtree that contains the text makes the whole group match.
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				if (contains(((ViewGroup) view).getChildAt(i), text)) {
					return true;
				}
			}
		}
		return false;
	}
}
