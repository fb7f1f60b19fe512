package com.quavalia.frog.activities.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.quavalia.frog.R;
import com.quavalia.frog.im.activity.SelectContactsActivity;
import com.quavalia.frog.share.ShareDialog;
import com.quavalia.frog.system.widget.pullview.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import stubs.backend.User;
import stubs.start.AppDriver;

/** Tab 1's recaps: the list, a recap's detail, liking and commenting on it, its photos, route and share. */
@RunWith(RobolectricTestRunner.class)
public class ActivitiesReviewInfoActivityTest extends ActivitiesTestBase {

	@Test
	public void aRecapOpensFromTheListAndTakesMyLikeAndComment() {
		long recap = backend.reviews.addReview(walk, "西湖徒步回顾", "一路好风景", "/files/a.jpg,/files/b.jpg");
		ActivitiesReviewInfoActivity info = openRecap();
		assertEquals("一路好风景", text(info, R.id.descriptionText));
		// The walk has no route: no route row.
		assertFalse(shown(info, R.id.activityLayout));

		AppDriver.tap(info.findViewById(R.id.supportButton));
		assertTrue(AppDriver.waitFor(() -> backend.reviews.praiseCount(recap) == 1, 5000));
		assertTrue(AppDriver.waitFor(() -> text(info, R.id.supportButton).endsWith("(1)"), 5000));

		AppDriver.tap(info.findViewById(R.id.commentButton));
		assertTrue(shown(info, R.id.replyPanel));
		((EditText) info.findViewById(R.id.editInput)).setText("风景真好");
		info.findViewById(R.id.buttonSend).performClick();
		assertTrue(AppDriver.waitFor(() -> backend.reviews.comments(recap).equals(Arrays.asList("风景真好")), 5000));
		assertTrue(AppDriver.waitFor(() -> text(info, R.id.commentCount).endsWith("(1)"), 5000));

		info.findViewById(R.id.photoButton).performClick();
		ReviewPhotoActivity photos = (ReviewPhotoActivity) AppDriver.next(3000);
		assertEquals("/files/a.jpg,/files/b.jpg", photos.getIntent().getStringExtra("activitiesphoto"));
	}

	@Test
	@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
	public void aRecapWithACoverAndACommentListLongerThanTheWindowKeepsItsLikeAndCommentButtonsOnScreen() {
		coverTheWalk(400, 300);
		com.quavalia.frog.system.interf.TApplication.fileUrl = "http://127.0.0.1:" + backend.port();
		long recap = backend.reviews.addReview(walk, "西湖徒步回顾", "一路好风景", "");
		for (int i = 1; i <= 16; i++) {
			call("action", "activityAction.addActivityReviewComments", "n_information_id", String.valueOf(recap),
					"c_information_comment_c_user_no", me.userNo(), "c_information_comment_conent", "第" + i + "条评论");
		}
		// a phone used by a finger is in touch mode
		androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
		ActivitiesReviewInfoActivity info = openRecap();
		ListView comments = (ListView) info.commentListView.getContentView();
		assertTrue(AppDriver.waitFor(() -> info.commentList.size() == 10
				&& info.pictureView.getDrawable() instanceof android.graphics.drawable.BitmapDrawable, 5000));
		// It opens at its top, and a finger's pull-up at the end of the comments loads their next page.
		assertEquals(0, info.scrollView.getScrollY());
		info.scrollView.scrollTo(0, info.scrollView.getChildAt(0).getHeight());
		AppDriver.row(comments, comments.getCount() - 1);
		AppDriver.drag(comments, 0.9f, 0.1f);
		assertTrue(AppDriver.waitFor(() -> info.commentList.size() == 16, 5000));
		// The footer slides back out of the list's frame by frame, as the clock runs on a phone.
		assertTrue(AppDriver.waitFor(() -> {
			org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
			return info.commentListView.getScrollY() == 0;
		}, 2000));

		// With the reply box open (the input alone, its face toggle on it), 评论, 赞 and the box stay on the window.
		AppDriver.touch(info.findViewById(R.id.commentButton));
		assertTrue(shown(info, R.id.replyPanel) && !info.faceView.isShown() && info.faceToggleIcon.getHeight() > 0);
		AppDriver.touch(info.findViewById(R.id.supportButton));
		assertTrue(AppDriver.waitFor(() -> backend.reviews.praiseCount(recap) == 1, 5000));
		AppDriver.touch(info.findViewById(R.id.editInput));
		((EditText) info.findViewById(R.id.editInput)).setText("风景真好");
		AppDriver.touch(info.findViewById(R.id.buttonSend));
		assertTrue(AppDriver.waitFor(() -> info.commentList.size() == 17 && !shown(info, R.id.replyPanel), 5000));
		// The page scrolls to its comments, the reply just sent on top; they scroll in their own room.
		info.scrollView.scrollTo(0, info.scrollView.getChildAt(0).getHeight());
		View reply = AppDriver.row(comments, comments.getHeaderViewsCount());
		android.graphics.Rect shownPart = new android.graphics.Rect();
		assertTrue(reply.getGlobalVisibleRect(shownPart) && shownPart.height() == reply.getHeight() && reply.getHeight() > 0);
		assertTrue(com.quavalia.frog.im.ImTestServers.shows(reply, "风景真好"));
		assertTrue(comments.getHeight() > 0 && comments.getLastVisiblePosition() < comments.getCount() - 1);
	}

	@Test
	@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
	public void recapsWithNoCoverKeepTheirPlaceholderWhenAnotherRecapsCoverComesLate() {
		coverTheWalk(400, 300);
		com.quavalia.frog.system.interf.TApplication.fileUrl = "http://127.0.0.1:" + backend.port();
		for (int i = 1; i <= 10; i++) {
			// newest first: rows 5 and 6 show the walk's cover, the others have none
			backend.reviews.addReview(i == 4 || i == 5 ? walk : backend.addActivity("冰雪节" + i, "杭州市"), "回顾" + i, "", "");
		}
		((RadioButton) main.findViewById(R.id.tab_group_radio3)).setChecked(true);
		ListView list = (ListView) ((PullToRefreshListView) main.findViewById(R.id.lv_activities_info)).getContentView();
		int first = list.getHeaderViewsCount();
		assertTrue(AppDriver.waitFor(() -> list.getAdapter().getCount() - first - list.getFooterViewsCount() == 10, 5000));
		// The backend serves no file while the test holds it: the cover comes only after the list
		// has scrolled on, its rows taken by the recaps after it, which have no cover.
		synchronized (backend) {
			for (int i = 0; i < 40; i++) {
				list.scrollListBy(40);
			}
			assertTrue(list.getFirstVisiblePosition() > first + 6);
		}
		AppDriver.settle(1500);
		for (int i = 0; i < list.getChildCount(); i++) {
			android.widget.ImageView cover = (android.widget.ImageView) list.getChildAt(i).findViewById(R.id.record_image);
			if (cover != null) {
				android.graphics.Bitmap shown = ((android.graphics.drawable.BitmapDrawable) cover.getDrawable()).getBitmap();
				assertFalse(shown.getWidth() == 400 && shown.getPixel(200, 150) == android.graphics.Color.GREEN);
			}
		}
	}

	@Test
	public void theRouteRowDrawsTheActivitysTrackOnTheMap() {
		walk.addTrackPoint(30.259, 120.141).addTrackPoint(30.262, 120.152);
		backend.reviews.addReview(walk, "西湖徒步回顾", "一路好风景", "");
		ActivitiesReviewInfoActivity info = openRecap();
		View route = info.findViewById(R.id.activityLayout);
		assertTrue(AppDriver.waitFor(() -> route.getHeight() > 0, 3000));
		route.performClick();
		ActivityTrackActivity track = (ActivityTrackActivity) AppDriver.next(3000);
		assertEquals(String.valueOf(walk.id()), track.activityId);
		com.baidu.mapapi.map.BaiduMap map = track.mapView.getMapView().getMap();
		assertTrue(AppDriver.waitFor(() -> map.getPolylines().size() == 1, 5000));
		assertEquals(120.152, map.getPolylines().get(0).getPoints().get(1).longitude, 1e-9);
	}

	@Test
	public void theShareIconSendsTheRecapToAFriend() {
		long recap = backend.reviews.addReview(walk, "西湖徒步回顾", "一路好风景", "");
		String card = shareToWangWu("西湖徒步回顾");
		assertTrue(card.contains("\"activityId\":\"" + recap + "\""));
		assertTrue(card.contains("\"activityTitle\":\"西湖徒步回顾\""));
	}

	@Test
	public void aRecapWhoseTitleHasQuotesReachesAFriendWithItWhole() throws Exception {
		backend.reviews.addReview(walk, "\"西湖\"徒步回顾", "一路好风景", "");
		assertEquals("\"西湖\"徒步回顾", new org.json.JSONObject(shareToWangWu("\"西湖\"徒步回顾")).getString("activityTitle"));
	}

	private String shareToWangWu(String title) {
		backend.makeFriends(me, backend.addUser("13900139000", "123456").setNick("王五"));
		ActivitiesReviewInfoActivity info = openRecap(title);
		runChatService();
		tapTitleImageButton(info, R.id.titleView);
		assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());

		// The recap's own "friend" entry (after the dialog's four and "my circle") picks friends in the IM module's screen.
		GridView menu = (GridView) ShadowDialog.getLatestDialog().findViewById(R.id.shareGridView);
		assertEquals(6, menu.getAdapter().getCount());
		menu.performItemClick(menu.getAdapter().getView(5, null, menu), 5, 5);
		ShadowActivity.IntentForResult picking = Shadows.shadowOf(info).getNextStartedActivityForResult();
		assertEquals(SelectContactsActivity.class.getName(), picking.intent.getComponent().getClassName());
		assertEquals(5, picking.requestCode);
		com.quavalia.frog.im.ImTestServers.pickOnlyFriend(AppDriver.start(picking.intent), info, "王五");
		assertEquals(info.getString(R.string.success_share), ShadowToast.getTextOfLatestToast());
		return sentCard().getStringExtra(info.getString(R.string.key_message_content));
	}

	@Test
	public void aRecapSharedIntoMyCircleTakesItsCoverAndSoBecomesACard() {
		walk.setImageUrl("/frog/files/1-cover.jpg");
		backend.reviews.addReview(walk, "西湖徒步回顾", "一路好风景", "");
		ActivitiesReviewInfoActivity info = openRecap();
		tapTitleImageButton(info, R.id.titleView);
		// the recap's "my circle" entry, after the dialog's four
		GridView menu = (GridView) ShadowDialog.getLatestDialog().findViewById(R.id.shareGridView);
		menu.performItemClick(menu.getAdapter().getView(4, null, menu), 4, 4);
		Activity share = AppDriver.next(3000);
		assertEquals(com.quavalia.frog.sns.activity.EditCircleShareActivity.class, share.getClass());
		((EditText) share.findViewById(R.id.posts_text_content)).setText("一起看看");
		tapTitleButton(share, R.id.title_view, share.getString(R.string.send));
		assertTrue(AppDriver.waitFor(share::isFinishing, 5000));
		// the circle draws a share with a picture as a card
		assertEquals("/frog/files/1-cover.jpg", backend.circle.posts().get(0).fields.get("c_photo_urls"));
	}

	private ActivitiesReviewInfoActivity openRecap() {
		return openRecap("西湖徒步回顾");
	}

	/** Logs in, taps the only recap (titled title) in tab 1's third page and returns its screen, loaded. */
	private ActivitiesReviewInfoActivity openRecap(String title) {
		logInFromTabFour();
		((RadioButton) main.findViewById(R.id.tab_group_radio3)).setChecked(true);
		ListView list = (ListView) ((PullToRefreshListView) main.findViewById(R.id.lv_activities_info)).getContentView();
		assertTrue(AppDriver.waitFor(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 1, 5000));
		int position = list.getHeaderViewsCount();
		View row = list.getAdapter().getView(position, null, list);
		assertEquals(title, ((TextView) row.findViewById(R.id.record_title_text)).getText().toString());
		list.performItemClick(row, position, position);
		ActivitiesReviewInfoActivity info;
		// The backend answers once the screen is up, the recap and its comments in one frame.
		synchronized (backend.reviews) {
			info = (ActivitiesReviewInfoActivity) AppDriver.next(3000);
		}
		java.util.concurrent.locks.LockSupport.parkNanos(500_000_000L);
		assertTrue(AppDriver.waitFor(() -> title.equals(text(info, R.id.titleText)), 5000));
		return info;
	}
}
