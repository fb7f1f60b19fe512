package com.quavalia.frog.sns.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.quavalia.frog.R;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.CryptUtils;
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

/** The second version of the circle's related messages, as Android opens it. */
@RunWith(RobolectricTestRunner.class)
public class CircleMessageActivityTest {

	private BackendServer backend;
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

	@Test
	public void aNoticeRowOpensThePostItIsAbout() {
		CircleActions.Post post = backend.circle.addPost(me, "湖边的早晨", "");
		CircleActivityTest.launchMain();
		String key = TApplication.dataManager.getUserNo();
		AppHelper.openDatabase(key).insertRow(true, "tb_circle_correlation",
				new String[] { "content", "nickname", "time", "articleid", "article_type", "is_read" },
				new String[] { CryptUtils.encrypt(key, "真美"), CryptUtils.encrypt(key, "小明"),
						CryptUtils.encrypt(key, String.valueOf(System.currentTimeMillis())),
						CryptUtils.encrypt(key, String.valueOf(post.id)), CryptUtils.encrypt(key, "0"), "0" });
		Activity messages = AppDriver.start(new Intent(TApplication.appContext, CircleMessageActivity.class));
		ListView rows = (ListView) ((PullToRefreshListView) messages.findViewById(R.id.sns_message_commont_listview)).getContentView();
		assertTrue(AppDriver.waitFor(() -> CircleActivityTest.shows(rows, "真美"), 5000));

		rows.performItemClick(null, rows.getHeaderViewsCount(), 0);
		Activity details = AppDriver.next(5000);
		assertEquals(PostsDetailsActivity.class, details.getClass());
		assertEquals("湖边的早晨", ((TextView) details.findViewById(R.id.content_text)).getText().toString());
	}
}
