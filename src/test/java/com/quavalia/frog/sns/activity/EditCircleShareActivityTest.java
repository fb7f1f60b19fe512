package com.quavalia.frog.sns.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;
import stubs.backend.CircleActions;
import stubs.start.AppDriver;

/** Sharing an activity into my circle: the screen that the activity's share dialog's in-app entry opens. */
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
		String cover = backend.storeFile("cover.jpg", "image/jpeg", new byte[] { (byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9 });
		stubs.backend.Activity hike = backend.addActivity("周末登山", "杭州市").setImageUrl(cover);
		Activity main = CircleActivityTest.launchMain();
		// the activity's detail, from its row in tab 1
		ListView list = (ListView) ((PullToRefreshListView) main.findViewById(R.id.tm_activities_listview)).getContentView();
		assertTrue(AppDriver.waitFor(() -> list.getAdapter().getCount() > list.getHeaderViewsCount(), 5000));
		int row = list.getHeaderViewsCount();
		list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
		Activity detail = AppDriver.next(3000);
		assertTrue(AppDriver.waitFor(() -> "周末登山".equals(((TextView) detail.findViewById(R.id.address_textview)).getText().toString()), 5000));
		// its share button's in-app entry "my circle", after the dialog's four and "friend"
		ViewGroup title = (ViewGroup) detail.findViewById(R.id.headerLayout);
		View shareButton = null;
		for (int i = 0; i < title.getChildCount(); i++) {
			if (title.getChildAt(i) instanceof ImageButton && title.getChildAt(i).getVisibility() == View.VISIBLE) {
				shareButton = title.getChildAt(i);
			}
		}
		shareButton.performClick();
		GridView entries = (GridView) ShadowDialog.getLatestDialog().findViewById(R.id.shareGridView);
		entries.performItemClick(entries.getAdapter().getView(5, null, entries), 5, 5);
		Activity share = AppDriver.next(3000);
		assertEquals(EditCircleShareActivity.class, share.getClass());
		assertEquals("周末登山", ((TextView) share.findViewById(R.id.circle_text_name)).getText().toString());

		((EditText) share.findViewById(R.id.posts_text_content)).setText("一起去吧");
		SendPostActivityTest.right(share.findViewById(R.id.title_view), Button.class).performClick();

		assertTrue(AppDriver.waitFor(share::isFinishing, 5000));
		assertEquals(share.getString(R.string.share_success), ShadowToast.getTextOfLatestToast());
		CircleActions.Post post = backend.circle.posts().get(0);
		assertEquals("一起去吧", post.fields.get("c_content"));
		assertEquals("2", post.fields.get("n_is_share"));
		assertEquals("周末登山", post.fields.get("c_share_title"));
		assertEquals("http://portal.example/frog-manage/activity/getActivityAppinfo.do?pid=" + hike.id(),
				post.fields.get("c_share_url"));
		assertEquals("0", post.fields.get("c_share_type"));
		assertEquals(cover, post.fields.get("c_photo_urls"));
	}
}
