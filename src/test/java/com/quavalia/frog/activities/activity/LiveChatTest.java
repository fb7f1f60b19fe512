package com.quavalia.frog.activities.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.quavalia.frog.R;
import com.quavalia.frog.system.interf.TApplication;
import com.quavalia.frog.system.widget.pullview.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.User;
import stubs.start.AppDriver;

/** Tab 1's live rooms and an activity's live chat. */
@RunWith(RobolectricTestRunner.class)
public class LiveChatTest extends ActivitiesTestBase {

	/** Tab 1's second page, its rooms loaded; returns the list. */
	ListView openLiveRooms(int rooms) {
		android.provider.Settings.Secure.putString(main.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "a1b2c3d4");
		((RadioButton) main.findViewById(R.id.tab_group_radio2)).setChecked(true);
		ListView list = (ListView) ((PullToRefreshListView) main.findViewById(R.id.activities_list)).getContentView();
		assertTrue(AppDriver.waitFor(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == rooms, 5000));
		return list;
	}

	@Test
	public void aGuestSeesTheLiveRoomsAndTurnsARoomsLiveOn() {
		ListView list = openLiveRooms(1);
		assertTrue(TApplication.dataManager.isAnonLogin());
		User guest = backend.user(TApplication.dataManager.getUserNo());
		View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
		assertEquals("西湖徒步", ((TextView) row.findViewById(R.id.activity_item_name)).getText().toString());
		CheckBox live = (CheckBox) row.findViewById(R.id.activity_item_checkbox);
		assertTrue(!live.isChecked());
		live.performClick();
		assertTrue(AppDriver.waitFor(() -> "1".equals(backend.live.receiveStatus(walk, guest)), 5000));
		// the backend holds the switch before its reply reaches the row: wait for the row to show it
		assertTrue(AppDriver.waitFor(() -> ((CheckBox) list.getAdapter().getView(list.getHeaderViewsCount(), row, list)
				.findViewById(R.id.activity_item_checkbox)).isChecked(), 5000));
	}
}
