/*
 * Tests the association's settings screen, AssociationDetailsActivity, reached by logging in,
 * entering the association's group chat from its info screen and tapping an image button in the
 * chat title. @Before seeds the manager 老王 and the member 小李, both with password 123456, and
 * openAs waits until the settings show the association's name. As manager the tests rename, edit
 * the intro and change the logo, checking the backend's record, the screen after returnResult, and
 * the association_info_update broadcast. Other tests check that failed logo uploads close their
 * loading dialog and that the rows do nothing before the association loads. The rest cover a
 * member's share, records and admin links, and opening the settings from AssociationChatActivity.
 */
package com.quavalia.frog.associtation.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.quavalia.frog.R;
import com.quavalia.frog.im.ImTestServers;
import com.quavalia.frog.im.activity.GroupChatRecord;
import com.quavalia.frog.im.bean.ChatObjectInfoBean;
import com.quavalia.frog.share.ShareDialog;
import com.quavalia.frog.system.interf.TApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import stubs.backend.AssociationActions;
import stubs.backend.BackendServer;
import stubs.backend.User;
import stubs.start.AppDriver;

/** The association's settings, opened from its group chat's title. */
@RunWith(RobolectricTestRunner.class)
public class AssociationDetailsActivityTest {

	private final ImTestServers servers = new ImTestServers();
	private final BackendServer backend = servers.backend;
	private User manager;
	private User me;
	private AssociationActions.Association club;

	@Before
	public void anAssociation() {
		manager = backend.addUser("13900139000", "123456").setNick("老王");
		me = backend.addUser("13800138000", "123456").setNick("小李");
		club = backend.associations.add("西湖徒步协会", "每周末西湖边走一圈", "330100", manager);
		// Both users can reach the settings through "my associations": 小李 as a member, 老王 as the
		// manager.
		club.members.add(me);
	}

	@After
	public void stopServers() {
		servers.stop();
	}

	/** Logged in, in the association's group chat (entered from its info screen), its title tapped. */
	private AssociationDetailsActivity openAs(User user) {
		AssociationDetailsActivity details = detailsFrom(chatAs(user));
		// Waiting for the name means the association has loaded; a test that needs it unloaded
		// calls chatAs and detailsFrom itself.
		assertTrue(AppDriver.waitFor(() -> text(details, R.id.detail_id_text).equals(club.name), 5000));
		return details;
	}

	/** Logged in, in the association's group chat (entered from its info screen). */
	private Activity chatAs(User user) {
		AssociationChatTest.openMyAssociation(servers, user.account(), "123456").findViewById(R.id.association_button_join)
				.performClick();
		Activity chat = AppDriver.next(3000);
		// the title tells the association's room by the groups the chat service loaded at login
		assertTrue(AppDriver.waitFor(() -> TApplication.groupList != null && !TApplication.groupList.isEmpty(), 10000));
		return chat;
	}

	/** The chat's title tapped: its association's settings, as they open. */
	private static AssociationDetailsActivity detailsFrom(Activity chat) {
		ViewGroup title = (ViewGroup) chat.findViewById(R.id.title_view);
		for (int i = 0; i < title.getChildCount(); i++) {
			// Clicks every ImageButton among the title's children, the same way
			// AssociationChatTest.tapTitle does.
			if (title.getChildAt(i) instanceof ImageButton) {
				title.getChildAt(i).performClick();
			}
		}
		return (AssociationDetailsActivity) AppDriver.next(3000);
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	private static boolean broadcastUpdate() {
		// Scans every broadcast the application has sent so far in this test, so an earlier
		// matching broadcast also counts.
		for (Intent sent : Shadows.shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
			if ("com.quavalia.frog.im.service.association_info_update".equals(sent.getAction())) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void theManagerRenamesTheAssociation() {
		AssociationDetailsActivity details = openAs(manager);
		details.findViewById(R.id.detail_name_layout).performClick();
		Activity rename = AppDriver.next(3000);
		assertEquals(SetAssociationNameActivity.class, rename.getClass());
		EditText name = (EditText) rename.findViewById(R.id.nickname_field);
		assertEquals("西湖徒步协会", name.getText().toString());
		name.setText("西湖健步协会");
		// The title child with id 1001 submits. The editor finishes, and by then the backend's
		// record holds the new name.
		rename.findViewById(1001).performClick();
		assertTrue(AppDriver.waitFor(rename::isFinishing, 5000));
		assertEquals("西湖健步协会", club.name);

		// Handing back the editor's result updates both the settings screen and the chat object's
		// nick held by imManager.
		AppDriver.returnResult(rename, details);
		assertEquals("西湖健步协会", text(details, R.id.detail_id_text));
		assertEquals("西湖健步协会", TApplication.imManager.getChatObjectNick());
		assertTrue(broadcastUpdate());
	}

	@Test
	public void theManagerEditsTheIntro() {
		AssociationDetailsActivity details = openAs(manager);
		details.findViewById(R.id.association_intro_divider).performClick();
		Activity edit = AppDriver.next(3000);
		assertEquals(UpdateAssociationIntroduceActivity.class, edit.getClass());
		EditText intro = (EditText) edit.findViewById(R.id.user_intro_content);
		assertEquals("每周末西湖边走一圈", intro.getText().toString());
		intro.setText("每周六早上西湖边走十公里");
		edit.findViewById(1001).performClick();
		assertTrue(AppDriver.waitFor(edit::isFinishing, 5000));
		assertEquals("每周六早上西湖边走十公里", club.intro);

		AppDriver.returnResult(edit, details);
		// The intro shows in the view with id detail_name_text.
		assertEquals("每周六早上西湖边走十公里", text(details, R.id.detail_name_text));
		assertTrue(broadcastUpdate());
	}

	@Test
	public void theManagerChangesTheLogoWithAPickedPicture() throws IOException {
		AssociationDetailsActivity details = openAs(manager);
		details.findViewById(R.id.linear_portrait).performClick();
		ListView menu = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list);
		// Item 1 of the portrait menu starts a gallery pick for a result, which shows as an
		// ACTION_PICK intent.
		menu.performItemClick(menu.getAdapter().getView(1, null, menu), 1, 1);
		Intent pick = Shadows.shadowOf(details).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());

		// The gallery and the cropper hand back a picture written to the temporary path.
		File picture = new File(TApplication.tempImagePath);
		picture.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(picture)) {
			// Four bytes go into the temporary file, and the backend must later hold exactly that
			// length.
			out.write(new byte[] { (byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9 });
		}
		Shadows.shadowOf(details).receiveResult(pick, Activity.RESULT_OK,
				new Intent().setData(android.net.Uri.fromFile(picture)));
		// Receiving the pick result makes the screen start a crop for a result.
		Intent crop = Shadows.shadowOf(details).getNextStartedActivityForResult().intent;
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		// The crop's result intent is empty, yet the upload still sends the four bytes written to
		// tempImagePath and shows 修改成功.
		Shadows.shadowOf(details).receiveResult(crop, Activity.RESULT_OK, new Intent());
		assertTrue(AppDriver.waitFor(() -> ShadowToast.showedToast("修改成功"), 5000));
		// The stored image path starts with /frog/files/, and the backend holds the four uploaded
		// bytes there.
		assertTrue(club.image.startsWith("/frog/files/"));
		assertEquals(4, backend.file(club.image).length);
		assertTrue(broadcastUpdate());
	}

	/** The gallery hands back the picked picture and the cropper writes it to the temporary path; returns the crop's request. */
	private static Intent pickedAndCropped(Activity screen) throws IOException {
		Intent pick = Shadows.shadowOf(screen).getNextStartedActivityForResult().intent;
		File picture = new File(TApplication.tempImagePath);
		picture.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(picture)) {
			out.write(new byte[] { (byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9 });
		}
		Shadows.shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(picture)));
		return Shadows.shadowOf(screen).getNextStartedActivityForResult().intent;
	}

	/** The crop comes back while the backend can't be reached: the upload fails with a toast and its loading dialog closes. */
	private static void failsToUploadAndClosesItsDialog(Activity screen, Intent crop) {
		// The base URL breaks only now, after pick and crop, so that only the upload fails.
		TApplication.baseUrl = "http://127.0.0.1:1/frog/";
		Shadows.shadowOf(screen).receiveResult(crop, Activity.RESULT_OK, new Intent());
		assertTrue(AppDriver.waitFor(() -> ShadowToast.showedToast(screen.getString(R.string.no_net)), 5000));
		// The latest dialog is the upload's loading dialog, and it must be dismissed after the
		// no_net toast.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void aLogoThatFailsToUploadClosesItsLoadingDialog() throws IOException {
		AssociationDetailsActivity details = openAs(manager);
		AppDriver.tap(details.findViewById(R.id.linear_portrait));
		ListView menu = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list);
		menu.performItemClick(menu.getAdapter().getView(1, null, menu), 1, 1);
		failsToUploadAndClosesItsDialog(details, pickedAndCropped(details));
	}

	@Test
	public void aLogoThatFailsToUploadFromTheAdminPageClosesItsLoadingDialog() throws IOException {
		AssociationDetailsActivity details = openAs(manager);
		// On the admin page the portrait row opens a popup window instead of the dialog list, and
		// the album radio starts the pick.
		AppDriver.tap(details.findViewById(R.id.association_admin_layout));
		Activity admin = AppDriver.next(3000);
		AppDriver.tap(admin.findViewById(R.id.detail_portrait_layout));
		Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.radio_album).performClick();
		failsToUploadAndClosesItsDialog(admin, pickedAndCropped(admin));
	}

	@Test
	public void theRowsDoNothingWhileTheAssociationHasNotLoaded() {
		Activity chat = chatAs(me);
		// The URL breaks after the chat is open but before the settings open, so the settings
		// never load the association.
		TApplication.baseUrl = "http://127.0.0.1:1/frog/";
		AssociationDetailsActivity details = detailsFrom(chat);
		AppDriver.tap(details.findViewById(R.id.association_share_divider));
		AppDriver.tap(details.findViewById(R.id.association_chat_records_divider));
		AppDriver.tap(details.findViewById(R.id.association_admin_layout));
		// No activity was started and the screen is still open, so none of the three taps did
		// anything.
		assertEquals(null, Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		assertFalse(details.isFinishing());
	}

	@Test
	public void aMemberSharesSeesTheChatRecordsAndTheAdminPage() {
		AssociationDetailsActivity details = openAs(me);
		// A member who is not the manager has an INVISIBLE edit icon.
		assertEquals(View.INVISIBLE, details.findViewById(R.id.detail_edit_icon_one).getVisibility());

		details.findViewById(R.id.association_share_divider).performClick();
		Dialog share = ShadowDialog.getLatestDialog();
		assertTrue(share instanceof ShareDialog);
		assertTrue(share.isShowing());
		android.widget.GridView items = (android.widget.GridView) share.findViewById(R.id.shareGridView);
		StringBuilder labels = new StringBuilder();
		for (int i = 0; i < items.getAdapter().getCount(); i++) {
			labels.append(AssociationActivityTest.texts(items.getAdapter().getView(i, null, items)));
		}
		// The labels of every grid item are joined with texts() and must include the string
		// common_mycollect_moment.
		assertTrue(labels.toString().contains(details.getString(R.string.common_mycollect_moment)));
		share.dismiss();

		details.findViewById(R.id.association_chat_records_divider).performClick();
		// The records row starts GroupChatRecord with the room id as string_extra_group_id; the
		// test reads the started intent instead of waiting for a screen.
		Intent records = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(GroupChatRecord.class.getName(), records.getComponent().getClassName());
		assertEquals(club.room(), records.getStringExtra("string_extra_group_id"));

		details.findViewById(R.id.association_admin_layout).performClick();
		Activity admin = AppDriver.next(3000);
		assertEquals(AssociationAdminActivity.class, admin.getClass());
		// The admin page shows the current intro.
		assertEquals("每周末西湖边走一圈", text(admin, R.id.detail_name_text));
	}

	@Test
	public void theAdminPagesIntroOpensTheSecondEditorWhichSavesIt() {
		AssociationDetailsActivity details = openAs(manager);
		details.findViewById(R.id.association_admin_layout).performClick();
		Activity admin = AppDriver.next(3000);
		admin.findViewById(R.id.association_intro_divider).performClick();
		Activity edit = AppDriver.next(3000);
		assertEquals(AssociationEditActivity.class, edit.getClass());
		EditText intro = (EditText) edit.findViewById(R.id.editText);
		assertEquals("每周末西湖边走一圈", intro.getText().toString());
		intro.setText("周末一起走");
		edit.findViewById(1001).performClick();
		// Here the test waits for the save on the backend's record rather than for the editor to
		// finish.
		assertTrue(AppDriver.waitFor(() -> "周末一起走".equals(club.intro), 5000));
	}

	@Test
	public void theSecondChatScreenOpensTheSettingsFromItsTitle() {
		// These stored preferences log me in at launch, just as the list tests set them.
		TApplication.databaseHelper.putString("version", TApplication.deviceId);
		TApplication.databaseHelper.putString("city", "杭州市");
		TApplication.databaseHelper.putString("account", me.account());
		TApplication.databaseHelper.putString("password", "123456");
		AppDriver.launch();
		// nothing in the app opens this second chat screen: it is started as Android would, with its chat object
		ChatObjectInfoBean chat = new ChatObjectInfoBean();
		chat.setChatObjectId(club.room());
		chat.setChatObjectNick(club.name);
		chat.setChatType("2");
		// setChatObject puts the room's chat object, with chat type "2", where the screen started
		// below reads it.
		com.base.app.util.AppUtils.setChatObject(chat);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AssociationChatActivity.class);
		intent.putExtra("extra_association_id", String.valueOf(club.id));
		Activity chatScreen = AppDriver.start(intent);
		com.quavalia.frog.system.view.TitleView title = (com.quavalia.frog.system.view.TitleView) chatScreen
				.findViewById(R.id.title_view);
		// The sixth child of this title opens the association's settings.
		title.getChildAt(5).performClick();
		Activity details = AppDriver.next(3000);
		assertEquals(AssociationDetailsActivity.class, details.getClass());
		assertTrue(AppDriver.waitFor(() -> text(details, R.id.detail_id_text).equals(club.name), 5000));
	}
}
