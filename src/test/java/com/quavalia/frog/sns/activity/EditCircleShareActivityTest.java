package com.quavalia.frog.sns.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.quavalia.frog.R;
import com.quavalia.frog.system.interf.TApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;
import stubs.backend.CircleActions;
import stubs.start.AppDriver;

/** Sharing an activity into my circle: the screen ShareDialog's in-app entry opens. */
@RunWith(RobolectricTestRunner.class)
public class EditCircleShareActivityTest {

	private BackendServer backend;

	@Before
	public void startBackend() {
		backend = BackendServer.start(0);
		TApplication.baseUrl = backend.baseUrl();
		backend.addUser("13800138000", "123456");
	}

	@After
	public void stopBackend() {
		backend.stop();
		TApplication.appContext = null;
	}

	@Test
	public void aSharedActivityBecomesASharePostInMyCircle() {
		Activity main = CircleActivityTest.openCircle();
		// The extras as ShareDialog's "share_insite" item puts them.
		String link = "http://adminpanel.app.example/site-manage/activity/getActivityAppinfo.do?pid=7";
		Intent intent = new Intent(main, EditCircleShareActivity.class)
				.putExtra(main.getString(R.string.shareImage), "/frog/files/1-cover.jpg")
				.putExtra(main.getString(R.string.sharedLinkUrl), link)
				.putExtra(main.getString(R.string.shareContent), "周末登山")
				.putExtra(main.getString(R.string.typeKey), "0");
		Activity share = AppDriver.start(intent);
		assertEquals("周末登山", ((TextView) share.findViewById(R.id.circle_text_name)).getText().toString());

		((EditText) share.findViewById(R.id.posts_text_content)).setText("一起去吧");
		SendPostActivityTest.right(share.findViewById(R.id.title_view), Button.class).performClick();

		assertTrue(AppDriver.waitFor(share::isFinishing, 5000));
		assertEquals(share.getString(R.string.share_success), ShadowToast.getTextOfLatestToast());
		CircleActions.Post post = backend.circle.posts().get(0);
		assertEquals("一起去吧", post.fields.get("c_content"));
		assertEquals("2", post.fields.get("n_is_share"));
		assertEquals("周末登山", post.fields.get("c_share_title"));
		assertEquals(link, post.fields.get("c_share_url"));
		assertEquals("0", post.fields.get("c_share_type"));
		assertEquals("/frog/files/1-cover.jpg", post.fields.get("c_photo_urls"));
	}
}
