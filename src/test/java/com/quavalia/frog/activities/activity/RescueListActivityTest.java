/*
 * Checks a volunteer's rescue flow against the stub backend's rescue records. A participant's help
 * request is listed, and taking it opens its detail screen with one map marker while its state
 * becomes taken by me. The detail screen dials the participant and 120, and the result screen
 * stores the report. The state strings read status, volunteer id and result, separated by spaces.
 * A second test seeds 11 requests and checks that a reload of page one, set off by a broadcast,
 * still lets the pull-up fetch the 11th.
 */
package com.quavalia.frog.activities.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.quavalia.frog.R;
import com.quavalia.frog.system.interf.TApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.User;
import stubs.start.AppDriver;

/** A volunteer's rescue screens: the help requests, taking one, calling, reporting its result. */
@RunWith(RobolectricTestRunner.class)
public class RescueListActivityTest extends ActivitiesTestBase {

	@Test
	public void aVolunteerTakesAHelpRequestCallsAndReportsTheResult() {
		User hurt = backend.addUser("13900139000", "123456").setName("王五");
		walk.addParticipant(hurt);
		// The returned id is how the request's state is read after each step.
		long rescue = backend.rescues.addRescue(walk, hurt, 30.26, 120.16);
		logInFromTabFour();
		// Nothing in the app opens the list: Android does, with the activity's id.
		RescueListActivity list = (RescueListActivity) AppDriver.start(new Intent(TApplication.appContext, RescueListActivity.class)
				.putExtra("activitiesID", String.valueOf(walk.id())));
		ListView rows = (ListView) list.listView.getContentView();
		assertTrue(AppDriver.waitFor(() -> list.rescues.size() == 1, 5000));
		View row = AppDriver.row(rows, rows.getHeaderViewsCount());
		assertEquals("王五", ((TextView) row.findViewById(R.id.tv_information_name)).getText().toString());
		AppDriver.tap(row.findViewById(R.id.bt_status));
		RescueInfoActivity info = (RescueInfoActivity) AppDriver.next(3000);
		// Taking the request sets status 1 with my id and an empty result.
		assertEquals("1 " + me.id() + " ", backend.rescues.state(rescue));
		// One marker: the help request's position.
		assertEquals(1, info.mapView.getMapView().getMap().getMarkers().size());

		info.findViewById(R.id.rescue_help_phone).performClick();
		Intent dial = startedIntent();
		assertEquals(Intent.ACTION_CALL, dial.getAction());
		assertEquals("tel:13900139000", dial.getDataString());
		assertTrue(AppDriver.waitFor(() -> info.findViewById(R.id.rescue_action_button).getHeight() > 0, 3000));
		assertEquals("拨打120", text(info, R.id.rescue_action_button));
		info.findViewById(R.id.rescue_action_button).performClick();
		// The action button dials 120 straight away.
		assertEquals("tel:120", startedIntent().getDataString());

		tapTitleButton(info, R.id.title_view, "救援结果");
		EditRescueResultActivity result = (EditRescueResultActivity) AppDriver.next(3000);
		((EditText) result.findViewById(R.id.contentEdit)).setText("已送医");
		result.findViewById(R.id.submitButton).performClick();
		assertTrue(AppDriver.waitFor(result::isFinishing, 5000));
		// Submitting the report sets status 2 with my id and the typed text.
		assertEquals("2 " + me.id() + " 已送医", backend.rescues.state(rescue));
	}

	@Test
	public void aHelpRequestReloadingTheFirstPageLeavesNoPageUnloaded() {
		User hurt = backend.addUser("13900139000", "123456").setName("王五");
		walk.addParticipant(hurt);
		// Eleven requests, one more than the first page of 10 holds.
		for (int i = 0; i < 11; i++) {
			backend.rescues.addRescue(walk, hurt, 30.26, 120.16);
		}
		logInFromTabFour();
		RescueListActivity list = (RescueListActivity) AppDriver.start(new Intent(TApplication.appContext, RescueListActivity.class)
				.putExtra("activitiesID", String.valueOf(walk.id())));
		assertTrue(AppDriver.waitFor(() -> list.rescues.size() == 10, 5000));
		// A broadcast with this action makes the list reload its first page.
		list.sendBroadcast(new Intent("com.quavalia.frog.userHelp"));
		// Waits for the reload to end, so the pull-up starts from a loaded first page.
		assertTrue(AppDriver.waitFor(() -> !list.loading, 5000));
		list.onPullUp();
		// The 11th request must arrive with page two.
		assertTrue(AppDriver.waitFor(() -> list.rescues.size() == 11, 5000));
	}
}
