package com.quavalia.frog.activities.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Polyline;
import com.quavalia.frog.R;
import com.quavalia.frog.system.activity.ScanActivity;
import com.quavalia.frog.system.interf.TApplication;
import com.quavalia.frog.system.view.MapViews;
import com.quavalia.frog.system.widget.pullview.PullToRefreshListView;
import com.quavalia.util.encode.EncoderQECode;
import com.quavalia.util.quickmark.view.CaptureView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import stubs.start.AppDriver;

/** The on-site page of an activity I signed up for: its map, checking in, my code, the organiser, my team. */
@RunWith(RobolectricTestRunner.class)
public class MyActivitiesInfoActivityTest extends ActivitiesTestBase {

	/**
	 * Id of the first checkpoint, set in openOnSite; the scan test encodes it in the QR payload
	 * after "signpoint:".
	 */
	long start;
	/**
	 * Id of the second checkpoint; scanning the first one must leave it unchecked, and the
	 * volunteer's second row must show its code.
	 */
	long finish;

	/** Me (number 0001) and 李四 signed up for the walk with two checkpoints; the on-site page opened from my activities. */
	MyActivitiesInfoActivity openOnSite() {
		// The route's three points become the polyline of 3 points that the map test expects.
		walk.addTrackPoint(30.25, 120.15).addTrackPoint(30.26, 120.16).addTrackPoint(30.27, 120.17);
		walk.setHelpPhone("0571-88888888");
		start = backend.onSite.addCheckpoint(walk, "断桥", 30.25, 120.15);
		finish = backend.onSite.addCheckpoint(walk, "苏堤", 30.27, 120.17);
		signedUpWithACompanion();
		// Two footprint points posted through the backend's action before login; they come back as
		// my path, the polyline of 2 points.
		call("action", "activityAction.addUserFootprint", "json", "{\"n_user_id\":\"" + me.id() + "\",\"n_activity_id\":\""
				+ walk.id() + "\",\"datalist\":[{\"c_addr_latitude\":30.25,\"c_addr_longitude\":120.15},"
				+ "{\"c_addr_latitude\":30.251,\"c_addr_longitude\":120.151}]}");
		logInFromTabFour();
		((RadioButton) main.findViewById(R.id.tab_fourth)).setChecked(true);
		main.findViewById(R.id.layout_activities).performClick();
		Activity mine = AppDriver.next(3000);
		ListView going = (ListView) ((PullToRefreshListView) mine.findViewById(R.id.contentContainer).findViewById(R.id.list)).getContentView();
		assertTrue(AppDriver.waitFor(() -> going.getAdapter().getCount() - going.getHeaderViewsCount() - going.getFooterViewsCount() == 1, 5000));
		going.getAdapter().getView(going.getHeaderViewsCount(), null, going).findViewById(R.id.action_button_1).performClick();
		MyActivitiesInfoActivity onSite = (MyActivitiesInfoActivity) AppDriver.next(3000);
		// Two markers mean both checkpoints are drawn, so every test starts from a map that has
		// finished loading.
		assertTrue(AppDriver.waitFor(() -> markers(onSite).size() == 2, 5000));
		return onSite;
	}

	static BaiduMap map(MyActivitiesInfoActivity onSite) {
		// The Baidu map is reached through the MapViews wrapper; markers and overlays are both
		// read from this BaiduMap.
		return ((MapViews) onSite.findViewById(R.id.activity_map_view)).getMapView().getMap();
	}

	static List<Marker> markers(MyActivitiesInfoActivity onSite) {
		return map(onSite).getMarkers();
	}

	static List<Polyline> lines(MyActivitiesInfoActivity onSite) {
		List<Polyline> lines = new ArrayList<Polyline>();
		// getOverlays is not typed to polylines, so only Polyline instances are kept.
		for (Object overlay : map(onSite).getOverlays()) {
			if (overlay instanceof Polyline) {
				lines.add((Polyline) overlay);
			}
		}
		return lines;
	}

	static int signedMarkers(MyActivitiesInfoActivity onSite) {
		int signed = 0;
		for (Marker marker : markers(onSite)) {
			// A checkpoint counts as checked in when its marker icon has the signed-location
			// drawable's resource id.
			signed += marker.getIcon().getResourceId() == R.drawable.ic_signed_user_location ? 1 : 0;
		}
		return signed;
	}

	@Test
	public void theMapShowsRouteCheckpointsMyPathAndStartsTheTrackUpload() {
		MyActivitiesInfoActivity onSite = openOnSite();
		assertTrue(AppDriver.waitFor(() -> lines(onSite).size() == 2, 5000));
		// The test does not rely on the order of the two polylines, so their sizes are sorted: a
		// path of 2 and a route of 3 give "[2, 3]" either way.
		int[] sizes = { lines(onSite).get(0).getPoints().size(), lines(onSite).get(1).getPoints().size() };
		java.util.Arrays.sort(sizes);
		assertEquals("my path of 2 points and the route of 3", "[2, 3]", java.util.Arrays.toString(sizes));
		assertEquals(0, signedMarkers(onSite));
		// Opening the on-site screen must also start the track upload service within 3000 ms.
		assertNotNull(AppDriver.startedService(com.quavalia.frog.system.service.UploadTrackService.class, 3000));
	}

	@Test
	public void scanningACheckpointsCodeChecksMeInThere() throws Exception {
		MyActivitiesInfoActivity onSite = openOnSite();
		File picture = File.createTempFile("checkpoint", ".png");
		picture.deleteOnExit();
		try (FileOutputStream out = new FileOutputStream(picture)) {
			// A 300 by 300 QR code of "signpoint:" plus the start checkpoint's id, saved as PNG at
			// quality 100 for the scan screen to read.
			EncoderQECode.Create2DCode("signpoint:" + start, 300, 300).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// Set before the scan button is clicked, so the capture view finds the picture's path when
		// the scan screen starts.
		System.setProperty(CaptureView.IMAGE_PROPERTY, picture.getPath());
		onSite.findViewById(R.id.activity_scan).performClick();
		Activity scan = AppDriver.next(3000);
		assertEquals(ScanActivity.class, scan.getClass());
		// The scan screen finishes by itself once it has read the code; only a finished screen has
		// a result to hand back.
		assertTrue(AppDriver.waitFor(scan::isFinishing, 5000));
		// Hands the scan result to the on-site screen, which then checks me in and repaints the
		// start marker with the signed icon.
		AppDriver.returnResult(scan, onSite);
		assertTrue(AppDriver.waitFor(() -> signedMarkers(onSite) == 1, 5000));
		assertEquals("签到成功", ShadowToast.getTextOfLatestToast());
		// The backend holds my number 0001 as checked in at the start only.
		assertTrue(backend.onSite.checkedIn(start, "0001"));
		assertFalse(backend.onSite.checkedIn(finish, "0001"));
	}

	@Test
	public void theSignButtonShowsMyCheckInCode() {
		MyActivitiesInfoActivity onSite = openOnSite();
		onSite.findViewById(R.id.activity_signup).performClick();
		android.app.Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		List<View> found = new ArrayList<View>();
		// findViewsWithText takes an ArrayList, hence the double cast; the dialog must contain my
		// number 0001 after its label.
		dialog.getWindow().getDecorView().findViewsWithText((ArrayList<View>) (List<?>) found, "您的签到码：0001", View.FIND_VIEWS_WITH_TEXT);
		assertFalse(found.isEmpty());
	}

	/** I volunteer at the walk; 王五 signed up (number 0003). Opens the sign screen's checkpoint list by the button. */
	SelectSignActivity openCheckpoints(int button) {
		// As a volunteer, the sign and scan buttons open the checkpoint list instead of my code
		// dialog and the scanner.
		backend.onSite.addVolunteer(walk, me);
		MyActivitiesInfoActivity onSite = openOnSite();
		// This participant is added after the on-site screen opened; only the screens opened
		// afterwards can see them.
		walk.addParticipant(backend.addUser("13900139000", "123456").setName("王五").set("c_size", 2));
		onSite.findViewById(button).performClick();
		SelectSignActivity select = (SelectSignActivity) AppDriver.next(3000);
		// One row per checkpoint seeded by openOnSite.
		assertTrue(AppDriver.waitFor(() -> select.signs.size() == 2, 5000));
		return select;
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void aVolunteerChecksAParticipantInByTheCodeTyped() {
		SelectSignActivity select = openCheckpoints(R.id.activity_signup);
		ListView list = (ListView) select.listView.getContentView();
		int position = list.getHeaderViewsCount();
		// The first row is the start checkpoint, where the check-in below must land.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		SignInActivity signIn = (SignInActivity) AppDriver.next(3000);
		assertTrue(AppDriver.waitFor(() -> text(signIn, R.id.sign_in_count_text).equals("应签到3人，未签到3"), 5000));

		// a key is as tall as its digit needs
		android.widget.Button nine = (android.widget.Button) signIn.findViewById(R.id.sign_in_keyboard).findViewById(9);
		assertTrue(nine.getHeight() >= nine.getLineHeight() + nine.getPaddingTop() + nine.getPaddingBottom());
		// the submit key shows its whole word (确定) on one line
		android.widget.Button submit = (android.widget.Button) signIn.findViewById(R.id.sign_in_keyboard).findViewById(12);
		assertEquals(1, submit.getLineCount());
		assertTrue(submit.getLayout().getLineWidth(0) <= submit.getWidth() - submit.getPaddingLeft() - submit.getPaddingRight());
		assertTrue(submit.getLineHeight() <= submit.getHeight() - submit.getPaddingTop() - submit.getPaddingBottom());
		// Keys are found by child ids equal to their digit, 12 being submit: 9, 9, submit is an
		// unknown code and must give the invalid-code toast before the erase key clears the input.
		for (int key : new int[] { 9, 9, 12 }) {
			signIn.findViewById(R.id.sign_in_keyboard).findViewById(key).performClick();
		}
		assertTrue(AppDriver.waitFor(() -> "签到码无效".equals(ShadowToast.getTextOfLatestToast()), 5000));
		signIn.findViewById(R.id.sign_in_code_erase).performClick();
		// 0003 is the new participant's number; submitting it shows the result panel with their
		// name, and the check-in is sent only from that panel's submit button.
		for (int key : new int[] { 0, 0, 0, 3, 12 }) {
			signIn.findViewById(R.id.sign_in_keyboard).findViewById(key).performClick();
		}
		assertTrue(AppDriver.waitFor(() -> shown(signIn, R.id.sign_in_result_layout), 5000));
		// The result's submit button must be laid out with a height before it is clicked.
		assertTrue(AppDriver.waitFor(() -> signIn.findViewById(R.id.sign_in_result_submit).getHeight() > 0, 3000));
		assertEquals("王五", text(signIn, R.id.sign_in_result_name));
		signIn.findViewById(R.id.sign_in_result_submit).performClick();
		assertTrue(AppDriver.waitFor(() -> "签到成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
		assertTrue(backend.onSite.checkedIn(start, "0003"));
		// After a confirmed check-in, the keyboard shows again for the next code.
		assertTrue(shown(signIn, R.id.sign_in_keyboard_container));
	}

	@Test
	public void aVolunteerShowsACheckpointsCodeForParticipantsToScan() throws Exception {
		SelectSignActivity select = openCheckpoints(R.id.activity_scan);
		ListView list = (ListView) select.listView.getContentView();
		// The second row is the finish checkpoint, so the shown code must decode to its id.
		int position = list.getHeaderViewsCount() + 1;
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		AutoSignInActivity code = (AutoSignInActivity) AppDriver.next(3000);
		Bitmap shown = ((android.graphics.drawable.BitmapDrawable) ((android.widget.ImageView) code.findViewById(R.id.qrcode_image)).getDrawable()).getBitmap();
		// Pixels are copied out as ARGB ints so that ZXing's RGBLuminanceSource can decode the
		// bitmap the screen displays.
		int[] pixels = new int[shown.getWidth() * shown.getHeight()];
		shown.getPixels(pixels, 0, shown.getWidth(), 0, 0, shown.getWidth(), shown.getHeight());
		com.google.zxing.LuminanceSource source = new com.google.zxing.RGBLuminanceSource(shown.getWidth(), shown.getHeight(), pixels);
		assertEquals("signpoint:" + finish, new com.google.zxing.qrcode.QRCodeReader()
				.decode(new com.google.zxing.BinaryBitmap(new com.google.zxing.common.HybridBinarizer(source))).getText());
	}

	@Test
	public void theOrganiserIsCalledAndMyTeamListed() {
		MyActivitiesInfoActivity onSite = openOnSite();
		assertEquals(onSite.getString(R.string.really_call), text(onSite, R.id.activity_call));
		onSite.findViewById(R.id.activity_call).performClick();
		// In this confirm dialog, negativeButton is the one that goes on to dial.
		tapInDialog(R.id.negativeButton);
		Intent dial = startedIntent();
		assertEquals(Intent.ACTION_CALL, dial.getAction());
		// The number is the help phone seeded in openOnSite.
		assertEquals("tel:0571-88888888", dial.getDataString());

		assertTrue(shown(onSite, R.id.activity_map_info));
		// Kept so that the reachable base URL can be restored before the retry tap.
		String reachable = TApplication.baseUrl;
		// Nothing answers on port 1 of the loopback address, so the team request fails and the
		// team screen shows its error view.
		TApplication.baseUrl = "http://127.0.0.1:1/frog/";
		onSite.findViewById(R.id.activity_map_info).performClick();
		MyTeamActivity team = (MyTeamActivity) AppDriver.next(3000);
		// a failed load shows its error view under the title, which stays; its tap loads again
		assertTrue(AppDriver.waitFor(() -> team.loadingView != null && team.loadingView.getHeight() > 0, 8000));
		assertTrue(team.findViewById(R.id.titleView).getHeight() > 0 && team.loadingView.getTop() >= team.findViewById(R.id.titleView).getBottom());
		// Restored before the tap, so the retry reaches the backend.
		TApplication.baseUrl = reachable;
		team.loadingView.performClick();
		ListView list = (ListView) team.listView.getContentView();
		// Two members: me and the companion from signedUpWithACompanion; the second row is the
		// companion.
		assertTrue(AppDriver.waitFor(() -> team.members.size() == 2, 5000));
		View second = list.getAdapter().getView(list.getHeaderViewsCount() + 1, null, list);
		assertEquals("李四", ((TextView) second.findViewById(R.id.tv_name)).getText().toString());
		// the list shows, no longer covered by the loading view
		assertEquals(null, team.emptyView.getParent());
	}

	@Test
	public void theChatTabTurnsTheRoomOnAndSendsToIt() {
		MyActivitiesInfoActivity onSite = openOnSite();
		((RadioButton) onSite.findViewById(R.id.secondTab)).setChecked(true);
		// On the chat tab, a signed-up member sees the signed-up view.
		assertTrue(onSite.signedUpView.getVisibility() == View.VISIBLE);
		((android.widget.EditText) onSite.findViewById(R.id.et_activities_input)).setText("我到断桥了");
		onSite.findViewById(R.id.btn_activities_send).performClick();
		assertTrue(AppDriver.waitFor(() -> backend.live.messages(walk).size() == 1, 5000));
		assertEquals("我到断桥了", backend.live.messages(walk).get(0).get("c_content"));
		// Sending from the chat tab also sets my live receive status to "1" at the backend.
		assertEquals("1", backend.live.receiveStatus(walk, me));
	}

	@Test
	public void textPastedIntoTheChatLeavesTheCursorAtItsEnd() {
		MyActivitiesInfoActivity onSite = openOnSite();
		((RadioButton) onSite.findViewById(R.id.secondTab)).setChecked(true);
		android.widget.EditText input = (android.widget.EditText) onSite.findViewById(R.id.et_activities_input);
		((android.content.ClipboardManager) onSite.getSystemService(android.content.Context.CLIPBOARD_SERVICE)).setText("我到断桥了");
		// Pastes through the text view's own paste action; the cursor must end after the 5 pasted
		// characters.
		input.onTextContextMenuItem(android.R.id.paste);
		assertEquals("我到断桥了", input.getText().toString());
		assertEquals(5, input.getSelectionEnd());
	}
}
