/*
 * Runs a group's photo screens end to end under Robolectric against ImTestServers' backend. Before
 * each test, aGroupOfMine creates a room owned by the logged-in user with the other user as a
 * member, and groupId keeps its id as the key for the room's albums. Each test seeds albums,
 * photos or comments on the backend, then openGroupPhotos logs in and walks from the contacts
 * through my groups, the group chat and its details to GroupPhotoActivity. Checks poll with
 * AppDriver.waitFor, because the app loads and uploads on its own threads. Some checks also read
 * the app's statics on TApplication or its encrypted database, after its worker pool has drained.
 */
package com.quavalia.frog.im.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.quavalia.frog.R;
import com.quavalia.frog.im.ImTestServers;
import com.quavalia.frog.sns.activity.ImageBrowseActivity;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.CryptUtils;
import com.quavalia.frog.system.image.DatabaseHelper;
import com.quavalia.frog.system.interf.TApplication;
import com.quavalia.frog.system.widget.pullview.PullToRefreshGridView;
import com.quavalia.frog.system.widget.pullview.PullToRefreshListView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.Request;
import stubs.backend.RoomActions;
import stubs.backend.User;
import stubs.start.AppDriver;

/** A group's circle and albums, opened from the group's details by its owner. */
@RunWith(RobolectricTestRunner.class)
public class GroupPhotoTest {

	private final ImTestServers servers = new ImTestServers();
	private User me;
	private User other;
	private RoomActions.Room room;
	private String groupId;

	@Before
	public void aGroupOfMine() {
		me = servers.backend.addUser("13800138000", "123456");
		other = servers.backend.addUser("13900139000", "654321");
		other.set("c_user_nick", "小王");
		// The room is added with an id string, its owner and its name; groupId below takes the
		// room's numeric roomId.
		room = servers.backend.rooms.addRoom("1700000000001", me, "周末徒步群");
		room.members.add(other);
		groupId = String.valueOf(room.roomId);
	}

	@After
	public void stop() {
		// No chat peer is made in these tests, so only the servers need stopping.
		servers.stop();
	}

	/** Logs in and goes through my groups, the group chat and its details to the photo button. */
	private GroupPhotoActivity openGroupPhotos() {
		Activity main = servers.login("13800138000", "123456");
		((RadioButton) main.findViewById(R.id.tab_third)).setChecked(true);
		GroupsTest.withText(main.findViewById(R.id.title_view), main.getString(R.string.contact_add)).performClick();
		// Contacts position 1 is the entry for my groups.
		ListView contacts = (ListView) AppDriver.next(3000).findViewById(R.id.list_contacts);
		contacts.performItemClick(null, 1, 1);
		ListView groups = (ListView) AppDriver.next(3000).findViewById(R.id.activity_group_list);
		// The list must hold exactly the one room made in setup before it is tapped.
		assertTrue(AppDriver.waitFor(() -> groups.getAdapter().getCount() == 1, 5000));
		groups.performItemClick(null, 0, 0);
		// The chat's title image opens the group details.
		GroupsTest.tapTitleImage(AppDriver.next(3000), R.id.title_view);
		Activity info = AppDriver.next(3000);
		assertTrue(AppDriver.waitFor(() -> info.findViewById(R.id.group_btn_photo).isShown(), 5000));
		// The button is tapped only after it is shown and the screen has had 500 ms more to
		// settle.
		AppDriver.settle(500);
		info.findViewById(R.id.group_btn_photo).performClick();
		return (GroupPhotoActivity) AppDriver.next(3000);
	}

	@Test
	public void theCircleShowsTheGroupsUploadsAndTakesACommentAndAPraise() throws Exception {
		// The photo is the other member's, and the returned article id is what comments and
		// praises are kept under on the backend.
		long album = servers.backend.groupAlbums.addAlbum(groupId, me, "春游");
		long article = servers.backend.groupAlbums.addPhotos(other, album, "/files/1.jpg");
		GroupPhotoActivity photos = openGroupPhotos();
		ListView list = (ListView) ((PullToRefreshListView) photos.findViewById(R.id.chatroom_list)).getContentView();
		// The adapter is null until the first load, hence the null check before the count.
		assertTrue(AppDriver.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1
				&& ImTestServers.listShows(list, "小王"), 5000));

		// A row built now is kept for the like button further down; it is built by getView and is
		// not attached to the list.
		View row = list.getAdapter().getView(0, null, list);
		// Header views take the list's first positions, so the first photo's row sits after them.
		View comment = AppDriver.row(list, list.getHeaderViewsCount()).findViewById(R.id.comment_button);
		Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // the user reads first
		AppDriver.touch(comment);
		Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // the box stays shown
		assertTrue(photos.findViewById(R.id.chatroom_input_container).isShown());
		((EditText) photos.findViewById(R.id.chatroom_message)).setText("拍得真好");
		AppDriver.touch(photos.findViewById(R.id.chatroom_button_send));
		// The row is rebuilt on every poll, because a view built before the send would not show
		// the new comment.
		assertTrue(AppDriver.waitFor(() -> {
			AbsListView comments = (AbsListView) list.getAdapter().getView(0, null, list).findViewById(R.id.image_grid);
			return comments.getAdapter() != null && ImTestServers.listShows(comments, "拍得真好");
		}, 5000));
		assertEquals(Arrays.asList("拍得真好"), servers.backend.groupAlbums.comments(article));

		row.findViewById(R.id.like_button).performClick();
		assertTrue(AppDriver.waitFor(() -> !servers.backend.groupAlbums.praises(article).isEmpty(), 5000));
		// Praises are kept under the user's id from me.id(), as a string, not under the user
		// number.
		assertEquals(Collections.singletonList(String.valueOf(me.id())), servers.backend.groupAlbums.praises(article));
	}

	@Test
	public void theAlbumsTabListsTheGroupsAlbumsAndATouchOpensItsOwnAlbum() throws Exception {
		// A 40 by 300 picture held in memory, for the tall cover.
		java.io.ByteArrayOutputStream tall = new java.io.ByteArrayOutputStream();
		Bitmap.createBitmap(40, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, tall);
		// seven albums, two to a row; the second row starts with a tall cover beside none
		long tea = 0;
		for (String name : new String[] {"春游", "秋游", "炒茶作坊", "禅寺钟声", "竹林小径", "采蜜时节", "夏令营"}) {
			long id = servers.backend.groupAlbums.addAlbum(groupId, me, name);
			// tea keeps the id of the third album; the others leave it as it was.
			tea = name.equals("炒茶作坊") ? id : tea;
		}
		// Only that album gets a photo, so its cover is the only one with a picture; storeFile
		// returns the stored file's address.
		servers.backend.groupAlbums.addPhotos(me, tea, servers.backend.storeFile("tall.jpg", "image/jpeg", tall.toByteArray()));
		// An album in another group must not be listed, so the count below stays 7.
		servers.backend.groupAlbums.addAlbum("999", me, "别的群");
		GroupPhotoActivity photos = openGroupPhotos();
		((RadioButton) photos.findViewById(R.id.radio_photo_album)).setChecked(true);
		GridView grid = (GridView) photos.findViewById(R.id.group_picker_grid);
		assertTrue(AppDriver.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 7
				&& ImTestServers.listShows(grid, "夏令营"), 5000));
		// Position 2 is the third album, the one with the tall cover.
		android.widget.ImageView cover = (android.widget.ImageView) AppDriver.row(grid, 2).findViewById(R.id.item_photo);
		// The cover's bitmap must come out at the picture's full height of 300.
		assertTrue(AppDriver.waitFor(() -> cover.getDrawable() instanceof android.graphics.drawable.BitmapDrawable
				&& ((android.graphics.drawable.BitmapDrawable) cover.getDrawable()).getBitmap().getHeight() == 300, 5000));
		// the two covers side by side
		assertEquals(AppDriver.row(grid, 0).getTop(), AppDriver.row(grid, 1).getTop());

		// the finger scrolls the albums up and touches the tall cover's album
		AppDriver.drag(grid, 0.9f, 0.1f);
		AppDriver.settle(1000);
		AppDriver.touch(AppDriver.row(grid, 2));
		Activity album = AppDriver.next(3000);
		assertEquals(GroupAlbumPhotoListActivity.class, album.getClass());
		// The album screen keeps the id it was opened with as a string.
		assertEquals(String.valueOf(tea), ((GroupAlbumPhotoListActivity) album).albumId);
	}

	@Test
	public void aCommentOnMyUploadFromAnotherMemberShowsUnderCommentsWithMe() throws Exception {
		long album = servers.backend.groupAlbums.addAlbum(groupId, me, "春游");
		long article = servers.backend.groupAlbums.addPhotos(me, album, "/files/1.jpg");
		GroupPhotoActivity photos = openGroupPhotos();
		((RadioButton) photos.findViewById(R.id.radio_relative_mine)).setChecked(true);
		ListView list = (ListView) ((PullToRefreshListView) photos.findViewById(R.id.bbs_list)).getContentView();
		// The tab shows no comments yet; the test waits for its list to be hidden before the other
		// member comments.
		assertTrue(AppDriver.waitFor(() -> photos.findViewById(R.id.bbs_list).getVisibility() == View.GONE, 5000));

		// the other member comments from his phone
		otherMemberComments(article);
		// The comment reaches the open tab without a refresh and shows with the commenter's
		// nickname.
		assertTrue(AppDriver.waitFor(() -> ImTestServers.listShows(list, "风景不错") && ImTestServers.listShows(list, "小王"), 5000));

		// kept on the phone: shown again when the tab is opened anew, once the app's worker thread is done
		// (the tab's load opens the database, and each open closes the one a running job holds)
		assertTrue(AppDriver.drained(com.quavalia.frog.system.interf.TApplication.threadPool, 5000));
		((RadioButton) photos.findViewById(R.id.radio_recent_photo)).setChecked(true);
		((RadioButton) photos.findViewById(R.id.radio_relative_mine)).setChecked(true);
		// The content view is fetched again, since the tab builds a new list when it is reopened.
		ListView reopened = (ListView) ((PullToRefreshListView) photos.findViewById(R.id.bbs_list)).getContentView();
		// One row once the footer views are left out of the count.
		assertTrue(AppDriver.waitFor(() -> reopened != list && reopened.getAdapter().getCount() - reopened.getFooterViewsCount() == 1
				&& ImTestServers.listShows(reopened, "风景不错"), 5000));
	}

	/** The other member comments "风景不错" on the article from his phone. */
	private void otherMemberComments(long article) throws Exception {
		Map<String, String> params = new HashMap<String, String>();
		params.put("action", "roomAction.addGroupCircleComment");
		params.put("n_commentuser_id", other.userNo());
		params.put("n_article_id", String.valueOf(article));
		params.put("c_comment_cont", "风景不错");
		// The request goes straight to the backend, with no uploaded files, and must return status
		// 10000.
		assertEquals(10000, servers.backend.dispatch(new Request(params, new HashMap<String, Request.UploadedFile>())).status());
	}

	@Test
	public void aCommentWithMeIsKeptWithItsPostAndItsAuthor() throws Exception {
		long album = servers.backend.groupAlbums.addAlbum(groupId, me, "春游");
		long article = servers.backend.groupAlbums.addPhotos(me, album, "/files/1.jpg");
		// Only the login is needed: no screen is opened, so the comment has to be handled in the
		// background.
		servers.login("13800138000", "123456");
		otherMemberComments(article);

		// the row the comments tab reads: the post it answers and who wrote it
		assertTrue(AppDriver.waitFor(() -> AppDriver.broadcastSent("com.quavalia.frog.im.service.comment_withme"), 5000));
		// The worker pool must be idle before the database is opened here, because each open
		// closes the handle a running job holds.
		assertTrue(AppDriver.drained(TApplication.threadPool, 5000));
		DatabaseHelper db = AppHelper.openDatabase(TApplication.dataManager.getUserNo());
		Cursor cursor = db.query("tb_groupalbum_comment", new String[] { "postid", "userNo" }, null, null, null, null, null, null);
		assertTrue(cursor.moveToNext());
		String key = TApplication.dataManager.getCryptKey();
		// Both columns are stored encrypted with the user's crypt key, so they are decrypted
		// before being compared.
		String[] row = { CryptUtils.decrypt(key, cursor.getString(0)), CryptUtils.decrypt(key, cursor.getString(1)) };
		// The handle opened above is closed here after its values have been read.
		db.close();
		assertEquals(String.valueOf(article), row[0]);
		assertEquals(other.userNo(), row[1]);
	}

	@Test
	public void photosPickedFromTheMenuAreUploadedIntoTheChosenAlbum() throws Exception {
		long album = servers.backend.groupAlbums.addAlbum(groupId, me, "春游");
		GroupPhotoActivity photos = openGroupPhotos();
		// The static list GroupPhotoActivity.selectedPhotos holds one entry after the screen
		// opens; the menu is used only once it does.
		assertTrue(AppDriver.waitFor(() -> GroupPhotoActivity.selectedPhotos.size() == 1, 5000));
		GroupsTest.tapTitleImage(photos, R.id.view_title);
		// The title image opens a popup window; its list is found through the latest popup that
		// Robolectric recorded.
		ListView menu = (ListView) Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
				.getContentView().findViewById(R.id.view_popuwindow_listview);
		// the menu's rows draw with their icons
		menu.performItemClick(menu.getAdapter().getView(0, null, menu), 0, 0);
		// The picked picture opens the upload screen.
		ChatActivityTest.pickFromGallery(photos, "spring.jpg");
		UploadGroupPhotoActivity upload = (UploadGroupPhotoActivity) AppDriver.next(3000);
		// one more from the upload screen's add tile
		GridView tiles = (GridView) upload.findViewById(R.id.gvImages);
		// Position 1 is the add tile, which follows the first picture.
		AppDriver.touch(AppDriver.row(tiles, 1));
		ChatActivityTest.pickFromGallery(upload, "spring2.jpg");
		// 3 is the two picked pictures plus the add tile.
		assertEquals(3, tiles.getAdapter().getCount());
		assertEquals(AppDriver.row(tiles, 0).getTop(), AppDriver.row(tiles, 2).getTop()); // in one row

		// the album row shows its word and has a size a finger can tap
		View albumRow = upload.findViewById(R.id.rlGroupContainer);
		// A height above zero means the row has been laid out and can be tapped.
		assertTrue(albumRow.getHeight() > 0 && ImTestServers.shows(albumRow, "上传到相册"));
		albumRow.performClick();
		Activity albums = AppDriver.next(3000);
		ListView albumList = (ListView) albums.findViewById(R.id.workrule_listView);
		assertTrue(AppDriver.waitFor(() -> albumList.getAdapter() != null && ImTestServers.listShows(albumList, "春游"), 5000));
		albumList.performItemClick(null, 0, 0);
		// The chosen album comes back to the upload screen as a result, which the row must then
		// show.
		AppDriver.returnResult(albums, upload);
		assertTrue(ImTestServers.shows(albumRow, "春游"));

		GroupsTest.withText(upload.findViewById(R.id.title), upload.getString(R.string.btn_upload)).performClick();
		assertTrue(AppDriver.waitFor(upload::isFinishing, 5000));
		List<String> urls = servers.backend.groupAlbums.photoUrls(album);
		// Both pictures must land in the chosen album, and the second address must resolve to a
		// file stored on the backend.
		assertEquals(2, urls.size());
		assertTrue(servers.backend.file(urls.get(1)) != null);
	}

	/** Opens the album's "manage" menu and picks its first item, "edit album". */
	private static EditGroupAlbumActivity editAlbum(GroupAlbumPhotoListActivity album) {
		// Item 0 of the "manage" dialog opens the album editor.
		GroupsTest.withText(album.findViewById(R.id.title_view), album.getString(R.string.group_manages)).performClick();
		ListView menu = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list);
		menu.performItemClick(null, 0, 0);
		return (EditGroupAlbumActivity) AppDriver.next(3000);
	}

	@Test
	public void anAlbumIsCreatedFromTheMenuThenRenamedAndDeleted() throws Exception {
		GroupPhotoActivity photos = openGroupPhotos();
		GroupsTest.tapTitleImage(photos, R.id.view_title);
		ListView menu = (ListView) Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
				.getContentView().findViewById(R.id.view_popuwindow_listview);
		// Menu item 1 opens the create-album screen.
		menu.performItemClick(menu.getAdapter().getView(1, null, menu), 1, 1);
		Activity create = AppDriver.next(3000);
		assertEquals(CreateGroupAlbumActivity.class, create.getClass());
		assertEquals("相册名称", String.valueOf(((EditText) create.findViewById(R.id.albumname)).getHint()));
		assertEquals("相册描述", String.valueOf(((EditText) create.findViewById(R.id.albumdesc)).getHint()));
		((EditText) create.findViewById(R.id.albumname)).setText("夏令营");
		((EditText) create.findViewById(R.id.albumdesc)).setText("七月的照片");
		GroupsTest.withText(create.findViewById(R.id.titleview), create.getString(R.string.creategroup_rightmenu_finish)).performClick();
		assertTrue(AppDriver.waitFor(create::isFinishing, 5000));
		// The backend then holds this group's single new album.
		assertEquals(Arrays.asList("夏令营"), servers.backend.groupAlbums.albumNames(groupId));
		// Handing the create screen's result to the photo screen opens the new album's photo list.
		AppDriver.returnResult(create, photos);
		GroupAlbumPhotoListActivity album = (GroupAlbumPhotoListActivity) AppDriver.next(3000);
		assertNotNull(GroupsTest.withText(album.findViewById(R.id.title_view), "夏令营"));

		EditGroupAlbumActivity edit = editAlbum(album);
		((EditText) edit.findViewById(R.id.edit_album_title)).setText("夏令营2015");
		((EditText) edit.findViewById(R.id.edit_album_desc)).setText("七月的照片");
		GroupsTest.withText(edit.findViewById(R.id.title_view), edit.getString(R.string.save)).performClick();
		assertTrue(AppDriver.waitFor(edit::isFinishing, 5000));
		AppDriver.returnResult(edit, album);
		assertNotNull(GroupsTest.withText(album.findViewById(R.id.title_view), "夏令营2015"));
		assertEquals(Arrays.asList("夏令营2015"), servers.backend.groupAlbums.albumNames(groupId));

		edit = editAlbum(album);
		// On the editor, button_add_album deletes the album, as the empty album list below shows.
		edit.findViewById(R.id.button_add_album).performClick();
		// edit is reassigned above, so the lambda needs this effectively final copy.
		EditGroupAlbumActivity deleting = edit;
		assertTrue(AppDriver.waitFor(deleting::isFinishing, 5000));
		AppDriver.returnResult(edit, album);
		// The album list finishes itself once it gets the deletion's result.
		assertTrue(album.isFinishing());
		assertEquals(Collections.emptyList(), servers.backend.groupAlbums.albumNames(groupId));
	}

	/** A small picture on the phone. */
	private static File picture() throws Exception {
		// The file is deleted when the JVM exits.
		File picture = File.createTempFile("shot", ".jpg");
		picture.deleteOnExit();
		try (FileOutputStream out = new FileOutputStream(picture)) {
			// 40 by 30 keeps the picture small and one tenth the height of the tall picture used
			// below.
			Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		return picture;
	}

	@Test
	public void anAlbumsPhotosAreShownBrowsedAddedDownloadedAndDeleted() throws Exception {
		byte[] bytes = java.nio.file.Files.readAllBytes(picture().toPath());
		// Both photos share the same bytes, so each download can be checked against that one
		// length.
		String first = servers.backend.storeFile("a.jpg", "image/jpeg", bytes);
		String second = servers.backend.storeFile("b.jpg", "image/jpeg", bytes);
		long albumId = servers.backend.groupAlbums.addAlbum(groupId, me, "春游");
		servers.backend.groupAlbums.addPhotos(me, albumId, first, second);
		GroupPhotoActivity photos = openGroupPhotos();
		((RadioButton) photos.findViewById(R.id.radio_photo_album)).setChecked(true);
		GridView albums = (GridView) photos.findViewById(R.id.group_picker_grid);
		assertTrue(AppDriver.waitFor(() -> albums.getAdapter() != null && albums.getAdapter().getCount() == 1, 5000));
		albums.performItemClick(null, 0, 0);
		GroupAlbumPhotoListActivity album = (GroupAlbumPhotoListActivity) AppDriver.next(3000);
		GridView grid = (GridView) ((PullToRefreshGridView) album.findViewById(R.id.grid_photos)).getContentView();
		assertTrue(AppDriver.waitFor(() -> grid.getAdapter().getCount() == 2, 5000));
		// a tile shows its photo (the app asks for the tile's size of it), not the placeholder
		android.widget.ImageView tile = (android.widget.ImageView) grid.getAdapter().getView(0, null, grid).findViewById(R.id.grid_item_image);
		assertTrue(AppDriver.waitFor(() -> com.quavalia.frog.sns.activity.PersonalAlbumActivityTest.shows40(tile), 5000));

		// a tap shows the album's photos large
		AppDriver.touch(AppDriver.row(grid, 1).findViewById(R.id.grid_item_image));
		// Browsing keeps its state in statics on TApplication: recentIds holds the album's two
		// photos, and unreadCount is 1.
		assertEquals(ImageBrowseActivity.class, AppDriver.next(3000).getClass());
		assertEquals(2, TApplication.recentIds.size());
		assertEquals(1, TApplication.unreadCount);

		// add one from the phone
		album.findViewById(R.id.button_photo_add).performClick();
		ChatActivityTest.pickFromGallery(album, "autumn.jpg");
		assertTrue(AppDriver.waitFor(() -> grid.getAdapter().getCount() == 3, 5000));
		// The added photo must also be stored in the album on the backend.
		assertEquals(3, servers.backend.groupAlbums.photoUrls(albumId).size());
		// its tile is as high as the others, though its picture is ten times their height
		android.widget.ImageView added = (android.widget.ImageView) AppDriver.row(grid, 2).findViewById(R.id.grid_item_image);
		assertTrue(AppDriver.waitFor(() -> added.getDrawable() instanceof android.graphics.drawable.BitmapDrawable
				&& ((android.graphics.drawable.BitmapDrawable) added.getDrawable()).getBitmap().getHeight() == 300
				&& grid.getChildAt(0).getHeight() == grid.getChildAt(2).getHeight(), 5000));

		// choose the first two, download them, then delete them
		GroupsTest.withText(album.findViewById(R.id.title_view), album.getString(R.string.group_manages)).performClick();
		((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list)).performItemClick(null, 1, 1);
		// Manage item 1 selects photos, and these two touches choose the first two.
		AppDriver.touch(AppDriver.row(grid, 0).findViewById(R.id.grid_item_image));
		AppDriver.touch(AppDriver.row(grid, 1).findViewById(R.id.grid_item_image));
		album.findViewById(R.id.button_photo_download).performClick();
		// The file name is the address's last part after '/', appended straight to downloadDir, so
		// that directory path must end with a separator.
		File downloaded = new File(TApplication.downloadDir + first.substring(first.lastIndexOf('/') + 1));
		assertTrue(AppDriver.waitFor(() -> downloaded.length() == bytes.length
				&& new File(TApplication.downloadDir + second.substring(second.lastIndexOf('/') + 1)).length() == bytes.length, 5000));

		GroupsTest.withText(album.findViewById(R.id.title_view), album.getString(R.string.group_manages)).performClick();
		((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list)).performItemClick(null, 1, 1);
		// No photos are touched before this delete, yet 3 drops to 1, so the two chosen before the
		// download are still the ones selected.
		album.findViewById(R.id.button_photo_delete).performClick();
		assertTrue(AppDriver.waitFor(() -> grid.getAdapter().getCount() == 1, 5000));
		// The backend must have lost the same two photos.
		assertEquals(1, servers.backend.groupAlbums.photoUrls(albumId).size());
	}
}
