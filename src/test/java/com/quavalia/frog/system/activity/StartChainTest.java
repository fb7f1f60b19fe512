/*
 * Walks the app's start chain under Robolectric against a backend and checks where each kind of
 * start lands and which city the app keeps. With nothing stored, the launch records the device id
 * as the version and opens the guide. Tapping through the guide leads to the city list filled from
 * the backend, and picking a row leads to the main screen. Later starts with a matching version go
 * straight to the main screen and log in when an account is stored. Several tests re-run the
 * application's onCreate to mimic a new process, then check that tab two's association list asks
 * the backend for the picked city's code.
 */
package com.quavalia.frog.system.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.quavalia.frog.LoginSteps;
import com.quavalia.frog.R;
import com.quavalia.frog.associtation.activity.AssociationActivity;
import com.quavalia.frog.system.interf.TApplication;
import com.quavalia.frog.system.widget.pullview.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.BackendServer;
import stubs.backend.User;
import stubs.start.AppDriver;

/** The start chain: launcher, loading, guide, city pick, main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartChainTest {

	private BackendServer backend;

	@Before
	public void startBackend() {
		backend = BackendServer.start(0);
		TApplication.baseUrl = backend.baseUrl();
	}

	@After
	public void stopBackend() {
		backend.stop();
		// The app keeps its first context in a static field; the next test's application sets it anew.
		TApplication.appContext = null;
	}

	@Test
	public void firstStartLandsOnTheGuide() {
		Activity screen = AppDriver.launch();
		assertEquals(GuideActivity.class, screen.getClass());
		// The first launch writes the device id under "version"; later starts compare against this
		// value.
		assertEquals(TApplication.deviceId, TApplication.databaseHelper.getString("version", ""));
	}

	@Test
	public void guideThenACityFromTheBackendLandsOnTheMainScreen() {
		pickAtTheFirstStart("上海市");
		assertEquals("上海市", TApplication.databaseHelper.getString("city", ""));
		// The pick must reach both the stored value and the in-memory data manager.
		assertEquals("上海市", TApplication.dataManager.getCity());
	}

	/** The first start: through the guide, the city picked from the backend's list, to the main screen. */
	private Activity pickAtTheFirstStart(String name) {
		Activity city = throughTheGuide();
		assertEquals(SelectCityActivity.class, city.getClass());

		ListView list = (ListView) city.findViewById(R.id.city_all_list);
		// Waits until the adapter holds one row per backend city before searching it, since the
		// list is filled from a backend reply.
		assertTrue(AppDriver.waitFor(() -> list.getAdapter().getCount() == backend.cities().size(), 5000));
		int position = indexOf(list, name);
		// Rows are built through the adapter rather than found on screen. The click passes that
		// row with position and id both equal to the index.
		View row = list.getAdapter().getView(position, null, list);
		list.performItemClick(row, position, position);

		Activity main = AppDriver.next(5000);
		assertEquals(MainActivity.class, main.getClass());
		return main;
	}

	/** Starts the app, which lands on the guide, taps its pages and returns the screen it goes on to. */
	private static Activity throughTheGuide() {
		Activity guide = AppDriver.launch();
		ViewPager pager = (ViewPager) guide.findViewById(R.id.viewPager);
		// Moving to the second page and laying the pager out at 480x800 makes its page views exist
		// as children that can be clicked.
		pager.setCurrentItem(1);
		pager.measure(0, 0);
		pager.layout(0, 0, 480, 800);
		// Only the last page goes on when tapped.
		for (int i = 0; i < pager.getChildCount(); i++) {
			pager.getChildAt(i).performClick();
		}
		// Returns whatever the guide starts within 5 seconds: the city list on a first start, or
		// the main screen when a city is already known.
		return AppDriver.next(5000);
	}

	@Test
	public void aCityPickedBeforeAnUpdateListsItsAssociationsAfterTheGuide() {
		User manager = backend.addUser("13900139000", "123456");
		pickAtTheFirstStart("上海市");
		// The updated app starts again in a new process, and goes through the guide once more.
		TApplication.databaseHelper.putString("version", "0.9");
		// Re-runs the application's onCreate on the same storage, as a fresh process would.
		RuntimeEnvironment.getApplication().onCreate();
		Activity main = throughTheGuide();
		assertEquals(MainActivity.class, main.getClass());
		assertListsTheAssociationsOfShanghai(main, manager);
	}

	@Test
	public void aCityPickedAtTheFirstStartListsItsAssociationsAfterARestart() {
		User manager = backend.addUser("13900139000", "123456");
		pickAtTheFirstStart("上海市");
		// The app starts again in a new process.
		RuntimeEnvironment.getApplication().onCreate();
		Activity main = AppDriver.launch();
		assertEquals(MainActivity.class, main.getClass());
		assertListsTheAssociationsOfShanghai(main, manager);
	}

	@Test
	public void aCityPickedAtTheFirstStartKeepsItsAssociationsAfterLogin() {
		User manager = backend.addUser("13900139000", "123456");
		Activity main = pickAtTheFirstStart("上海市");
		backend.addUser("13800138000", "123456");
		LoginSteps.logInFromTabFour(main, "13800138000", "123456");
		assertListsTheAssociationsOfShanghai(main, manager);
	}

	/** Opens the association list from tab two: it asks for 上海市's code and shows its one association. */
	private void assertListsTheAssociationsOfShanghai(Activity main, User manager) {
		// The two associations have different city codes. Only the one under 310100 may be listed,
		// so a request with the wrong code shows up as a wrong row or no row.
		backend.associations.add("西湖徒步协会", "每周末西湖边走一圈", "330100", manager);
		backend.associations.add("外滩跑团", "上海夜跑", "310100", manager);
		((RadioButton) main.findViewById(R.id.tab_second)).setChecked(true);
		// A short settle lets the tab switch finish before the menu item is touched.
		AppDriver.settle(200);
		AppDriver.touch(main.findViewById(R.id.menu_association));
		Activity associations = AppDriver.next(3000);
		assertEquals(AssociationActivity.class, associations.getClass());
		ListView list = (ListView) ((PullToRefreshListView) associations.findViewById(R.id.association_pulllist)).getContentView();
		// Exactly one list request must reach the backend; the settle that follows gives its reply
		// time to fill the list.
		assertTrue(AppDriver.waitFor(() -> backend.requests("associationAction.findAssociationList").size() == 1, 5000));
		AppDriver.settle(300);
		assertEquals("310100", backend.requests("associationAction.findAssociationList").get(0).text("n_city_id"));
		// The pull-to-refresh list's header and footer rows are subtracted, so only data rows
		// count.
		assertEquals(1, list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
		// Data rows start after the headers, so the first one sits at index getHeaderViewsCount().
		View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
		assertEquals("外滩跑团", ((TextView) row.findViewById(R.id.txtName)).getText().toString());
	}

	@Test
	public void aLaterStartGoesStraightToTheMainScreen() {
		TApplication.databaseHelper.putString("version", TApplication.deviceId);
		TApplication.databaseHelper.putString("city", "杭州市");
		Activity screen = AppDriver.launch();
		assertEquals(MainActivity.class, screen.getClass());
		assertEquals("杭州市", TApplication.dataManager.getCity());
	}

	@Test
	public void aLaterStartWithASavedAccountLogsInAndKeepsTheUsersCity() {
		// No city is stored on the phone here, so the city the data manager reports must come from
		// the logged-in user's backend record.
		backend.addUser("13900001111", "secret1").setCity(backend.cityByName("北京市"));
		TApplication.databaseHelper.putString("version", TApplication.deviceId);
		TApplication.databaseHelper.putString("account", "13900001111");
		TApplication.databaseHelper.putString("password", "secret1");
		Activity screen = AppDriver.launch();
		assertEquals(MainActivity.class, screen.getClass());
		assertTrue(TApplication.dataManager.isLogin());
		assertEquals("北京市", TApplication.dataManager.getCity());
	}

	/**
	 * Linear search that builds each row's view and compares its txt_city_name text. It returns
	 * the first match when names repeat, and fails the test with an AssertionError when no row
	 * matches.
	 */
	static int indexOf(ListView list, String text) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			if (text.equals(((TextView) row.findViewById(R.id.txt_city_name)).getText().toString())) {
				return i;
			}
		}
		throw new AssertionError("no row " + text);
	}
}
