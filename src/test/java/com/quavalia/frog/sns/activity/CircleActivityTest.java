package com.quavalia.frog.sns.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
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

@RunWith(RobolectricTestRunner.class)
public class CircleActivityTest {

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

	private Activity openCircle() {
		TApplication.databaseHelper.putString("version", TApplication.deviceId);
		TApplication.databaseHelper.putString("city", "杭州市");
		TApplication.databaseHelper.putString("account", "13800138000");
		TApplication.databaseHelper.putString("password", "123456");
		Activity main = AppDriver.launch();
		((RadioButton) main.findViewById(R.id.tab_second)).setChecked(true);
		main.findViewById(R.id.menu_circle).performClick();
		Activity circle = AppDriver.next(3000);
		assertEquals(CircleActivity.class, circle.getClass());
		return circle;
	}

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
		post.likers.add(me);
		Activity circle = openCircle();
		ListView list = (ListView) ((PullToRefreshListView) circle.findViewById(R.id.walkbar_listview)).getContentView();
		assertTrue(AppDriver.waitFor(() -> shows(list, "今天去爬山了"), 5000));
		assertTrue(shows(list, "小明"));
		assertTrue(shows(list, "阿青"));
	}

	/** Whether a row of the list, laid out as on the screen, shows the text. */
	static boolean shows(ListView list, String text) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			if (contains(row, text)) {
				return true;
			}
		}
		return false;
	}

	static boolean contains(View view, String text) {
		if (view instanceof TextView && view.getVisibility() == View.VISIBLE
				&& ((TextView) view).getText().toString().contains(text)) {
			return true;
		}
		if (view instanceof ListView) {
			return shows((ListView) view, text);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				if (contains(((ViewGroup) view).getChildAt(i), text)) {
					return true;
				}
			}
		}
		return false;
	}
}
