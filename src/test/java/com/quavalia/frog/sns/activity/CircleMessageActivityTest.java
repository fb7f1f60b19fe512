package com.quavalia.frog.sns.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.quavalia.frog.R;
import com.quavalia.frog.im.ImTestServers;
import com.quavalia.frog.system.interf.TApplication;
import com.quavalia.frog.system.widget.pullview.PullToRefreshListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.CircleActions;
import stubs.backend.User;
import stubs.start.AppDriver;

/** The second version of the circle's related messages, as Android opens it. */
@RunWith(RobolectricTestRunner.class)
public class CircleMessageActivityTest {

	private final ImTestServers servers = new ImTestServers();

	@After
	public void stop() {
		servers.stop();
	}

	@Test
	public void aNoticeRowOpensThePostItIsAbout() {
		User me = servers.backend.addUser("13800138000", "123456");
		User friend = servers.backend.addUser("13900139000", "654321").setNick("小明");
		servers.backend.makeFriends(me, friend);
		CircleActions.Post post = servers.backend.circle.addPost(me, "湖边的早晨", "");
		CircleCorrelationTest.comment(servers.backend, friend, post, "真美");
		servers.login("13800138000", "123456");
		// the comment's notice, kept by the chat server while I was offline, reaches the chat service at login
		assertTrue(AppDriver.waitFor(() -> AppDriver.broadcastSent("com.quavalia.frog.im.service.circle_correlation_message"), 10000));
		// nothing in the app opens this screen: it is started as Android would
		Activity messages = AppDriver.start(new Intent(TApplication.appContext, CircleMessageActivity.class));
		ListView rows = (ListView) ((PullToRefreshListView) messages.findViewById(R.id.sns_message_commont_listview)).getContentView();
		assertTrue(AppDriver.waitFor(() -> CircleActivityTest.shows(rows, "真美"), 5000));

		rows.performItemClick(null, rows.getHeaderViewsCount(), 0);
		Activity details = AppDriver.next(5000);
		assertEquals(PostsDetailsActivity.class, details.getClass());
		assertEquals("湖边的早晨", ((TextView) details.findViewById(R.id.content_text)).getText().toString());
	}
}
