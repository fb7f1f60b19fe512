/*
 * Drives the app under Robolectric against a backend on a free port to check both directions of QR
 * handling. The profile's code image must decode to "frogfriend:" followed by the user's number.
 * The scan screen, fed a generated picture through a system property, must finish with the decoded
 * text. Each test gets a fresh backend and user. Teardown clears the picture property and the
 * static app context, so the next test starts clean.
 */
package com.quavalia.frog.system.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.quavalia.frog.R;
import com.quavalia.frog.system.interf.TApplication;
import com.quavalia.util.encode.EncoderQECode;
import com.quavalia.util.quickmark.view.CaptureView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import stubs.backend.BackendServer;
import stubs.backend.User;
import stubs.start.AppDriver;

/** Showing my QR code and scanning one. */
@RunWith(RobolectricTestRunner.class)
public class QrCodeTest {

	private BackendServer backend;
	private User user;

	@Before
	public void startBackend() {
		// Port 0 lets the backend take any free port, and baseUrl then points the app at it. This
		// must happen before the app is launched.
		backend = BackendServer.start(0);
		TApplication.baseUrl = backend.baseUrl();
		user = backend.addUser("13800138000", "123456");
	}

	@After
	public void stopBackend() {
		// Cleared so that a picture path set by the scan test does not feed a later test's capture
		// view.
		System.clearProperty(CaptureView.IMAGE_PROPERTY);
		backend.stop();
		TApplication.appContext = null;
	}

	/**
	 * Copies every ARGB pixel into one row-major array whose stride equals the width, then
	 * binarizes it with HybridBinarizer and lets MultiFormatReader try its formats. The reader
	 * throws when it finds no code, which fails the test instead of returning null.
	 */
	private static String decode(Bitmap bitmap) throws Exception {
		int w = bitmap.getWidth(), h = bitmap.getHeight();
		int[] pixels = new int[w * h];
		bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
		return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
				new RGBLuminanceSource(w, h, pixels)))).getText();
	}

	@Test
	public void myCodeFromTheProfileDecodesToMyUserNumber() throws Exception {
		// A stored version equal to the device id and a saved city make the launch skip the guide
		// and city pick. The saved account and password let it log in as the backend user.
		TApplication.databaseHelper.putString("version", TApplication.deviceId);
		TApplication.databaseHelper.putString("city", "杭州市");
		TApplication.databaseHelper.putString("account", "13800138000");
		TApplication.databaseHelper.putString("password", "123456");
		Activity main = AppDriver.launch();
		((RadioButton) main.findViewById(R.id.tab_fourth)).setChecked(true);
		// On tab four, clicking the header opens the profile editor; the next activity is waited
		// for up to 3 seconds.
		main.findViewById(R.id.header_layout).performClick();
		Activity info = AppDriver.next(3000);
		assertEquals(UpdateUserInfoActivity.class, info.getClass());
		info.findViewById(R.id.rl_my_code).performClick();
		Activity code = AppDriver.next(3000);
		assertEquals(MyCodeActivity.class, code.getClass());

		// The image view must hold a BitmapDrawable; any other drawable makes this cast fail.
		Bitmap shown = ((BitmapDrawable) ((ImageView) code.findViewById(R.id.code_qr_image)).getDrawable()).getBitmap();
		assertEquals("frogfriend:" + user.userNo(), decode(shown));
	}

	@Test
	public void scanningAPictureReturnsItsTextAsScanmessage() throws Exception {
		File picture = File.createTempFile("scan", ".png");
		picture.deleteOnExit();
		try (FileOutputStream out = new FileOutputStream(picture)) {
			// A 300x300 PNG of "signpoint:7" is written at full quality to the temp file.
			EncoderQECode.Create2DCode("signpoint:7", 300, 300).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// The path goes into the property named by CaptureView.IMAGE_PROPERTY, so the scan screen
		// reads this picture instead of a camera.
		System.setProperty(CaptureView.IMAGE_PROPERTY, picture.getPath());

		Activity scan = AppDriver.start(new Intent(TApplication.appContext, ScanActivity.class));
		// The scan activity finishes itself once it has a result; waitFor polls for that for up to
		// 5 seconds.
		assertTrue(AppDriver.waitFor(scan::isFinishing, 5000));
		ShadowActivity shadow = Shadows.shadowOf(scan);
		assertEquals(Activity.RESULT_OK, shadow.getResultCode());
		assertEquals("signpoint:7", shadow.getResultIntent().getStringExtra("scanmessage"));
	}
}
