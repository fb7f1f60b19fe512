package com.quavalia.frog.activities.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.quavalia.frog.R;
import com.quavalia.frog.system.widget.pullview.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import stubs.start.AppDriver;

/** Tab 1's recaps: the list, a recap's detail, liking and commenting on it, its photos. */
@RunWith(RobolectricTestRunner.class)
public class ActivitiesReviewInfoActivityTest extends ActivitiesTestBase {

	@Test
	public void aRecapOpensFromTheListAndTakesMyLikeAndComment() {
		long recap = backend.reviews.addReview(walk, "西湖徒步回顾", "一路好风景", "/files/a.jpg,/files/b.jpg");
		logInFromTabFour();
		((RadioButton) main.findViewById(R.id.tab_group_radio3)).setChecked(true);
		ListView list = (ListView) ((PullToRefreshListView) main.findViewById(R.id.lv_activities_info)).getContentView();
		assertTrue(AppDriver.waitFor(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 1, 5000));
		int position = list.getHeaderViewsCount();
		View row = list.getAdapter().getView(position, null, list);
		assertEquals("西湖徒步回顾", ((TextView) row.findViewById(R.id.record_title_text)).getText().toString());
		list.performItemClick(row, position, position);
		ActivitiesReviewInfoActivity info = (ActivitiesReviewInfoActivity) AppDriver.next(3000);
		assertTrue(AppDriver.waitFor(() -> "西湖徒步回顾".equals(text(info, R.id.titleText)), 5000));
		assertEquals("一路好风景", text(info, R.id.descriptionText));

		info.findViewById(R.id.supportButton).performClick();
		assertTrue(AppDriver.waitFor(() -> backend.reviews.praiseCount(recap) == 1, 5000));
		assertTrue(AppDriver.waitFor(() -> text(info, R.id.supportButton).endsWith("(1)"), 5000));

		info.findViewById(R.id.commentButton).performClick();
		assertTrue(shown(info, R.id.replyPanel));
		((EditText) info.findViewById(R.id.editInput)).setText("风景真好");
		info.findViewById(R.id.buttonSend).performClick();
		assertTrue(AppDriver.waitFor(() -> backend.reviews.comments(recap).equals(Arrays.asList("风景真好")), 5000));
		assertTrue(AppDriver.waitFor(() -> text(info, R.id.commentCount).endsWith("(1)"), 5000));

		info.findViewById(R.id.photoButton).performClick();
		ReviewPhotoActivity photos = (ReviewPhotoActivity) AppDriver.next(3000);
		assertEquals("/files/a.jpg,/files/b.jpg", photos.getIntent().getStringExtra("activitiesphoto"));
	}
}
