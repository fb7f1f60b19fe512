/*
 * A friend's two-photo post is opened full screen from its thumbnail in the circle feed. The test
 * checks that the title counts the shown photo as the pager moves, and that the menu's first entry
 * saves the shown photo to the app's camera folder. The backend serves both the API and the files.
 * The static file URL is pointed at it for the test and restored afterwards.
 */
package com.quavalia.frog.sns.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.quavalia.frog.R;
import com.quavalia.frog.system.interf.TApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import stubs.backend.BackendServer;
import stubs.backend.User;
import stubs.start.AppDriver;

/** A post's photos full screen, from the circle feed. */
@RunWith(RobolectricTestRunner.class)
public class ImageBrowseActivityTest {

	private BackendServer backend;
	/**
	 * The static file URL is captured when the test object is built, so the teardown can put it
	 * back.
	 */
	private final String fileUrl = TApplication.fileUrl;

	@Before
	public void startBackend() {
		backend = BackendServer.start(0);
		TApplication.baseUrl = backend.baseUrl();
		// Photos are then fetched from the stub backend rather than from the app's usual file
		// host.
		TApplication.fileUrl = "http://127.0.0.1:" + backend.port();
	}

	@After
	public void stopBackend() {
		backend.stop();
		TApplication.fileUrl = fileUrl;
		TApplication.appContext = null;
	}

	@Test
	public void thePhotosShowOneByOneAndTheShownOneIsSavedToTheCamerasFolder() throws Exception {
		User me = backend.addUser("13800138000", "123456");
		User friend = backend.addUser("13900139000", "123456").setNick("小明");
		backend.makeFriends(me, friend);
		// Both stored photos are the same bytes, so the saved file's length can be compared with
		// this one array.
		byte[] photo = Files.readAllBytes(new File(SendPostActivityTest.picture()).toPath());
		String first = backend.storeFile("lake.jpg", "image/jpeg", photo);
		String second = backend.storeFile("hill.jpg", "image/jpeg", photo);
		// The photo field is the two stored paths joined by a comma.
		backend.circle.addPost(friend, "两张照片", first + "," + second);
		Activity circle = CircleActivityTest.openCircle();
		ListView list = CircleActivityTest.feed(circle);
		assertTrue(AppDriver.waitFor(() -> CircleActivityTest.shows(list, "两张照片"), 5000));

		// The thumbnail with id 1 opens the second photo, as the following "2/2" shows; ids count
		// from zero.
		CircleActivityTest.row(list, "两张照片").findViewById(1).performClick();
		ImageBrowseActivity browse = (ImageBrowseActivity) AppDriver.next(3000);
		assertTrue(CircleActivityTest.contains(browse.titleView, "2/2"));
		// Moving the pager back to item 0 must change the title to "1/2".
		browse.viewPager.setCurrentItem(0);
		assertTrue(CircleActivityTest.contains(browse.titleView, "1/2"));

		// Gives layout time to finish, so the pager has a real height before saving.
		AppDriver.settle(1000);
		assertTrue(browse.viewPager.getHeight() > 0);
		// The right-hand image button in the title opens the save menu.
		SendPostActivityTest.right(browse.titleView, ImageButton.class).performClick();
		ListView menu = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list);
		View save = menu.getAdapter().getView(0, null, menu);
		assertEquals("保存到手机", ((TextView) save.findViewById(R.id.item_dialog_listview_txt_name)).getText().toString());
		menu.performItemClick(save, 0, 0);
		// The save keeps the stored file's own name, in the app's camera folder.
		File saved = new File(TApplication.dcimFrogDir, new File(first).getName());
		// the file shows as soon as the save starts writing it: wait for the whole photo
		assertTrue(AppDriver.waitFor(() -> saved.length() == photo.length, 5000));
	}
}
