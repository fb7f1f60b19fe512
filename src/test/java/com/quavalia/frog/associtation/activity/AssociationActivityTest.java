/*
 * Exercises the association list screens against a backend seeded in @Before with two associations
 * under city id 330100 and one under 310100, all managed by 老王. It is logged in as 小李, whose
 * account and password are stored before launch. It covers tab two's association menu with a city
 * picked through SelectCityActivity, tab four's "my associations", and the search box that opens
 * AssociationSearchActivity. The static helpers list, count, row and texts read each row as its
 * joined visible texts, and AssociationChatTest and AssociationDetailsActivityTest reuse them.
 */
package com.quavalia.frog.associtation.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.quavalia.frog.R;
import com.quavalia.frog.system.activity.MainActivity;
import com.quavalia.frog.system.activity.SelectCityActivity;
import com.quavalia.frog.system.interf.TApplication;
import com.quavalia.frog.system.view.TitleView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.AssociationActions;
import stubs.backend.BackendServer;
import stubs.backend.User;
import stubs.start.AppDriver;

/** Browsing, "my associations" and searching: the list screens of associations. */
@RunWith(RobolectricTestRunner.class)
public class AssociationActivityTest {

	private BackendServer backend;
	private User manager;
	private User me;
	private Activity main;

	@Before
	public void startLoggedInOnTheMainScreen() {
		backend = BackendServer.start(0);
		TApplication.baseUrl = backend.baseUrl();
		manager = backend.addUser("13900139000", "123456").setNick("老王");
		me = backend.addUser("13800138000", "123456").setNick("小李");
		backend.associations.add("西湖徒步协会", "每周末西湖边走一圈", "330100", manager);
		backend.associations.add("钱塘骑行社", "骑行爱好者", "330100", manager);
		backend.associations.add("外滩跑团", "上海夜跑", "310100", manager);
		TApplication.databaseHelper.putString("version", TApplication.deviceId);
		TApplication.databaseHelper.putString("city", "杭州市");
		TApplication.databaseHelper.putString("account", "13800138000");
		TApplication.databaseHelper.putString("password", "123456");
		main = AppDriver.launch();
		assertEquals(MainActivity.class, main.getClass());
		// The stored account and password log in during launch; each test relies on this logged-in
		// state.
		assertTrue(TApplication.dataManager.isLogin());
	}

	@After
	public void stopBackend() {
		backend.stop();
		TApplication.appContext = null;
	}

	static ListView list(Activity screen, int id) {
		View view = screen.findViewById(id);
		// Accepts either a plain ListView or a PullToRefreshListView and returns the latter's
		// inner list.
		return view instanceof ListView ? (ListView) view
				: (ListView) ((com.quavalia.frog.system.widget.pullview.PullToRefreshListView) view).getContentView();
	}

	/** How many rows the list shows, its loading footer left out. */
	static int count(ListView list) {
		android.widget.ListAdapter adapter = list.getAdapter();
		// A list with header or footer views has a HeaderViewListAdapter, so the wrapped adapter's
		// count leaves those out; two rows plus a loading footer count as 2.
		return adapter instanceof android.widget.HeaderViewListAdapter
				? ((android.widget.HeaderViewListAdapter) adapter).getWrappedAdapter().getCount() : adapter.getCount();
	}

	/** The texts a row of the list shows. */
	static String row(ListView list, int position) {
		// The view is built fresh with no convertView, so its texts come only from this position's
		// data.
		return texts(list.getAdapter().getView(position, null, list));
	}

	static String texts(View view) {
		// A view that is not VISIBLE contributes nothing, and neither do any of its children.
		if (view.getVisibility() != View.VISIBLE) {
			return "";
		}
		if (view instanceof TextView) {
			// Each text ends with "|", so a row reads like "西湖徒步协会|每周末西湖边走一圈|"; views that are
			// neither TextView nor ViewGroup add nothing.
			return ((TextView) view).getText() + "|";
		}
		StringBuilder all = new StringBuilder();
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				all.append(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return all.toString();
	}

	private AssociationActivity openFromTabTwo() {
		((RadioButton) main.findViewById(R.id.tab_second)).setChecked(true);
		main.findViewById(R.id.menu_association).performClick();
		Activity screen = AppDriver.next(3000);
		assertEquals(AssociationActivity.class, screen.getClass());
		return (AssociationActivity) screen;
	}

	@Test
	public void tabTwoListsTheChosenCitysAssociationsAndARowOpensItsInfo() {
		AssociationActivity screen = openFromTabTwo();
		TitleView title = (TitleView) screen.findViewById(R.id.title);
		// The title's child with id 1001 opens the city picker.
		title.findViewById(1001).performClick();
		Activity cities = AppDriver.next(3000);
		assertEquals(SelectCityActivity.class, cities.getClass());
		ListView cityList = (ListView) cities.findViewById(R.id.city_all_list);
		assertTrue(AppDriver.waitFor(() -> count(cityList) > 0, 5000));
		int hangzhou = 0;
		// Scans rows from the top until one shows 杭州市; this depends on that city being listed.
		while (!row(cityList, hangzhou).contains("杭州市")) {
			hangzhou++;
		}
		cityList.performItemClick(cityList.getAdapter().getView(hangzhou, null, cityList), hangzhou, hangzhou);
		assertTrue(AppDriver.waitFor(cities::isFinishing, 3000));
		// The picker finishes with a result, and returnResult hands it to the association screen
		// so that it loads again for the chosen city.
		AppDriver.returnResult(cities, screen);

		ListView list = list(screen, R.id.association_pulllist);
		assertTrue(AppDriver.waitFor(() -> count(list) == 2
				&& backend.requests("associationAction.findAssociationList").size() >= 2, 5000));
		assertEquals("330100", backend.requests("associationAction.findAssociationList").get(1).text("n_city_id"));
		assertTrue(row(list, 0).contains("西湖徒步协会"));
		assertTrue(row(list, 0).contains("每周末西湖边走一圈"));
		assertTrue(row(list, 1).contains("钱塘骑行社"));

		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		Activity info = AppDriver.next(3000);
		assertEquals(AssociationInfoActivity.class, info.getClass());
		assertTrue(AppDriver.waitFor(() -> "西湖徒步协会".equals(
				((TextView) info.findViewById(R.id.association_name)).getText().toString()), 5000));
	}

	@Test
	public void tabFourListsMyAssociations() {
		// Only association 2, 钱塘骑行社, counts 小李 as a member, so "my associations" holds exactly
		// that one and the request carries my user id.
		backend.associations.association(2).members.add(me);
		((RadioButton) main.findViewById(R.id.tab_fourth)).setChecked(true);
		main.findViewById(R.id.layout_association).performClick();
		AssociationActivity screen = (AssociationActivity) AppDriver.next(3000);
		ListView list = list(screen, R.id.association_pulllist);
		assertTrue(AppDriver.waitFor(() -> count(list) == 1, 5000));
		assertTrue(row(list, 0).contains("钱塘骑行社"));
		assertEquals(String.valueOf(me.id()),
				backend.requests("associationAction.findAssociationList").get(0).text("n_user_id"));
	}

	@Test
	public void theSearchBoxSendsTheKeywordAndShowsWhatMatches() {
		// Ten extra matches for 骑行 give more results than fit on screen, and the wait checks this
		// through getChildCount being below getCount.
		for (int i = 0; i < 10; i++) {
			backend.associations.add("西溪骑行队" + i, "骑行", "330100", manager);
		}
		AssociationActivity screen = openFromTabTwo();
		EditText search = (EditText) screen.findViewById(R.id.search_edit);
		search.setText("骑行");
		search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		Activity results = AppDriver.next(3000);
		assertEquals(AssociationSearchActivity.class, results.getClass());
		ListView list = list(results, R.id.list_view);
		assertTrue(AppDriver.waitFor(() -> count(list) >= 10 && list.getChildCount() < list.getCount(), 5000));
		// The list screen's own load is request 0, so the search request is index 1.
		assertEquals("骑行", backend.requests("associationAction.findAssociationList").get(1).text("search_key"));
		AppDriver.touch(results.findViewById(R.id.search_edittext)); // a second search, below a window of results
		((EditText) results.findViewById(R.id.search_edittext)).setText("钱塘");
		((EditText) results.findViewById(R.id.search_edittext)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		// The second search replaces the earlier results with the single match for 钱塘.
		assertTrue(AppDriver.waitFor(() -> count(list) == 1, 5000));
		assertTrue(row(list, 0).contains("钱塘骑行社"));

		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		Activity info = AppDriver.next(3000);
		assertEquals(AssociationInfoActivity.class, info.getClass());
		// 钱塘骑行社 was the second association added, and opening it leaves "2" in the static
		// associationId.
		assertEquals("2", AssociationInfoActivity.associationId);
	}
}
