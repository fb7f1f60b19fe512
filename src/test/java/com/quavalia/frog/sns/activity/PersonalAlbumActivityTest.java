/*
 * A user's album is reached from the circle feed, through a friend's avatar or my own picture. It
 * opens the post detail or the photo browser, depending on the post. The tests like, comment,
 * reply, delete, post from the album menu and reload on pull-down, then check both the screens and
 * what the stub backend recorded. The setup shares one backend, two befriended users and file URLs
 * pointed at the backend. The static helpers here are also used by other tests.
 */
package com.quavalia.frog.sns.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quavalia.frog.R;
import com.quavalia.frog.system.interf.TApplication;
import com.quavalia.frog.system.widget.pullview.PullToRefreshListView;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.BackendServer;
import stubs.backend.CircleActions;
import stubs.backend.User;
import stubs.start.AppDriver;

/** A user's album, the posts and photos opened from it. */
@RunWith(RobolectricTestRunner.class)
public class PersonalAlbumActivityTest {

	private BackendServer backend;
	private User me;
	private User friend;

	@Before
	public void startBackend() {
		backend = BackendServer.start(0);
		TApplication.baseUrl = backend.baseUrl();
		// The file server and the images URL both point at the backend, so thumbnails and full
		// photos load from files a test stored.
		TApplication.fileServer = "http://127.0.0.1:" + backend.port();
		TApplication.imagesUrl = TApplication.fileServer;
		// The nicks are set because the album title and the reply hint show them.
		me = backend.addUser("13800138000", "123456").setNick("阿青");
		friend = backend.addUser("13900139000", "123456").setNick("小明");
		backend.makeFriends(me, friend);
	}

	@After
	public void stopBackend() {
		backend.stop();
		// Clears the app's static context so it does not carry into the next test.
		TApplication.appContext = null;
	}

	/** The friend's album, opened from his avatar in the circle feed. */
	private Activity openFriendsAlbum(String text) {
		Activity circle = CircleActivityTest.openCircle();
		ListView feed = CircleActivityTest.feed(circle);
		assertTrue(AppDriver.waitFor(() -> CircleActivityTest.shows(feed, text), 5000));
		CircleActivityTest.row(feed, text).findViewById(R.id.avatarView).performClick();
		Activity album = AppDriver.next(3000);
		assertEquals(PersonalAlbumActivity.class, album.getClass());
		return album;
	}

	/** The image shows the 40 px wide photo a test stored, not the 24 px placeholder. */
	public static boolean shows40(View image) {
		// Any drawable that is not a bitmap, such as one still loading, makes this false.
		Drawable shown = ((ImageView) image).getDrawable();
		return shown instanceof BitmapDrawable && ((BitmapDrawable) shown).getBitmap().getWidth() == 40;
	}

	/**
	 * The album's list is the content view inside its pull-to-refresh wrapper.
	 */
	static ListView posts(Activity album) {
		return (ListView) ((PullToRefreshListView) album.findViewById(R.id.messageList)).getContentView();
	}

	@Test
	public void aFriendsAlbumShowsHisPostsOnly() {
		backend.circle.addPost(friend, "今天去爬山了", "");
		backend.circle.addPost(me, "我自己的话", "");
		Activity album = openFriendsAlbum("今天去爬山了");
		ListView list = posts(album);
		assertTrue(AppDriver.waitFor(() -> CircleActivityTest.shows(list, "今天去爬山了"), 5000));
		// My own post must stay out of the friend's album, even though both posts are in the
		// circle.
		assertFalse(CircleActivityTest.shows(list, "我自己的话"));
		// The album title is the owner's nick.
		assertEquals("小明", ((TextView) album.findViewById(R.id.album_title)).getText().toString());
	}

	/** My album, from my picture at the head of the circle feed. */
	private Activity openMyAlbum() {
		// Row 0 of the feed's adapter holds my avatar, which opens my album.
		Activity circle = CircleActivityTest.openCircle();
		((ListView) CircleActivityTest.feed(circle)).getAdapter().getView(0, null, null).findViewById(R.id.head_avatar).performClick();
		Activity album = AppDriver.next(3000);
		assertEquals(PersonalAlbumActivity.class, album.getClass());
		return album;
	}

	/**
	 * Waits for the post's text and lets the list settle, then clicks position 1 and expects the
	 * post detail.
	 */
	private Activity openPost(Activity album, String text) {
		ListView list = posts(album);
		assertTrue(AppDriver.waitFor(() -> CircleActivityTest.shows(list, text), 5000));
		AppDriver.settle(300);
		list.performItemClick(null, 1, 0);
		Activity details = AppDriver.next(5000);
		assertEquals(PostsDetailsActivity.class, details.getClass());
		return details;
	}

	@Test
	public void myTextPostOpensItsDetailWhereILikeAndCommentOnIt() {
		CircleActions.Post post = backend.circle.addPost(me, "一个人的旅行", "");
		Activity details = openPost(openMyAlbum(), "一个人的旅行");
		assertEquals("一个人的旅行", ((TextView) details.findViewById(R.id.content_text)).getText().toString());

		// The more button opens a popup, and its copy_container entry is what leads to the like
		// checked below.
		details.findViewById(R.id.more_button).performClick();
		PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		popup.getContentView().findViewById(R.id.copy_container).performClick();
		// The like is checked on the backend's stored post, not on the screen.
		assertTrue(AppDriver.waitFor(() -> post.likers.contains(me), 5000));

		((EditText) details.findViewById(R.id.message_edit)).setText("下次带上我");
		details.findViewById(R.id.send_button).performClick();
		assertTrue(AppDriver.waitFor(() -> CircleActivityTest.contains(details.findViewById(R.id.comment_list), "下次带上我"), 5000));
		// The backend keeps the comment first in the post's list.
		assertEquals("下次带上我", post.comments.get(0).text);
	}

	@Test
	public void aReplyInMyPostsDetailGoesToTheCommentsAuthorAndThenIDeleteThePost() {
		CircleActions.Post post = backend.circle.addPost(me, "一个人的旅行", "");
		// A comment by the friend is already there, so the detail has a row to reply to.
		post.comments.add(new CircleActions.Comment(1, friend, "下次带上我", "", "2026-12-16 10:00:00"));
		Activity details = openPost(openMyAlbum(), "一个人的旅行");
		ViewGroup comments = (ViewGroup) details.findViewById(R.id.comment_list);
		((ViewGroup) comments.getChildAt(0)).getChildAt(0).performClick();
		EditText input = (EditText) details.findViewById(R.id.message_edit);
		assertTrue(AppDriver.waitFor(() -> String.valueOf(input.getHint()).contains("小明"), 3000));
		input.setText("好啊");
		details.findViewById(R.id.send_button).performClick();
		assertTrue(AppDriver.waitFor(() -> CircleActivityTest.contains(comments, "好啊"), 5000));
		// The reply is the post's second comment, and its replied-user field holds the friend's id
		// as a string.
		assertEquals(String.valueOf(friend.id()), post.comments.get(1).repliedUserId);

		details.findViewById(R.id.delete_text).performClick();
		// The dialog's negative button is the one that goes on to delete, as the empty post list
		// shows.
		ShadowDialog.getLatestDialog().findViewById(R.id.negativeButton).performClick();
		assertTrue(AppDriver.waitFor(() -> backend.circle.posts().isEmpty() && details.isFinishing(), 5000));
	}

	@Test
	public void theOwnersMenuPostsOrOpensMyRelatedMessages() {
		Activity album = openMyAlbum();
		SendPostActivityTest.right(album.findViewById(R.id.commonTitle), ImageButton.class).performClick();
		ListView menu = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list);
		// Menu entry 0 opens the post composer.
		menu.performItemClick(menu.getAdapter().getView(0, null, menu), 0, 0);
		Activity send = AppDriver.next(3000);
		assertEquals(SendPostActivity.class, send.getClass());
		((EditText) send.findViewById(R.id.sendpost_edit)).setText("相册里发一条");
		SendPostActivityTest.right(send.findViewById(R.id.headview), Button.class).performClick();
		// Hands the composer's result back to the album, which adds the new row at once, before
		// the backend answers.
		AppDriver.returnResult(send, album);
		assertTrue(CircleActivityTest.shows(posts(album), "相册里发一条"));
		assertTrue(AppDriver.waitFor(() -> backend.circle.posts().size() == 1, 5000));
		// the app has taken the backend's answer (its worker would otherwise finish in the next test)
		assertTrue(AppDriver.waitFor(() -> AppDriver.broadcastSent("com.quavalia.frog.activity.circle"), 5000));

		SendPostActivityTest.right(album.findViewById(R.id.commonTitle), ImageButton.class).performClick();
		menu = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list);
		// Menu entry 1 opens the related messages with type "0", recorded as an intent rather than
		// started.
		menu.performItemClick(menu.getAdapter().getView(1, null, menu), 1, 1);
		Intent messages = Shadows.shadowOf(album).getNextStartedActivity();
		assertEquals(CorrelationMessageActivity.class.getName(), messages.getComponent().getClassName());
		assertEquals("0", messages.getStringExtra(album.getString(R.string.newMessageType)));
	}

	/** A shared link (a post with the link's picture and title) as the app's share sends it. */
	private void addShare(String text, String title) throws Exception {
		byte[] photo = Files.readAllBytes(new File(SendPostActivityTest.picture()).toPath());
		CircleActions.Post post = backend.circle.addPost(me, text, backend.storeFile("s.jpg", "image/jpeg", photo));
		post.fields.put("n_is_share", "2");
		post.fields.put("c_share_title", title);
	}

	@Test
	public void aSharedLinksWordsShowInTheRowThatHeldAShareWithoutWords() throws Exception {
		// Empty words make the first share a row with only the link's title.
		addShare("", "西湖徒步");
		Activity album = openMyAlbum();
		ListView list = posts(album);
		assertTrue(AppDriver.waitFor(() -> CircleActivityTest.shows(list, "西湖徒步"), 5000));
		// the album's own page has come in after the cached rows
		assertTrue(AppDriver.waitFor(() -> backend.requests("friendCircleAction.findFriendsCricles").stream()
				.anyMatch(sent -> !sent.text("filter_user_id").isEmpty()), 5000));
		AppDriver.settle(300);
		// The second share, with words, is added only after the first page has settled.
		addShare("一起去吧", "龙井夜行");
		// the album pulled down loads again: the newer share takes the first row, the one laid out before
		((PersonalAlbumActivity) album).onPullDown();
		assertTrue(AppDriver.waitFor(() -> CircleActivityTest.shows(list, "龙井夜行"), 5000));
		AppDriver.settle(300);
		// Child 1 is the row that held the wordless share, and after the reload it must show both
		// the new title and the new words.
		assertTrue(CircleActivityTest.contains(list.getChildAt(1), "龙井夜行"));
		assertTrue(CircleActivityTest.contains(list.getChildAt(1), "一起去吧"));
	}

	@Test
	public void aPostWithPhotosOpensThemWhereILikeItAndOpenItsDetail() throws Exception {
		byte[] photo = Files.readAllBytes(new File(SendPostActivityTest.picture()).toPath());
		String first = backend.storeFile("a.jpg", "image/jpeg", photo);
		// Two stored photos make the row open the photo browser instead of the post detail.
		CircleActions.Post post = backend.circle.addPost(me, "两张照片", first + "," + backend.storeFile("b.jpg", "image/jpeg", photo));
		Activity album = openMyAlbum();
		ListView list = posts(album);
		assertTrue(AppDriver.waitFor(() -> CircleActivityTest.shows(list, "两张照片"), 5000));
		// the row's thumbnails come from the file host (the 40x30 photo, not the 24 px placeholder)
		assertTrue(AppDriver.waitFor(() -> shows40(CircleActivityTest.row(list, "两张照片").findViewById(R.id.imageView1)), 5000));
		list.performItemClick(null, 1, 0);
		DetailsBrowseActivity browse = (DetailsBrowseActivity) AppDriver.next(5000);
		assertTrue(CircleActivityTest.contains(browse.titleView, "1/2"));
		// The pager's view with id 0 is the first photo's image.
		assertTrue(AppDriver.waitFor(() -> shows40(browse.viewPager.findViewById(0)), 5000));

		browse.findViewById(R.id.image_browse_like).performClick();
		// Liking from the browser is checked on the backend's post.
		assertTrue(AppDriver.waitFor(() -> post.likers.contains(me), 5000));
		// The details entry opens the post detail, which shows the post's text.
		browse.findViewById(R.id.image_browse_details).performClick();
		Activity details = AppDriver.next(3000);
		assertEquals(PostsDetailsActivity.class, details.getClass());
		assertEquals("两张照片", ((TextView) details.findViewById(R.id.content_text)).getText().toString());
	}
}
