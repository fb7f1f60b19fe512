/*
 * A friend's or stranger's comment is sent into the stub backend, and the tests check that the
 * logged-in app shows it as a new-message header over the circle feed or the walk bar feed. In the
 * circle case, tapping the header removes it, opens the related-messages screen and clears the
 * unread count. A row there whose post has since been deleted opens nothing. Each test gets its
 * own chat and backend test servers, stopped after it, and the shared comment helper is also used
 * by CircleMessageActivityTest.
 */
package com.quavalia.frog.sns.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.quavalia.frog.R;
import com.quavalia.frog.sns.message.MessageDao;
import com.quavalia.frog.im.ImTestServers;
import com.quavalia.frog.system.widget.pullview.PullToRefreshListView;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendServer;
import stubs.backend.CircleActions;
import stubs.backend.Request;
import stubs.backend.User;
import stubs.start.AppDriver;

/** New comments on my posts, pushed by the backend through the chat server to the logged-in app. */
@RunWith(RobolectricTestRunner.class)
public class CircleCorrelationTest {

	/**
	 * JUnit builds a new instance per test method, so each test logs in against its own backend
	 * and chat server.
	 */
	private final ImTestServers servers = new ImTestServers();

	@After
	public void stop() {
		// Stops the servers after every test so none carries into the next.
		servers.stop();
	}

	@Test
	public void aFriendsCommentOnMyPostShowsAsANewMessageHeaderThatListsIt() {
		User me = servers.backend.addUser("13800138000", "123456");
		User friend = servers.backend.addUser("13900139000", "654321").setNick("小明");
		// Makes the commenter a friend of the post's author, unlike the walk test below, which
		// uses a stranger.
		servers.backend.makeFriends(me, friend);
		// The empty third argument gives a post with no photos.
		CircleActions.Post post = servers.backend.circle.addPost(me, "今天去爬山了", "");
		Activity circle = CircleActivityTest.openCircle(servers.login("13800138000", "123456"));
		ListView feed = CircleActivityTest.feed(circle);
		// The post must be on screen before the comment is sent, so the header that follows can
		// only come from the comment.
		assertTrue(AppDriver.waitFor(() -> CircleActivityTest.shows(feed, "今天去爬山了"), 5000));

		comment(servers.backend, friend, post, "好风景");
		// The header view is read straight from the activity's field so it can be clicked later.
		View header = ((CircleActivity) circle).correlationHeader;
		// The feed already holds one header, so a count of 2 means the new-message header has been
		// added, and its text must read one new message.
		assertTrue(AppDriver.waitFor(() -> feed.getHeaderViewsCount() == 2 && CircleActivityTest.contains(header, "1条新消息"), 5000));

		// the tap writes to the database: once the worker thread is done with it (each open closes the other's)
		assertTrue(AppDriver.drained(com.quavalia.frog.system.interf.TApplication.threadPool, 5000));
		// The click happens only after the app's thread pool has drained, for the reason given
		// above.
		header.performClick();
		Activity messages = AppDriver.next(3000);
		assertEquals(CorrelationMessageActivity.class, messages.getClass());
		// The screen is opened with the extra keyed by the newMessageType string resource set to
		// "0".
		assertEquals("0", messages.getIntent().getStringExtra(circle.getString(R.string.newMessageType)));
		// Opening the messages takes the new-message header away, leaving the feed's single
		// original header.
		assertEquals(1, feed.getHeaderViewsCount());
		ListView list = (ListView) ((PullToRefreshListView) messages.findViewById(R.id.pull_refresh_list)).getContentView();
		// The row must show the comment, the commenter's nick and the text of the post it belongs
		// to.
		assertTrue(AppDriver.waitFor(() -> list.getAdapter() != null && ImTestServers.listShows(list, "好风景")
				&& ImTestServers.listShows(list, "小明") && ImTestServers.listShows(list, "今天去爬山了"), 5000));
		// By the time the row shows, unread messages of type "0" must count zero.
		assertEquals(0, MessageDao.countUnread("0"));

		// the post is deleted meanwhile: its row opens nothing
		Map<String, String> params = new HashMap<String, String>();
		params.put("action", "friendCircleAction.delFriendCircle");
		params.put("n_user_id", String.valueOf(me.id()));
		params.put("n_article_id", String.valueOf(post.id));
		// Deletes the post through the same dispatch path the app uses, expecting status 10000.
		assertEquals(10000, servers.backend.dispatch(new Request(params, new HashMap<String, Request.UploadedFile>())).status());
		// The position equal to the header count is the first data row.
		list.performItemClick(null, list.getHeaderViewsCount(), 0);
		// A null here means no activity was started within a second.
		assertNull(AppDriver.next(1000));
	}

	/** The user comments on the post from his phone; the backend tells its author through the chat server. */
	static void comment(BackendServer backend, User user, CircleActions.Post post, String text) {
		// Sends the comment as the backend's add-comment action and expects status 10000; the
		// backend then notifies the post's author.
		Map<String, String> params = new HashMap<String, String>();
		params.put("action", "friendCircleCommentAction.addFriendCircleComment");
		params.put("n_commentuser_id", String.valueOf(user.id()));
		params.put("n_article_id", String.valueOf(post.id));
		params.put("c_comment_cont", text);
		assertEquals(10000, backend.dispatch(new Request(params, new HashMap<String, Request.UploadedFile>())).status());
	}

	@Test
	public void aCommentOnMyWalkPostWhileTheWalkBarIsOpenShowsAsANewMessageHeader() {
		User me = servers.backend.addUser("13800138000", "123456");
		User stranger = servers.backend.addUser("13900139000", "654321").setNick("路人甲");
		CircleActions.Post post = servers.backend.circle.addPost(me, "周末走九溪", "");
		// Setting c_article_type to "1" makes this a walk post, which the walk bar feed shows.
		post.fields.put("c_article_type", "1");
		Activity walk = WalkBarActivityTest.openWalkBar(servers.login("13800138000", "123456"));
		ListView feed = WalkBarActivityTest.feed(walk);
		assertTrue(AppDriver.waitFor(() -> CircleActivityTest.shows(feed, "周末走九溪"), 5000));

		comment(servers.backend, stranger, post, "我也想去");
		// The walk bar feed has no header before the comment, so a count of 1 is the new-message
		// header.
		assertTrue(AppDriver.waitFor(() -> feed.getHeaderViewsCount() == 1
				&& CircleActivityTest.contains(((WalkBarActivity) walk).headerView, "1条新消息"), 5000));
	}
}
