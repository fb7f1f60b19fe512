/*
 * Tests the jobs reached from the mine tab and the profile screen, using the navigation and typing
 * helpers of AccountJobsTest. Each test first sets fields on the stub backend's user, logs in and
 * opens a screen. It then acts as a user would and checks both the backend's record and what the
 * screen shows. The avatar tests serve and upload generated PNGs of distinct sizes. The helper
 * `shows` can then tell which picture was loaded by its size. The helper `started` checks which
 * screen a tap opened.
 */
package com.quavalia.frog.system.activity;

import static com.quavalia.frog.system.activity.AccountJobsTest.mainLoggedIn;
import static com.quavalia.frog.system.activity.AccountJobsTest.openFrom;
import static com.quavalia.frog.system.activity.AccountJobsTest.profile;
import static com.quavalia.frog.system.activity.AccountJobsTest.tap;
import static com.quavalia.frog.system.activity.AccountJobsTest.tapText;
import static com.quavalia.frog.system.activity.AccountJobsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.quavalia.frog.R;
import com.quavalia.frog.activities.activity.MyActivitiesActivity;
import com.quavalia.frog.associtation.activity.AssociationActivity;
import com.quavalia.frog.pay.activity.RechargeActivity;
import com.quavalia.frog.records.activity.RecordsActivity;
import com.quavalia.frog.store.activity.AddressAdminActivity;
import com.quavalia.frog.system.interf.TApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import stubs.backend.BackendServer;
import stubs.backend.User;
import stubs.start.AppDriver;

/** The profile jobs: the "mine" tab, my info, avatar, one field, signature. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {

	private BackendServer backend;
	private User user;

	@Before
	public void startBackend() {
		backend = BackendServer.start(0);
		TApplication.baseUrl = backend.baseUrl();
		// Files are served by the stub backend too, so image loads and stored paths resolve
		// against its port.
		TApplication.fileUrl = "http://127.0.0.1:" + backend.port();
		user = backend.addUser("13800138000", "123456");
	}

	@After
	public void stopBackend() {
		backend.stop();
		TApplication.appContext = null;
	}

	/**
	 * Draws a solid green square and encodes it as PNG. Two calls with the same size give bytes of
	 * the same length, which the upload check compares.
	 */
	private static byte[] picture(int size) {
		Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.GREEN);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
		return bytes.toByteArray();
	}

	/** Whether the image view shows a loaded picture of that size (the app rounds it, keeping the size). */
	private static boolean shows(ImageView view, int size) {
		// Before a picture loads the view holds some other drawable or none, which counts as not
		// shown.
		if (!(view.getDrawable() instanceof BitmapDrawable)) {
			return false;
		}
		Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
		return bitmap.getWidth() == size && bitmap.getHeight() == size;
	}

	private static Class<?> started() {
		// Pops the next started intent from the application and turns its class name into a Class,
		// so a missing intent or an unknown class fails the test.
		Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertNotNull(intent);
		try {
			return Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	@Test
	public void tabFourShowsAvatarPhoneAndCoinsAndOpensEachRow() {
		// The portrait is the path the backend returned for the stored file; the odd size 37 makes
		// the avatar check specific to this picture.
		user.set("c_user_portrait", backend.storeFile("me.png", "image/png", picture(37))).setFrogCoins(12.5);
		Activity main = mainLoggedIn("13800138000", "123456");
		ImageView avatar = (ImageView) main.findViewById(R.id.avatar_view);
		assertTrue(AppDriver.waitFor(() -> shows(avatar, 37), 5000));
		// The phone number shows its first three and last four digits with four stars in between.
		assertEquals("138****8000", ((TextView) main.findViewById(R.id.nick_name_text)).getText().toString());
		assertEquals(String.format(main.getString(R.string.frog_coin_display), "12.5"),
				((TextView) main.findViewById(R.id.money_text)).getText().toString());

		// Rows and screens are matched by index. Because each `started()` call pops one intent,
		// every check sees only the screen its own tap opened.
		int[] rows = { R.id.header_layout, R.id.layout_recharge, R.id.layout_order, R.id.layout_address,
				R.id.layout_activities, R.id.layout_records, R.id.layout_honor, R.id.layout_association,
				R.id.btn_settings };
		Class<?>[] screens = { UpdateUserInfoActivity.class, RechargeActivity.class, OrderActivity.class,
				AddressAdminActivity.class, MyActivitiesActivity.class, RecordsActivity.class, MineHonorActivity.class,
				AssociationActivity.class, SettingActivity.class };
		for (int i = 0; i < rows.length; i++) {
			tap(main, rows[i]);
			assertEquals(screens[i], started());
		}
	}

	@Test
	public void myInfoShowsTheProfileAndSavesTheGenderPick() {
		// Sex 0 and size 2 are the values the screen shows below as the female label and the
		// common-user level.
		user.setName("李四").setSex(0).set("c_size", 2);
		Activity profile = profile(mainLoggedIn("13800138000", "123456"));
		assertEquals("李四", ((TextView) profile.findViewById(R.id.text_name)).getText().toString());
		assertEquals("13800138000", ((TextView) profile.findViewById(R.id.text_email)).getText().toString());
		assertEquals("女", ((TextView) profile.findViewById(R.id.text_gender)).getText().toString());
		assertEquals(profile.getString(R.string.level_commom_user),
				((TextView) profile.findViewById(R.id.text_level)).getText().toString());

		tap(profile, R.id.rl_gender);
		PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		((RadioButton) popup.getContentView().findViewById(R.id.rbtn_male)).performClick();
		assertFalse(popup.isShowing());
		// Comparing with Integer.valueOf(1).equals avoids unboxing a null while the field is still
		// unset.
		assertTrue(AppDriver.waitFor(() -> Integer.valueOf(1).equals(user.get("c_user_sex")), 5000));
		AppDriver.settle(100);
		assertEquals("男", ((TextView) profile.findViewById(R.id.text_gender)).getText().toString());
		// Once the gender is saved its row is disabled, so it cannot be picked again.
		assertFalse(profile.findViewById(R.id.rl_gender).isEnabled());
		assertEquals(1, TApplication.dataManager.getSex());
	}

	@Test
	public void aNewAvatarFromTheGalleryIsCroppedUploadedAndShown() throws Exception {
		Activity profile = profile(mainLoggedIn("13800138000", "123456"));
		ShadowActivity shadow = Shadows.shadowOf(profile);
		tap(profile, R.id.rl_avatar);
		ListView menu = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list);
		// Row 1 of the menu is the album choice; its label is checked before it is clicked.
		View album = menu.getAdapter().getView(1, null, menu);
		assertEquals("从相册选择", ((TextView) album.findViewById(R.id.item_dialog_listview_txt_name)).getText().toString());
		menu.performItemClick(album, 1, 1);

		// The gallery answers the picked picture, then the crop app writes its square where the app asked.
		ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		shadow.receiveResult(pick.intent, Activity.RESULT_OK,
				new Intent().setData(android.net.Uri.parse("content://media/external/images/media/7")));
		ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
		assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
		// The parent directories are made first, because FileOutputStream fails when the directory
		// does not exist.
		new File(TApplication.tempImagePath).getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(TApplication.tempImagePath)) {
			out.write(picture(41));
		}
		// The crop result carries no data, so the app has to read the square from the file written
		// above.
		shadow.receiveResult(crop.intent, Activity.RESULT_OK, null);

		assertTrue(AppDriver.waitFor(() -> ShadowToast.showedToast(profile.getString(R.string.hint_upload_portrait_ok)), 5000));
		String path = TApplication.dataManager.getPortrait();
		// The new portrait path must name the uploaded file, whose size matches the 41-pixel
		// picture.
		assertTrue(path.startsWith("/frog/files/"));
		assertEquals(picture(41).length, backend.file(path).length);
		assertEquals(path, TApplication.databaseHelper.getString("portrait", ""));
		assertEquals(path, user.get("c_user_portrait")); // what the next login shows
		ImageView avatar = (ImageView) profile.findViewById(R.id.iv_avatar);
		assertTrue(AppDriver.waitFor(() -> shows(avatar, 41), 5000));
	}

	@Test
	public void realNameAndCertificateAreSavedAndLocked() {
		Activity profile = profile(mainLoggedIn("13800138000", "123456"));
		// The ID card row opens the general update screen.
		Activity update = openFrom(profile, R.id.rl_id_card, UpdateActivity.class);
		type(update, R.id.bank_name_edit, "王五");
		tap(update, R.id.account_type_select);
		((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list)).performItemClick(null, 0, 0);
		tapText(update.getWindow().getDecorView(), update.getString(R.string.btn_update));
		// A missing certificate number is refused with a toast before anything is saved.
		assertEquals("请输入证件号码", ShadowToast.getTextOfLatestToast());
		type(update, R.id.accountupdate_input, "330102199001011234");
		tapText(update.getWindow().getDecorView(), update.getString(R.string.btn_update));
		assertTrue(AppDriver.waitFor(update::isFinishing, 5000));
		AppDriver.returnResult(update, profile);

		assertEquals("王五", user.name());
		assertEquals("330102199001011234", user.get("c_user_idcard"));
		assertEquals("王五", ((TextView) profile.findViewById(R.id.text_name)).getText().toString());
		assertEquals(profile.getResources().getStringArray(R.array.auth_type)[0],
				((TextView) profile.findViewById(R.id.text_auth)).getText().toString());
		// Once the real name and certificate are saved, the row is locked.
		assertFalse(profile.findViewById(R.id.rl_id_card).isEnabled());
	}

	@Test
	public void levelAndRemarkAreSavedAndAnEmptyRemarkIsRefused() {
		Activity profile = profile(mainLoggedIn("13800138000", "123456"));
		Activity level = openFrom(profile, R.id.rl_level, UpdateActivity.class);
		((RadioButton) level.findViewById(R.id.type_a_3)).setChecked(true);
		tapText(level.getWindow().getDecorView(), level.getString(R.string.btn_update));
		assertTrue(AppDriver.waitFor(level::isFinishing, 5000));
		AppDriver.returnResult(level, profile);
		assertEquals(3, user.get("c_size"));
		assertEquals(profile.getString(R.string.level_mid_auth_user),
				((TextView) profile.findViewById(R.id.text_level)).getText().toString());

		Activity remark = openFrom(profile, R.id.rl_nickname, UpdateActivity.class);
		type(remark, R.id.accountupdate_input, "");
		tapText(remark.getWindow().getDecorView(), remark.getString(R.string.btn_update));
		AppDriver.settle(200);
		// The empty entry is refused with a toast and the screen stays open.
		assertTrue(ShadowToast.showedToast(remark.getString(2131231437)));
		assertFalse(remark.isFinishing());
		type(remark, R.id.accountupdate_input, "小蛙");
		tapText(remark.getWindow().getDecorView(), remark.getString(R.string.btn_update));
		assertTrue(AppDriver.waitFor(remark::isFinishing, 5000));
		AppDriver.returnResult(remark, profile);
		assertEquals("小蛙", user.get("c_user_nick"));
		assertEquals("小蛙", ((TextView) profile.findViewById(R.id.text_nickname)).getText().toString());
	}

	@Test
	public void anAccountNameIsBoundAndThenLogsIn() {
		Activity profile = profile(mainLoggedIn("13800138000", "123456"));
		Activity update = openFrom(profile, R.id.rl_region, UpdateActivity.class);
		type(update, R.id.accountupdate_input, "frogking");
		tapText(update.getWindow().getDecorView(), update.getString(R.string.btn_update));
		assertTrue(AppDriver.waitFor(update::isFinishing, 5000));
		AppDriver.returnResult(update, profile);
		assertEquals("frogking", ((TextView) profile.findViewById(R.id.text_region)).getText().toString());
		assertFalse(profile.findViewById(R.id.rl_region).isEnabled());
		// After binding, the backend finds the same user by the new name, which is what lets it
		// log in.
		assertEquals(user, backend.user("frogking"));
	}

	@Test
	public void theSignatureIsEditedWithItsCounter() {
		// The signature is kept in the c_user_avatar field, which the save below updates.
		user.set("c_user_avatar", "走遍青山");
		Activity profile = profile(mainLoggedIn("13800138000", "123456"));
		Activity signature = openFrom(profile, R.id.rl_signature, SignatureActivity.class);
		assertEquals("走遍青山", ((TextView) signature.findViewById(R.id.signature_input)).getText().toString());
		// A four-character signature leaves 26, so the counter counts down from 30.
		assertEquals("26", ((TextView) signature.findViewById(R.id.signature_count_text)).getText().toString());
		// the field takes no more than the counter counts down from
		type(signature, R.id.signature_input, "一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十多五个字");
		assertEquals("0", ((TextView) signature.findViewById(R.id.signature_count_text)).getText().toString());
		type(signature, R.id.signature_input, "每天一万步");
		// Five characters leave 25.
		assertEquals("25", ((TextView) signature.findViewById(R.id.signature_count_text)).getText().toString());
		tapText(signature.getWindow().getDecorView(), signature.getString(R.string.confirm));
		assertTrue(AppDriver.waitFor(signature::isFinishing, 5000));
		AppDriver.returnResult(signature, profile);
		assertEquals("每天一万步", user.get("c_user_avatar"));
		assertEquals("每天一万步", ((TextView) profile.findViewById(R.id.text_signature)).getText().toString());
	}
}
