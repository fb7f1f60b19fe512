package com.quavalia.frog.sns.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.quavalia.frog.R;
import com.quavalia.frog.system.interf.TApplication;
import com.quavalia.frog.system.widget.pullview.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendServer;
import stubs.backend.CircleActions;
import stubs.backend.User;
import stubs.start.AppDriver;

/** A user's album, the posts and photos opened from it. */
@RunWith(RobolectricTestRunner.class)
public class PersonalAlbumActivityTest {

	private BackendServer backend;
	private User me;
	private User friend;

	@Before
	public void startBackend() {
		backend = BackendServer.start(0);
		TApplication.baseUrl = backend.baseUrl();
		me = backend.addUser("13800138000", "123456").setNick("阿青");
		friend = backend.addUser("13900139000", "123456").setNick("小明");
		backend.makeFriends(me, friend);
	}

	@After
	public void stopBackend() {
		backend.stop();
		TApplication.appContext = null;
	}

	/** The friend's album, opened from his avatar in the circle feed. */
	private Activity openFriendsAlbum(String text) {
		Activity circle = CircleActivityTest.openCircle();
		ListView feed = CircleActivityTest.feed(circle);
		assertTrue(AppDriver.waitFor(() -> CircleActivityTest.shows(feed, text), 5000));
		CircleActivityTest.row(feed, text).findViewById(R.id.avatarView).performClick();
		Activity album = AppDriver.next(3000);
		assertEquals(PersonalAlbumActivity.class, album.getClass());
		return album;
	}

	static ListView posts(Activity album) {
		return (ListView) ((PullToRefreshListView) album.findViewById(R.id.messageList)).getContentView();
	}

	@Test
	public void aFriendsAlbumShowsHisPostsOnly() {
		backend.circle.addPost(friend, "今天去爬山了", "");
		backend.circle.addPost(me, "我自己的话", "");
		Activity album = openFriendsAlbum("今天去爬山了");
		ListView list = posts(album);
		assertTrue(AppDriver.waitFor(() -> CircleActivityTest.shows(list, "今天去爬山了"), 5000));
		assertFalse(CircleActivityTest.shows(list, "我自己的话"));
		assertEquals("小明", ((TextView) album.findViewById(R.id.album_title)).getText().toString());
	}
}
