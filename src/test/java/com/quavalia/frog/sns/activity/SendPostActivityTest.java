/*
 * Drives the post composer end to end against a test backend that each test starts and points
 * TApplication.baseUrl at. Tests open the circle, reach SendPostActivity or EditPostsTextActivity
 * through the title bar's right image button, fill the form and press the header's right button.
 * They then hand the result back with AppDriver.returnResult and check the feed first and the
 * backend's copy of the post after. Waiting for the app's circle broadcast keeps a test from
 * ending while the app's worker is still handling the reply.
 */
package com.quavalia.frog.sns.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.quavalia.frog.R;
import com.quavalia.frog.im.activity.ChatActivityTest;
import com.quavalia.frog.system.interf.TApplication;
import com.quavalia.frog.system.service.LocationService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import stubs.backend.BackendServer;
import stubs.backend.CircleActions;
import stubs.backend.User;
import stubs.start.AppDriver;

/** Posting into the circle from its title bar. */
@RunWith(RobolectricTestRunner.class)
public class SendPostActivityTest {

	private BackendServer backend;
	private User me;

	@Before
	public void startBackend() {
		backend = BackendServer.start(0);
		// Pointing TApplication.baseUrl at this server is what sends the app's calls in this test
		// to it.
		TApplication.baseUrl = backend.baseUrl();
		me = backend.addUser("13800138000", "123456").setNick("阿青");
	}

	@After
	public void stopBackend() {
		backend.stop();
		// Clearing the static context after the server stops keeps this test's app from carrying
		// into the next one.
		TApplication.appContext = null;
	}

	/** The last visible view of the type under root: a title bar's right button (they have no ids). */
	public static <T extends View> T right(View root, Class<T> type) {
		// The search is depth first from the last child backwards, so the deepest right-most match
		// wins. The root itself counts only when no descendant matches, and visibility is checked
		// on the matched view alone. With a back ImageButton first and a visible add ImageButton
		// last, the add button is returned.
		if (root instanceof ViewGroup) {
			for (int i = ((ViewGroup) root).getChildCount() - 1; i >= 0; i--) {
				T found = right(((ViewGroup) root).getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		// A gone or invisible match yields null, so the caller moves on to the next sibling to the
		// left.
		return type.isInstance(root) && root.getVisibility() == View.VISIBLE ? type.cast(root) : null;
	}

	static String picture() throws Exception {
		File file = File.createTempFile("shot", ".jpg");
		file.deleteOnExit();
		try (FileOutputStream out = new FileOutputStream(file)) {
			Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		return file.getPath();
	}

	@Test
	public void aPostWithAPhotoAndAPlaceReachesTheBackendAndTopsTheFeed() throws Exception {
		Activity circle = CircleActivityTest.openCircle();
		// The location service that the loading screen starts, started as the system would.
		Intent started;
		// Started services are pulled off the queue one by one until the LocationService intent
		// turns up, and the others are skipped. That intent is then built and run by hand, because
		// Robolectric only records the start.
		do {
			started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		} while (!LocationService.class.getName().equals(started.getComponent().getClassName()));
		Robolectric.buildService(LocationService.class, started).create().startCommand(0, 1);
		// The place must be known before the composer opens, so the location tap below fills it in
		// at once.
		assertTrue(AppDriver.waitFor(() -> !TextUtils.isEmpty(TApplication.dataManager.getLocationCity()), 3000));
		right(circle.findViewById(R.id.title_bar), ImageButton.class).performClick();
		Activity send = AppDriver.next(3000);
		assertEquals(SendPostActivity.class, send.getClass());

		((EditText) send.findViewById(R.id.sendpost_edit)).setText("西湖边走走");
		// Five typed characters leave 5995 on the counter, so it counts down what may still be
		// typed.
		assertEquals("5995", ((TextView) send.findViewById(R.id.sendpost_count)).getText().toString());
		GridView grid = (GridView) send.findViewById(R.id.sendpost_feed_gridview);
		// Item 0 opens the picker; after one photo is picked the grid counts 2, one cell more than
		// the photos.
		grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
		ChatActivityTest.pickFromGallery(send, "lake.jpg");
		assertEquals(2, grid.getAdapter().getCount());
		send.findViewById(R.id.sendpost_location_layout).performClick();
		String place = TApplication.dataManager.getLocationCity();
		assertEquals(place, ((TextView) send.findViewById(R.id.sendpost_location_text)).getText().toString());
		right(send.findViewById(R.id.headview), Button.class).performClick();
		// The composer finishes on send without waiting for the backend, so the feed is checked at
		// once and the backend only with a wait.
		assertTrue(send.isFinishing());
		AppDriver.returnResult(send, circle);

		ListView list = CircleActivityTest.feed(circle);
		assertTrue(CircleActivityTest.shows(list, "西湖边走走"));
		assertTrue(AppDriver.waitFor(() -> backend.circle.posts().size() == 1, 5000));
		// the app has taken the backend's answer (its worker would otherwise finish in the next test)
		assertTrue(AppDriver.waitFor(() -> AppDriver.broadcastSent("com.quavalia.frog.activity.circle"), 5000));
		CircleActions.Post post = backend.circle.posts().get(0);
		assertEquals("西湖边走走", post.fields.get("c_content"));
		// Circle posts go out with article type "0"; walk-bar posts carry "1".
		assertEquals("0", post.fields.get("c_article_type"));
		assertEquals(place, post.fields.get("c_city_name"));
		assertNotNull(backend.file(post.fields.get("c_photo_urls")));
	}

	@Test
	public void aPlaceLocatedAfterTheTapGoesWithThePost() {
		Activity circle = CircleActivityTest.openCircle();
		right(circle.findViewById(R.id.title_bar), ImageButton.class).performClick();
		Activity send = AppDriver.next(3000);
		((EditText) send.findViewById(R.id.sendpost_edit)).setText("西湖边走走");
		// No place is known yet: the tap asks for one, and the location service answers later.
		send.findViewById(R.id.sendpost_location_layout).performClick();
		// With no city known, the tap must start LocationService, and the label must come to show
		// the city it finds.
		AppDriver.startedService(LocationService.class, 3000);
		TextView label = (TextView) send.findViewById(R.id.sendpost_location_text);
		assertTrue(AppDriver.waitFor(() -> !TextUtils.isEmpty(TApplication.dataManager.getLocationCity())
				&& TApplication.dataManager.getLocationCity().equals(label.getText().toString()), 3000));
		right(send.findViewById(R.id.headview), Button.class).performClick();
		assertTrue(AppDriver.waitFor(() -> AppDriver.broadcastSent("com.quavalia.frog.activity.circle"), 5000));
		assertEquals(TApplication.dataManager.getLocationCity(), backend.circle.posts().get(0).fields.get("c_city_name"));
	}

	@Test
	public void aLongPressPostsTextOnly() throws Exception {
		Activity circle = CircleActivityTest.openCircle();
		// A long press on the same title button opens the text-only editor instead.
		right(circle.findViewById(R.id.title_bar), ImageButton.class).performLongClick();
		Activity edit = AppDriver.next(3000);
		assertEquals(EditPostsTextActivity.class, edit.getClass());

		((EditText) edit.findViewById(R.id.posts_edit_content)).setText("只说一句话");
		right(edit.findViewById(R.id.title_view), Button.class).performClick();
		// The screen finishes from its task's thread; the system hands its result back at once,
		// before the post's own reply comes in.
		ShadowLooper main = Shadows.shadowOf(Looper.getMainLooper());
		// Runs main-looper tasks one at a time, sleeping 5 ms while idle, until the editor
		// finishes or 5 s pass.
		for (long end = System.currentTimeMillis() + 5000; !edit.isFinishing() && System.currentTimeMillis() < end;) {
			if (main.isIdle()) {
				Thread.sleep(5);
			} else {
				main.runOneTask();
			}
		}
		AppDriver.returnResult(edit, circle);

		ListView list = CircleActivityTest.feed(circle);
		assertTrue(CircleActivityTest.shows(list, "只说一句话"));
		assertTrue(AppDriver.waitFor(() -> !CircleActivityTest.shows(list, circle.getString(R.string.zan_done)), 5000));
		assertEquals("只说一句话", backend.circle.posts().get(0).fields.get("c_content"));
	}

	@Test
	public void anEmptyPostIsRefused() {
		// The composer is opened straight from an intent with nothing typed.
		Activity send = AppDriver.start(new Intent(TApplication.appContext, SendPostActivity.class));
		right(send.findViewById(R.id.headview), Button.class).performClick();
		assertFalse(send.isFinishing());
		assertEquals(send.getString(R.string.tip_empty_content), ShadowToast.getTextOfLatestToast());
		// No addFriendCircle request may reach the backend.
		assertTrue(backend.requests("friendCircleAction.addFriendCircle").isEmpty());
	}
}
