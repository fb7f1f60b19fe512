/*
 * Tests ShareDialog opened from the records screen's title bar. The app is logged in with saved
 * settings, and every queued StepService is created so the records screen can open. A helper taps
 * a grid target by position and returns its label, so each test checks which target it hit. The QQ
 * and Qzone tests read the last call recorded by TApplication.tencentAuth. The WeChat test reads
 * the last request and registered app id on WXAPIFactory, then follows WeChat's answer to
 * WXEntryActivity.
 */
package com.quavalia.frog.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TextView;

import com.quavalia.frog.R;
import com.quavalia.frog.records.activity.RecordsActivity;
import com.quavalia.frog.records.service.StepService;
import com.quavalia.frog.system.activity.MainActivity;
import com.quavalia.frog.system.interf.TApplication;
import com.quavalia.frog.wxapi.WXEntryActivity;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import stubs.backend.BackendServer;
import stubs.start.AppDriver;

/** Sharing through ShareDialog: QQ and WeChat (stand-ins), and the in-app entries. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareDialogTest {

	private BackendServer backend;
	private Activity main;

	@Before
	public void startLoggedInOnTheMainScreen() {
		backend = BackendServer.start(0);
		TApplication.baseUrl = backend.baseUrl();
		backend.addUser("13800138000", "123456");
		// Saved settings with the backend user's account and password, so the launch lands on the
		// main screen.
		TApplication.databaseHelper.putString("version", TApplication.deviceId);
		TApplication.databaseHelper.putString("city", "杭州市");
		TApplication.databaseHelper.putString("account", "13800138000");
		TApplication.databaseHelper.putString("password", "123456");
		main = AppDriver.launch();
		assertEquals(MainActivity.class, main.getClass());
		// Waits up to five seconds for the login to finish before any test starts.
		assertTrue(AppDriver.waitFor(TApplication.dataManager::isLogin, 5000));
	}

	@After
	public void stopBackend() {
		backend.stop();
		TApplication.appContext = null;
	}

	/** Tab 4, "records", then the title's share icon: the dialog with its four targets. */
	private Dialog openRecordsShareDialog() {
		// The step service that LoadingActivity asked for, as the system starts it.
		Intent step;
		// Drains the started-service queue and creates every StepService requested. A second call
		// in the same test finds the queue empty and creates nothing.
		while ((step = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
			if (step.getComponent() != null && step.getComponent().getClassName().equals(StepService.class.getName())) {
				Robolectric.buildService(StepService.class, step).create();
			}
		}
		((RadioButton) main.findViewById(R.id.tab_fourth)).setChecked(true);
		AppDriver.settle(200);
		main.findViewById(R.id.layout_records).performClick();
		Activity records = AppDriver.next(3000);
		assertEquals(RecordsActivity.class, records.getClass());
		// The share icon is found among the records title bar's children rather than by id.
		return tapShareIcon((ViewGroup) records.findViewById(R.id.title_view));
	}

	/**
	 * Takes the visible ImageButton with a click listener among the title bar's direct children;
	 * when several match, the last in child order wins.
	 */
	private static Dialog tapShareIcon(ViewGroup title) {
		View share = null;
		for (int i = 0; i < title.getChildCount(); i++) {
			View child = title.getChildAt(i);
			if (child instanceof ImageButton && child.getVisibility() == View.VISIBLE && child.hasOnClickListeners()) {
				share = child;
			}
		}
		share.performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The dialog shown must be the app's ShareDialog, and it must be showing.
		assertTrue(dialog instanceof ShareDialog);
		assertTrue(dialog.isShowing());
		return dialog;
	}

	/**
	 * Builds the grid cell for the position through the adapter, reads its label, and clicks it
	 * through the grid's item-click path. It then settles 300 ms so the share work can run.
	 */
	private static String tap(Dialog dialog, int position) {
		GridView grid = (GridView) dialog.findViewById(R.id.shareGridView);
		View item = grid.getAdapter().getView(position, null, grid);
		String label = ((TextView) item.findViewById(R.id.shareOptionName)).getText().toString();
		grid.performItemClick(item, position, position);
		AppDriver.settle(300);
		return label;
	}

	@Test
	public void aRecordGoesToQqAsASavedScreenshot() {
		Dialog dialog = openRecordsShareDialog();
		assertEquals("QQ好友", tap(dialog, 0));

		// The target, params and image of the last share call are recorded on tencentAuth.
		Bundle sent = TApplication.tencentAuth.getLastParams();
		assertEquals("qq", TApplication.tencentAuth.getLastTarget());
		assertEquals(5, sent.getInt("req_type"));
		String path = sent.getString("imageLocalUrl");
		// The screenshot is saved as a PNG under the app's image directory.
		assertTrue(path.startsWith(TApplication.imageDir) && path.endsWith(".png"));
		// QQ read the saved screenshot; on QQ's answer the app deleted its temporary file.
		byte[] image = TApplication.tencentAuth.getLastImage();
		assertNotNull(BitmapFactory.decodeByteArray(image, 0, image.length));
		assertFalse(new File(path).exists());
		assertFalse(dialog.isShowing());

		// Qzone takes a list of saved images, sent from a thread of its own.
		assertEquals("QQ空间", tap(openRecordsShareDialog(), 3));
		assertTrue(AppDriver.waitFor(() -> "qzone".equals(TApplication.tencentAuth.getLastTarget()), 3000));
		// The Qzone share carries a list holding exactly one saved image.
		assertEquals(1, TApplication.tencentAuth.getLastParams().getStringArrayList("imageUrl").size());
		image = TApplication.tencentAuth.getLastImage();
		assertNotNull(BitmapFactory.decodeByteArray(image, 0, image.length));
	}

	@Test
	public void aRecordGoesToQzoneUnderTheAppsTitleAndSummary() {
		assertEquals("QQ空间", tap(openRecordsShareDialog(), 3));
		assertTrue(AppDriver.waitFor(() -> "qzone".equals(TApplication.tencentAuth.getLastTarget()), 3000));
		Bundle sent = TApplication.tencentAuth.getLastParams();
		// The title and summary come from the app's string resources.
		assertEquals(main.getString(R.string.share_title_qq), sent.getString("title"));
		assertEquals(main.getString(R.string.share_content_qq), sent.getString("summary"));
	}

	@Test
	public void aRecordGoesToAWechatFriendAndWechatsAnswerShows() {
		Dialog dialog = openRecordsShareDialog();
		assertEquals("微信好友", tap(dialog, 1));

		SendMessageToWX.Req req = (SendMessageToWX.Req) WXAPIFactory.lastRequest;
		// The session scene sends to a single WeChat chat.
		assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
		byte[] image = ((WXImageObject) req.message.mediaObject).imageData;
		assertNotNull(BitmapFactory.decodeByteArray(image, 0, image.length));
		// The app registered its own WeChat app id before sending.
		assertEquals(TApplication.wxAppId, WXAPIFactory.lastRegisteredAppId);

		// WeChat hands the result to the app's WXEntryActivity, which shows it and closes.
		Activity entry = AppDriver.next(3000);
		assertEquals(WXEntryActivity.class, entry.getClass());
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
		// The entry activity finishes itself after showing the result toast.
		assertTrue(entry.isFinishing());
	}
}
