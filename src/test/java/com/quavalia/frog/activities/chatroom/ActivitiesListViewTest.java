/*
 * Drives the first tab's activity list on MainActivity against a backend started for each test,
 * with its base URL and the stored city 杭州市 set before the app launches. The helpers reach the
 * inner ListView of the PullToRefreshListView and climb to the enclosing ActivitiesListView, whose
 * activities, errorView and emptyView fields the tests poll. One test pages through twelve
 * activities. In another the city has no activities and the page attaches errorView with the
 * empty-list text, while a failed request attaches emptyView; tapping either reloads and detaches
 * it.
 */
package com.quavalia.frog.activities.chatroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.quavalia.frog.R;
import com.quavalia.frog.activities.activity.ActivitiesInfoActivity;
import com.quavalia.frog.system.activity.MainActivity;
import com.quavalia.frog.system.interf.TApplication;
import com.quavalia.frog.system.widget.pullview.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubs.backend.BackendServer;
import stubs.start.AppDriver;

/** Tab 1: the activities of the city, paged, with its empty and error views. */
@RunWith(RobolectricTestRunner.class)
public class ActivitiesListViewTest {

	private BackendServer backend;

	@Before
	public void startBackend() {
		backend = BackendServer.start(0);
		TApplication.baseUrl = backend.baseUrl();
		TApplication.databaseHelper.putString("version", TApplication.deviceId);
		TApplication.databaseHelper.putString("city", "杭州市");
	}

	@After
	public void stopBackend() {
		backend.stop();
		TApplication.appContext = null;
	}

	private static ListView list(Activity main) {
		// The inner list carries any header views, and the tests read its adapter.
		return (ListView) ((PullToRefreshListView) main.findViewById(R.id.tm_activities_listview)).getContentView();
	}

	private static ActivitiesListView page(Activity main) {
		View view = main.findViewById(R.id.tm_activities_listview);
		// Climbs the parent chain from the list to the page that holds it; the list must sit
		// inside an ActivitiesListView.
		while (!(view instanceof ActivitiesListView)) {
			view = (View) view.getParent();
		}
		return (ActivitiesListView) view;
	}

	/** Whether the row shows the view: it and its parents within the row are visible. */
	private static boolean shownIn(View row, int id) {
		// The walk stops at the row itself, so ancestors outside the row are ignored; the id must
		// exist in the row, since the first step calls getVisibility on the found view.
		for (View view = row.findViewById(id); view != row; view = (View) view.getParent()) {
			if (view.getVisibility() != View.VISIBLE) {
				return false;
			}
		}
		return true;
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void theCitysActivitiesShowAndPullUpLoadsTheNextPage() {
		// Twelve activities are in 杭州市 and one is in 北京市. The first page holds ten, the pull-up
		// brings it to twelve, and the Beijing one never appears.
		for (int i = 1; i <= 12; i++) {
			backend.addActivity("西湖徒步 " + i, "杭州市");
		}
		backend.addActivity("长城徒步", "北京市");
		// One participant joins activity 3, so the third row later shows a count of "1" and the
		// row after it shows none.
		backend.activity(3).addParticipant(backend.addUser("13900139000", "123456"));
		Activity main = AppDriver.launch();
		assertEquals(MainActivity.class, main.getClass());
		ListView list = list(main);
		assertTrue(AppDriver.waitFor(() -> page(main).activities.size() == 10, 5000));
		assertEquals("西湖徒步 1", page(main).activities.get(0).getName());

		// at the end of the list a finger drags it up
		list.setSelection(list.getAdapter().getCount() - 1);
		// Waiting until the last position is visible means the drag below starts with the list at
		// its end.
		assertTrue(AppDriver.waitFor(() -> list.getLastVisiblePosition() == list.getAdapter().getCount() - 1, 3000));
		AppDriver.drag(main.findViewById(R.id.tm_activities_listview), 0.9f, 0.1f);
		// The second page appends activities 11 and 12, so index 11 is 西湖徒步 12.
		assertTrue(AppDriver.waitFor(() -> page(main).activities.size() == 12, 5000));
		assertEquals("西湖徒步 12", page(main).activities.get(11).getName());

		// Adapter positions count the header views, so the third activity (index 2) sits at 2 plus
		// the header count, and position + 1 is the fourth.
		int position = 2 + list.getHeaderViewsCount();
		View row = list.getAdapter().getView(position, null, list);
		assertEquals("西湖徒步 3", ((TextView) row.findViewById(R.id.tv_activity_label)).getText().toString());
		assertEquals("1", ((TextView) row.findViewById(R.id.tv_people_count)).getText().toString());
		// a row of an activity nobody joined, drawn in that row's view, shows no count or avatars
		View other = list.getAdapter().getView(position + 1, list.getAdapter().getView(position, null, list), list);
		// The fourth row is drawn in the third row's view with its count of 1, so the adapter must
		// hide the count and avatars left over from that reused view.
		assertFalse(shownIn(other, R.id.tv_people_count));
		assertFalse(shownIn(other, R.id.ll_users));
		// A tap on the user container opens UserListActivity with usertype "2", while a click on
		// the row itself opens ActivitiesInfoActivity with that activity's id, "3".
		row.findViewById(R.id.rl_user_container).performClick();
		Activity users = AppDriver.next(3000);
		assertEquals(com.quavalia.frog.activities.activity.UserListActivity.class, users.getClass());
		assertEquals("2", users.getIntent().getStringExtra("usertype"));

		list.performItemClick(row, position, position);
		Activity info = AppDriver.next(3000);
		assertEquals(ActivitiesInfoActivity.class, info.getClass());
		assertEquals("3", info.getIntent().getStringExtra("activitiesID"));
	}

	@Test
	public void anEmptyCityShowsTheEmptyViewWhoseTapLoadsAgain() {
		Activity main = AppDriver.launch();
		ActivitiesListView page = page(main);
		// A non-null parent means the view is attached; with no activities for the city, the page
		// attaches errorView titled with alert_currentActivitiesIsEmpty.
		assertTrue(AppDriver.waitFor(() -> page.errorView != null && page.errorView.getParent() != null, 5000));
		assertEquals(main.getString(R.string.alert_currentActivitiesIsEmpty),
				((TextView) page.errorView.findViewById(R.id.pull_to_refresh_header_title)).getText().toString());

		backend.addActivity("西湖徒步", "杭州市");
		page.errorView.performClick();
		assertTrue(AppDriver.waitFor(() -> page.activities.size() == 1, 5000));
		// Once the reload returns the new activity, errorView is detached again.
		assertEquals(null, page.errorView.getParent());
	}

	@Test
	public void aFailedLoadShowsTheErrorViewWhoseTapLoadsAgain() {
		backend.addActivity("西湖徒步", "杭州市");
		String reachable = TApplication.baseUrl;
		// Port 1 on the loopback address gets no answer, so the first load fails; the reachable
		// URL is kept so it can be restored before the retry.
		TApplication.baseUrl = "http://127.0.0.1:1/frog/";
		Activity main = AppDriver.launch();
		ActivitiesListView page = page(main);
		// The failed load attaches emptyView, not errorView, and the longer wait covers the
		// failing connection.
		assertTrue(AppDriver.waitFor(() -> page.emptyView != null && page.emptyView.getParent() != null, 8000));

		TApplication.baseUrl = reachable;
		page.emptyView.performClick();
		assertTrue(AppDriver.waitFor(() -> page.activities.size() == 1, 5000));
		assertEquals(null, page.emptyView.getParent());
	}
}
