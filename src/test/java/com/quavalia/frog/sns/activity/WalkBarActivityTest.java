/*
 * Drives the walk bar, which is reached from tab 2's menu, against a test backend, and for two
 * tests against the chat servers of ImTestServers as well. Posts count as walk posts when their
 * c_article_type is "1", so they can be seeded straight into the backend's circle. openWalkBar,
 * feed and openPost carry each test from the main screen to the list and on to
 * WalkBarInfoActivity. The tests cover listing, sending, liking, replying, deleting, comment
 * notices, friend requests and resending posts that failed offline. Pointing baseUrl at a closed
 * local port makes sends fail, and putting the saved URL back lets the resends reach the backend.
 */
package com.quavalia.frog.sns.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.RadioButton;

import com.quavalia.frog.R;
import com.quavalia.frog.im.ImTestServers;
import com.quavalia.frog.im.service.ConnectionManager;
import com.quavalia.frog.sns.message.MessageDao;
import com.quavalia.frog.system.interf.TApplication;
import com.quavalia.frog.system.widget.pullview.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;
import stubs.backend.CircleActions;
import stubs.backend.User;
import stubs.start.AppDriver;

/** The walk bar: tab 2's walk-bar entry, its posts and their detail. */
@RunWith(RobolectricTestRunner.class)
public class WalkBarActivityTest {

	private BackendServer backend;
	private User me;
	private User stranger;

	@Before
	public void startBackend() {
		// Pointing baseUrl at this server routes the app's calls to it for the test.
		backend = BackendServer.start(0);
		TApplication.baseUrl = backend.baseUrl();
		me = backend.addUser("13800138000", "123456").setNick("阿青");
		stranger = backend.addUser("13900139000", "123456").setNick("路人甲");
	}

	@After
	public void stopBackend() {
		backend.stop();
		// Clearing the static context keeps this test's app out of the next one.
		TApplication.appContext = null;
	}

	/**
	 * The backend stores every post as a circle post; setting c_article_type to "1" turns it into
	 * a walk post, which the walk bar lists and the circle feed does not.
	 */
	private CircleActions.Post walkPost(User author, String text) {
		CircleActions.Post post = backend.circle.addPost(author, text, "");
		post.fields.put("c_article_type", "1");
		return post;
	}

	/**
	 * Launches the main screen first, for tests that need no login of their own.
	 */
	static Activity openWalkBar() {
		return openWalkBar(CircleActivityTest.launchMain());
	}

	static Activity openWalkBar(Activity main) {
		((RadioButton) main.findViewById(R.id.tab_second)).setChecked(true);
		main.findViewById(R.id.menu_walkbar).performClick();
		Activity walk = AppDriver.next(3000);
		assertEquals(WalkBarActivity.class, walk.getClass());
		// The short settle gives the first page of posts time to load before the caller reads the
		// list.
		AppDriver.settle(500);
		return walk;
	}

	static ListView feed(Activity walk) {
		// The walk bar's list is wrapped in a PullToRefreshListView; rows live in its content
		// ListView.
		return (ListView) ((PullToRefreshListView) walk.findViewById(R.id.friend_circle_listview)).getContentView();
	}

	@Test
	public void theWalkBarShowsWalkPostsOfEveryoneButNotCirclePosts() {
		walkPost(stranger, "一起去徒步吧");
		backend.circle.addPost(stranger, "朋友圈的话", "");
		Activity walk = openWalkBar();
		ListView list = feed(walk);
		assertTrue(AppDriver.waitFor(() -> CircleActivityTest.shows(list, "一起去徒步吧"), 5000));
		assertTrue(CircleActivityTest.shows(list, "路人甲"));
		// A circle post (type unset) by the same author must not show, which proves the bar
		// filters by article type.
		assertTrue(!CircleActivityTest.shows(list, "朋友圈的话"));
	}

	@Test
	public void aWalkPostFromTheTitleButtonTopsTheWalkBar() {
		walkPost(stranger, "一起去徒步吧");
		Activity walk = openWalkBar();
		ListView list = feed(walk);
		assertTrue(AppDriver.waitFor(() -> CircleActivityTest.shows(list, "一起去徒步吧"), 5000));
		SendPostActivityTest.right(walk.findViewById(R.id.headview), ImageButton.class).performClick();
		Activity send = AppDriver.next(3000);
		assertEquals(SendPostActivity.class, send.getClass());
		((EditText) send.findViewById(R.id.sendpost_edit)).setText("周末走九溪");
		SendPostActivityTest.right(send.findViewById(R.id.headview), Button.class).performClick();
		AppDriver.returnResult(send, walk);

		// The new post takes the first position after the headers, ahead of the seeded one.
		assertTrue(CircleActivityTest.contains(list.getAdapter().getView(list.getHeaderViewsCount(), null, list), "周末走九溪"));
		assertTrue(AppDriver.waitFor(() -> backend.circle.posts().size() == 2, 5000));
		// On the backend it comes second, after the seeded post, and is typed as a walk post.
		assertEquals("1", backend.circle.posts().get(1).fields.get("c_article_type"));

		// once sent, it opens
		assertTrue(AppDriver.waitFor(() -> "2".equals(((WalkBarActivity) walk).circles.get(0).getIsSend()), 5000));
		// Rows are only opened once their send state reads "2", which the wait above ensures for
		// the new top row.
		Activity info = openPost(list, "周末走九溪");
		AppDriver.settle(500);
		assertEquals("周末走九溪", ((TextView) info.findViewById(R.id.header_content_text)).getText().toString());
	}

	@Test
	public void likingAWalkPostCountsMeAmongItsLikers() {
		CircleActions.Post post = walkPost(stranger, "一起去徒步吧");
		Activity walk = openWalkBar();
		ListView list = feed(walk);
		assertTrue(AppDriver.waitFor(() -> CircleActivityTest.shows(list, "一起去徒步吧"), 5000));
		// The like is sent from the row's clickArea, not from the detail.
		CircleActivityTest.row(list, "一起去徒步吧").findViewById(R.id.clickArea).performClick();
		assertTrue(AppDriver.waitFor(() -> post.likers.contains(me), 5000));
	}

	private Activity openPost(ListView list, String text) {
		// Waits for the row to be listed before clicking it, then expects the walk-post detail
		// screen.
		assertTrue(AppDriver.waitFor(() -> CircleActivityTest.shows(list, text), 5000));
		CircleActivityTest.row(list, text).performClick();
		Activity info = AppDriver.next(3000);
		assertEquals(WalkBarInfoActivity.class, info.getClass());
		return info;
	}

	@Test
	public void aReplyInTheDetailGoesToTheCommentsAuthor() {
		CircleActions.Post post = walkPost(stranger, "一起去徒步吧");
		post.comments.add(new CircleActions.Comment(1, stranger, "周六早上出发", "", "2026-12-16 10:00:00"));
		Activity info = openPost(feed(openWalkBar()), "一起去徒步吧");
		// The detail's comments also sit in a PullToRefreshListView's content list.
		ListView comments = (ListView) ((PullToRefreshListView) info.findViewById(R.id.detail_listview)).getContentView();
		assertTrue(AppDriver.waitFor(() -> CircleActivityTest.shows(comments, "周六早上出发"), 5000));
		// Child 0 of the comment list shows the post itself.
		assertTrue(CircleActivityTest.contains(comments.getChildAt(0), "一起去徒步吧"));

		// Position 1 is the first comment, under the post at position 0; clicking it aims the next
		// reply at that comment's author.
		comments.performItemClick(null, 1, 0);
		((EditText) info.findViewById(R.id.detail_input_edit)).setText("算我一个");
		info.findViewById(R.id.detail_input_send_button).performClick();

		assertTrue(AppDriver.waitFor(() -> CircleActivityTest.shows(comments, "算我一个"), 5000));
		assertEquals("算我一个", post.comments.get(1).text);
		// The reply is stored as the second comment and names the first comment's author as the
		// replied user.
		assertEquals(String.valueOf(stranger.id()), post.comments.get(1).repliedUserId);
	}

	@Test
	public void aLikeInTheDetailCountsAndMyPostCanBeDeleted() {
		CircleActions.Post theirs = walkPost(stranger, "一起去徒步吧");
		walkPost(me, "我的走吧");
		Activity walk = openWalkBar();
		ListView list = feed(walk);
		Activity info = openPost(list, "一起去徒步吧");
		AppDriver.settle(500);
		info.findViewById(R.id.detail_tab_like_layout).performClick();
		assertTrue(AppDriver.waitFor(() -> theirs.likers.contains(me), 5000));
		// After one like by this user, the like tab's label must contain 1.
		assertTrue(AppDriver.waitFor(() -> ((TextView) info.findViewById(R.id.detail_tab_like_text)).getText().toString().contains("1"), 5000));
		// The first detail is closed so the next tap on the list opens a new one.
		info.finish();

		Activity mine = openPost(list, "我的走吧");
		AppDriver.settle(500);
		mine.findViewById(R.id.header_delete_text).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// In this dialog the negative button goes on with the delete, and the detail then
		// finishes.
		dialog.findViewById(R.id.negativeButton).performClick();
		assertTrue(AppDriver.waitFor(mine::isFinishing, 5000));
		AppDriver.returnResult(mine, walk);
		// Only the other user's post is left on the backend, and the list drops the deleted row
		// once the result is handed back.
		assertEquals(1, backend.circle.posts().size());
		assertTrue(!CircleActivityTest.shows(list, "我的走吧"));
	}

	@Test
	public void aCommentNoticeOpensTheRelatedMessagesWhoseRowOpensThePostAndClearEmptiesThem() {
		// This test needs the chat server too, so it builds its own servers and stops them in
		// finally whatever the outcome.
		ImTestServers servers = new ImTestServers();
		try {
			servers.backend.addUser("13800138000", "123456").setNick("阿青");
			User passer = servers.backend.addUser("13900139000", "123456").setNick("路人甲");
			CircleActions.Post post = servers.backend.circle.addPost(servers.backend.user("13800138000"), "我的走吧", "");
			post.fields.put("c_article_type", "1");
			// a comment on my walk post while I am offline: the chat server hands its notice over at my login
			CircleCorrelationTest.comment(servers.backend, passer, post, "看起来不错");
			// Logging in after the comment is what makes the chat server hand over the notice.
			Activity main = servers.login("13800138000", "123456");
			assertTrue(AppDriver.waitFor(() -> AppDriver.broadcastSent("com.quavalia.frog.im.service.walk_correlation_message"), 10000));
			Activity walk = openWalkBar(main);
			ListView list = feed(walk);
			// The notice shows as the list's only header.
			assertTrue(AppDriver.waitFor(() -> list.getHeaderViewsCount() == 1, 5000));
			((WalkBarActivity) walk).headerView.performClick();
			Activity messages = AppDriver.next(3000);
			assertEquals(CorrelationMessageActivity.class, messages.getClass());
			// Opening the messages removes the notice header from the walk list.
			assertEquals(0, list.getHeaderViewsCount());
			ListView rows = (ListView) ((PullToRefreshListView) messages.findViewById(R.id.pull_refresh_list)).getContentView();
			assertTrue(AppDriver.waitFor(() -> CircleActivityTest.shows(rows, "看起来不错"), 5000));
			assertTrue(CircleActivityTest.shows(rows, "路人甲"));

			// The first row after the headers is the comment notice; it opens the post it refers
			// to.
			rows.performItemClick(null, rows.getHeaderViewsCount(), 0);
			Activity info = AppDriver.next(3000);
			assertEquals(WalkBarInfoActivity.class, info.getClass());
			TextView content = (TextView) info.findViewById(R.id.header_content_text);
			assertTrue(AppDriver.waitFor(() -> "我的走吧".equals(content.getText().toString()), 5000));
			info.finish();

			SendPostActivityTest.right(messages.findViewById(R.id.title_view), Button.class).performClick();
			// The title's right button asks for confirmation, and the dialog's negative button
			// clears the messages and closes the screen.
			ShadowDialog.getLatestDialog().findViewById(R.id.negativeButton).performClick();
			assertTrue(messages.isFinishing());
			// Nothing must be left stored for these arguments to MessageDao.loadCorrelations once
			// the messages are cleared.
			assertTrue(MessageDao.loadCorrelations(0, "1").isEmpty());
		} finally {
			servers.stop();
		}
	}

	@Test
	public void sayingHiToAStrangerAsksHimAsAFriendThroughTheChatService() {
		ImTestServers servers = new ImTestServers();
		try {
			servers.backend.addUser("13800138000", "123456").setNick("阿青");
			User author = servers.backend.addUser("13900139000", "123456").setNick("路人甲");
			servers.backend.circle.addPost(author, "一起去徒步吧", "").fields.put("c_article_type", "1");
			Activity walk = openWalkBar(servers.login("13800138000", "123456"));
			ListView list = feed(walk);
			assertTrue(AppDriver.waitFor(() -> CircleActivityTest.shows(list, "一起去徒步吧"), 5000));

			// The row's replyButton is the say-hi action; it asks the author as a friend through
			// the chat connection.
			CircleActivityTest.row(list, "一起去徒步吧").findViewById(R.id.replyButton).performClick();
			// A roster entry is keyed by the author's user number at the chat service's name; its
			// presence shows the request went out.
			String jid = author.userNo() + "@" + ConnectionManager.connection.getServiceName();
			assertTrue(AppDriver.waitFor(() -> ConnectionManager.connection.getRoster().getEntry(jid) != null, 5000));
			assertTrue(AppDriver.waitFor(() -> walk.getString(R.string.hint_send_invitation_success).equals(ShadowToast.getTextOfLatestToast()), 5000));
		} finally {
			servers.stop();
		}
	}

	@Test
	public void aWalkPostThatFailedIsSentAgainFromItsRow() {
		Activity walk = openWalkBar();
		ListView list = feed(walk);
		String online = TApplication.baseUrl;
		// Port 1 on the loopback address has nothing listening, so the send fails at once; the
		// real URL is saved to be put back.
		TApplication.baseUrl = "http://127.0.0.1:1/frog/";
		SendPostActivityTest.right(walk.findViewById(R.id.headview), ImageButton.class).performClick();
		Activity send = AppDriver.next(3000);
		((EditText) send.findViewById(R.id.sendpost_edit)).setText("没发出去的走吧");
		SendPostActivityTest.right(send.findViewById(R.id.headview), Button.class).performClick();
		// Refused at once: the send's result comes before the screen hands the post back.
		assertTrue(AppDriver.waitFor(() -> AppDriver.broadcastSent("com.quavalia.frog.activity.circle"), 5000));
		AppDriver.returnResult(send, walk);
		// The failed post stays in the list, marked with the failed_send text.
		assertTrue(AppDriver.waitFor(() -> CircleActivityTest.shows(list, walk.getString(R.string.failed_send)), 5000));
		// The URL is restored before the resend, so the tap on the row reaches the backend.
		TApplication.baseUrl = online;

		// Touching the row's highlightView resends it; a plain click is used later to open the
		// post.
		AppDriver.touch(CircleActivityTest.row(list, "没发出去的走吧").findViewById(R.id.highlightView));
		assertTrue(AppDriver.waitFor(() -> backend.circle.posts().size() == 1, 5000));
		assertEquals("没发出去的走吧", backend.circle.posts().get(0).fields.get("c_content"));
		assertEquals("1", backend.circle.posts().get(0).fields.get("c_article_type"));
		// The row takes the backend's post, and the stored copy is deleted on the worker thread.
		assertTrue(AppDriver.waitFor(() -> "2".equals(((WalkBarActivity) walk).circles.get(0).getIsSend()), 5000));
		// Waiting for the thread pool to drain lets the delete of the stored copy finish inside
		// this test.
		assertTrue(AppDriver.drained(TApplication.threadPool, 5000));
		// Resent, it opens like any other.
		AppDriver.touch(CircleActivityTest.row(list, "没发出去的走吧"));
		Activity info = AppDriver.next(3000);
		TextView content = info.findViewById(R.id.header_content_text);
		// The wait's result is not asserted; the equality below fails if the text never arrives.
		AppDriver.waitFor(() -> content.getText().length() > 0, 5000);
		assertEquals("没发出去的走吧", content.getText().toString());
	}

	/** How many rows of the list read failed. */
	static int failedRows(ListView list) {
		int failed = 0;
		// Runs over adapter positions between headers and footers. With 1 header, 10 posts and 1
		// footer the count is 12, so positions 1 to 10 are built, each as a new view, and checked
		// for the failed_send text.
		for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
			failed += CircleActivityTest.contains(list.getAdapter().getView(i, null, list), list.getContext().getString(R.string.failed_send)) ? 1 : 0;
		}
		return failed;
	}

	@Test
	public void tenTextPostsSentOfflineReadFailedStayAfterAReloadAndEachResendsOnce() {
		Activity main = CircleActivityTest.launchMain();
		Activity walk = openWalkBar(main);
		String online = TApplication.baseUrl;
		// All ten sends go to the closed local port and fail.
		TApplication.baseUrl = "http://127.0.0.1:1/frog/";
		for (int i = 1; i <= 10; i++) {
			SendPostActivityTest.right(walk.findViewById(R.id.headview), ImageButton.class).performClick();
			Activity send = AppDriver.next(3000);
			((EditText) send.findViewById(R.id.sendpost_edit)).setText("离线走吧" + i);
			SendPostActivityTest.right(send.findViewById(R.id.headview), Button.class).performClick();
			// The main thread runs each message as it comes, as a phone's does.
			for (long end = System.currentTimeMillis() + 100; System.currentTimeMillis() < end;) {
				Shadows.shadowOf(Looper.getMainLooper()).idle();
			}
			AppDriver.returnResult(send, walk);
		}
		assertTrue(AppDriver.waitFor(() -> failedRows(feed(walk)) == 10, 5000));
		TApplication.baseUrl = online;
		// Finishing and reopening the walk bar from the same main screen shows that the ten failed
		// posts were kept and are reloaded.
		walk.finish();
		ListView list = feed(openWalkBar(main));
		assertTrue(AppDriver.waitFor(() -> failedRows(list) == 10, 5000));

		for (int i = 1; i <= 10; i++) {
			// Scrolling the row into view lets AppDriver.row take it from the screen.
			list.setSelection(list.getHeaderViewsCount() + i - 1);
			AppDriver.touch(AppDriver.row(list, list.getHeaderViewsCount() + i - 1).findViewById(R.id.highlightView));
			// A copy of i is needed because the lambda can capture only an effectively final
			// variable; each resend adds exactly one post.
			int sent = i;
			assertTrue(AppDriver.waitFor(() -> backend.circle.posts().size() == sent, 5000));
		}
		assertTrue(AppDriver.waitFor(() -> failedRows(list) == 0, 5000));
		// Ten distinct contents on the backend mean no post went out twice.
		assertEquals(10, backend.circle.posts().stream().map(post -> post.fields.get("c_content")).distinct().count());
		assertTrue(AppDriver.drained(TApplication.threadPool, 5000));
	}
}
