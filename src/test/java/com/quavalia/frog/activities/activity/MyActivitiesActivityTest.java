package com.quavalia.frog.activities.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.quavalia.frog.R;
import com.quavalia.frog.system.widget.pullview.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.start.AppDriver;

/** Tab 4's "my activities": the ones I signed up for, going on and ended. */
@RunWith(RobolectricTestRunner.class)
public class MyActivitiesActivityTest extends ActivitiesTestBase {

	/**
	 * Both tabs show their list inside the screen's content container, so each call returns
	 * whichever list is shown at that moment; calling it again after a tab switch keeps the test
	 * from reading an earlier list.
	 */
	private static ListView shownList(Activity screen) {
		View container = screen.findViewById(R.id.contentContainer);
		return (ListView) ((PullToRefreshListView) container.findViewById(R.id.list)).getContentView();
	}

	@Test
	public void myTabsListWhatISignedUpForAndARowOpensItsDetail() {
		signedUpWithACompanion();
		// This activity joins the ended tab only once its status is set to ended below, so it must
		// not add to the going-on count of one.
		stubs.backend.Activity past = backend.addActivity("灵隐夜行", "杭州市");
		past.addParticipant(me);
		past.setStatus(stubs.backend.Activity.STATUS_ENDED);
		backend.addActivity("钱塘江骑行", "杭州市");
		logInFromTabFour();
		((RadioButton) main.findViewById(R.id.tab_fourth)).setChecked(true);
		main.findViewById(R.id.layout_activities).performClick();
		Activity mine = AppDriver.next(3000);
		assertEquals(MyActivitiesActivity.class, mine.getClass());

		ListView going = shownList(mine);
		// Header and footer views of the pull-to-refresh list are subtracted, so the count of 1
		// means one data row; the wait covers the list's asynchronous load.
		assertTrue(AppDriver.waitFor(() -> going.getAdapter().getCount() - going.getHeaderViewsCount() - going.getFooterViewsCount() == 1, 5000));
		View row = going.getAdapter().getView(going.getHeaderViewsCount(), null, going);
		assertEquals("西湖徒步", ((TextView) row.findViewById(R.id.title_view)).getText().toString());
		// The hint carries my sign-up number for the walk, 0001.
		assertTrue(((TextView) row.findViewById(R.id.hint_view)).getText().toString().contains("0001"));

		// The on-site page is another module's screen: here it is enough that the row's button asks for it.
		row.findViewById(R.id.action_button_1).performClick();
		android.content.Intent onSite = startedIntent();
		assertEquals(MyActivitiesInfoActivity.class.getName(), onSite.getComponent().getClassName());
		assertEquals("西湖徒步", ((com.quavalia.frog.activities.bean.ActivitiesBean) onSite.getSerializableExtra("activitiesBean")).getName());

		// A click on the row itself, unlike its action button, opens the detail screen, which is
		// keyed by the walk's id as a string extra.
		row.performClick();
		Activity info = AppDriver.next(3000);
		assertEquals(ActivitiesInfoActivity.class, info.getClass());
		assertEquals(String.valueOf(walk.id()), info.getIntent().getStringExtra("activitiesID"));

		// The ended tab is found by the id mapTab, and its label confirms which tab is about to be
		// tapped.
		RadioButton endedTab = (RadioButton) mine.findViewById(R.id.mapTab);
		assertEquals("已结束", endedTab.getText().toString());
		AppDriver.tap(endedTab);
		ListView ended = shownList(mine);
		assertTrue(AppDriver.waitFor(() -> ended.getAdapter().getCount() - ended.getHeaderViewsCount() - ended.getFooterViewsCount() == 1, 5000));
		int position = ended.getHeaderViewsCount();
		View endedRow = ended.getAdapter().getView(position, null, ended);
		// Ended rows use another layout than going-on rows: the name is read from
		// activities_item_name, not title_view.
		assertEquals("灵隐夜行", ((TextView) endedRow.findViewById(R.id.activities_item_name)).getText().toString());
		// The row position is passed as both the position and the id, going through the list's
		// item click listener as a user tap does.
		ended.performItemClick(endedRow, position, position);
		Activity endedInfo = AppDriver.next(3000);
		assertEquals(ActivitiesInfoActivity.class, endedInfo.getClass());
		assertEquals(String.valueOf(past.id()), endedInfo.getIntent().getStringExtra("activitiesID"));
	}
}
