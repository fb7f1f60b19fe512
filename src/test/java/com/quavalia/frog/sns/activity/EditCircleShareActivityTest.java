/*
 * Sharing an activity into my circle is driven from the main screen's activity list, through the
 * activity's detail and its share dialog, to the share editor. The test checks the post the stub
 * backend receives and that the card opens the activity from both the circle feed and the post
 * detail. Each test starts its own backend and points the app's static base URL at it. Afterwards
 * it stops the backend and clears the app's static context.
 */
package com.quavalia.frog.sns.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.quavalia.frog.R;
import com.quavalia.frog.activities.activity.ActivitiesInfoActivity;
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
import stubs.start.AppDriver;

/** Sharing an activity into my circle: the screen the share dialog's in-app entry opens, and the card it makes. */
@RunWith(RobolectricTestRunner.class)
public class EditCircleShareActivityTest {

	/**
	 * A new backend per test, started in the setup and stopped in the teardown.
	 */
	private BackendServer backend;

	@Before
	public void startBackend() {
		backend = BackendServer.start(0);
		// The static base URL is what the app sends its requests to, so it must be set before any
		// screen loads.
		TApplication.baseUrl = backend.baseUrl();
		// A registered user is needed for the app's login and the circle calls.
		backend.addUser("13800138000", "123456");
	}

	@After
	public void stopBackend() {
		backend.stop();
		// The static context is cleared so the next test starts without this one's application.
		TApplication.appContext = null;
	}

	@Test
	public void anActivitySharedIntoMyCircleBecomesACardThatOpensIt() {
		// The cover path and address are set so they can be checked later, and the activity's id
		// is kept to compare with the extra the cards send.
		long id = backend.addActivity("周末登山", "杭州市").setImageUrl("/frog/files/1-cover.jpg")
				.setDetail("c_activity_addr", "断桥").id();
		Activity main = CircleActivityTest.launchMain();
		ListView activities = (ListView) ((PullToRefreshListView) main.findViewById(R.id.tm_activities_listview)).getContentView();
		assertTrue(AppDriver.waitFor(() -> CircleActivityTest.shows(activities, "周末登山"), 5000));
		// The position equal to the header count is the first activity row.
		activities.performItemClick(null, activities.getHeaderViewsCount(), 0);
		Activity info = AppDriver.next(3000);
		assertEquals(ActivitiesInfoActivity.class, info.getClass());
		// The address only shows once the detail has loaded, so waiting for it ensures the share
		// button acts on loaded data.
		assertTrue(AppDriver.waitFor(() -> CircleActivityTest.contains(info.getWindow().getDecorView(), "断桥"), 5000));
		// The right-hand image button in the detail's header opens the share dialog.
		SendPostActivityTest.right(info.findViewById(R.id.headerLayout), ImageButton.class).performClick();
		// the detail's own "my circle" entry, after the dialog's four and "send to a friend"
		GridView menu = (GridView) ShadowDialog.getLatestDialog().findViewById(R.id.shareGridView);
		// Index 5 is the sixth entry, the one after the four platform entries and
		// send-to-a-friend, and its real view is passed with the click.
		menu.performItemClick(menu.getAdapter().getView(5, null, menu), 5, 5);
		Activity share = AppDriver.next(3000);
		assertEquals(EditCircleShareActivity.class, share.getClass());
		assertEquals("周末登山", ((TextView) share.findViewById(R.id.circle_text_name)).getText().toString());

		((EditText) share.findViewById(R.id.posts_text_content)).setText("一起去吧");
		// The right-hand button in the editor's title bar sends the share.
		SendPostActivityTest.right(share.findViewById(R.id.title_view), Button.class).performClick();
		// The editor finishes once the backend has answered, and only then is the success toast
		// checked.
		assertTrue(AppDriver.waitFor(share::isFinishing, 5000));
		assertEquals(share.getString(R.string.share_success), ShadowToast.getTextOfLatestToast());
		// No other post exists in this test, so the first one is the share.
		CircleActions.Post post = backend.circle.posts().get(0);
		assertEquals("一起去吧", post.fields.get("c_content"));
		assertEquals("2", post.fields.get("n_is_share"));
		assertEquals("周末登山", post.fields.get("c_share_title"));
		assertEquals("0", post.fields.get("c_share_type"));
		// The activity's cover path becomes the post's photo field.
		assertEquals("/frog/files/1-cover.jpg", post.fields.get("c_photo_urls"));

		// the card in my circle opens the activity
		Activity circle = CircleActivityTest.openCircle(main);
		ListView feed = CircleActivityTest.feed(circle);
		assertTrue(AppDriver.waitFor(() -> CircleActivityTest.shows(feed, "周末登山"), 5000));
		// The click goes to the card area inside the row whose text names the activity.
		CircleActivityTest.row(feed, "周末登山").findViewById(R.id.layoutactivity).performClick();
		// Robolectric records the started intent, so its target and its activitiesID extra can be
		// read without running the screen.
		Intent opened = Shadows.shadowOf(circle).getNextStartedActivity();
		assertEquals(ActivitiesInfoActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals(String.valueOf(id), opened.getStringExtra("activitiesID"));

		// and so does the card in the post's detail, opened from my album
		feed.getAdapter().getView(0, null, null).findViewById(R.id.head_avatar).performClick();
		Activity album = AppDriver.next(3000);
		ListView posts = PersonalAlbumActivityTest.posts(album);
		assertTrue(AppDriver.waitFor(() -> CircleActivityTest.shows(posts, "一起去吧"), 5000));
		// Position 1 is where the test expects the only post.
		posts.performItemClick(null, 1, 0);
		Activity details = AppDriver.next(5000);
		assertEquals(PostsDetailsActivity.class, details.getClass());
		// The shared card in the detail, like the one in the feed, must open the same activity.
		details.findViewById(R.id.share_body).performClick();
		opened = Shadows.shadowOf(details).getNextStartedActivity();
		assertEquals(ActivitiesInfoActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals(String.valueOf(id), opened.getStringExtra("activitiesID"));
	}
}
