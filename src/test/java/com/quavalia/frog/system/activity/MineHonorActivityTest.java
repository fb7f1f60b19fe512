/*
 * Tests the honour screen, its rules page and the ranking against a stub backend that holds twelve
 * users and eleven ended walks. Setup gives each user a different number of finished walks, so
 * every rank and row count below follows from that data. It also stores the first user's
 * credentials so the app starts logged in. The helper `openHonor` reaches the honour screen from
 * tab four and waits for the rank to load. Each test then follows one path from there: to the
 * rules page through the title bar, or to the ranking, its paging and a member's details.
 */
package com.quavalia.frog.system.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.quavalia.frog.R;
import com.quavalia.frog.im.activity.MemberInfoActivity;
import com.quavalia.frog.system.interf.TApplication;
import com.quavalia.frog.system.widget.pullview.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

import stubs.backend.BackendServer;
import stubs.backend.User;
import stubs.start.AppDriver;

/** My honour, its rules page, and the ranking. */
@RunWith(RobolectricTestRunner.class)
public class MineHonorActivityTest {

	private BackendServer backend;
	/**
	 * Index 0 is the logged-in user; the ranking checks look users up by index.
	 */
	private final List<User> users = new ArrayList<User>();

	/** Twelve users; the first is me. User i finished 11 - i ended activities (me: 2, nobody else 2). */
	@Before
	public void startBackend() {
		backend = BackendServer.start(0);
		TApplication.baseUrl = backend.baseUrl();
		for (int i = 0; i < 12; i++) {
			// Appending 'a' plus i gives twelve distinct accounts, 'a' through 'l', and the nick
			// carries the same index.
			users.add(backend.addUser("1380013800" + (char) ('a' + i), "123456").setNick("蛙" + i));
		}
		// The first walk begins ten days ago, and walk a starts a hours later and lasts one
		// second, so all of them lie in the past and later walks are newer.
		long start = System.currentTimeMillis() - 10L * 24 * 3600 * 1000;
		for (int a = 0; a < 11; a++) {
			stubs.backend.Activity activity = backend.addActivity("徒步" + a, "杭州市", start + a * 3600_000L, start + a * 3600_000L + 1000)
					.setLength(5f).setStatus(stubs.backend.Activity.STATUS_ENDED);
			for (int i = 0; i < 12; i++) {
				// User 0 joins walks 0 and 1. User i joins walks 0 to 10 - i, except user 9, who
				// joins none. For example, user 1 joins ten walks, user 8 joins three and user 11
				// joins none.
				if (i == 0 ? a < 2 : a < 11 - i && i != 9) {
					activity.addParticipant(users.get(i));
				}
			}
		}
		TApplication.databaseHelper.putString("version", TApplication.deviceId);
		TApplication.databaseHelper.putString("city", "杭州市");
		// With an account and password stored, tab four is expected to show the mine view directly
		// rather than the login screen.
		TApplication.databaseHelper.putString("account", users.get(0).account());
		TApplication.databaseHelper.putString("password", "123456");
	}

	@After
	public void stopBackend() {
		backend.stop();
		TApplication.appContext = null;
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	private Activity openHonor() {
		Activity main = AppDriver.launch();
		((RadioButton) main.findViewById(R.id.tab_fourth)).setChecked(true);
		main.findViewById(R.id.layout_honor).performClick();
		Activity honor = AppDriver.next(3000);
		assertEquals(MineHonorActivity.class, honor.getClass());
		// The rank text stays empty until the backend's answer arrives, so a non-empty rank means
		// the screen has loaded.
		assertTrue(AppDriver.waitFor(() -> text(honor, R.id.mine_rank_one).length() > 0, 5000));
		return honor;
	}

	@Test
	public void myHonourShowsMyMedalsAndRankAndSharesTheRules() {
		Activity honor = openHonor();
		assertEquals("荣誉：20", text(honor, R.id.mine_honour));
		// Users 1 to 8 finished more than my two (user 9 none, so no one ties with me).
		assertEquals("排名：9", text(honor, R.id.mine_rank_one));
		// My two walks are 5 km each, which gives 10.
		assertEquals("10", text(honor, R.id.km_text));
		ListView medals = (ListView) honor.findViewById(R.id.honour_list);
		assertEquals(2, medals.getAdapter().getCount());
		// A height of zero would mean the list is there but collapsed out of sight.
		assertTrue(medals.getHeight() > 0);
		View newest = medals.getAdapter().getView(0, null, medals);
		assertEquals("徒步1", ((TextView) newest.findViewById(R.id.txt_event_dec)).getText().toString());
		assertEquals("银勋章", ((TextView) newest.findViewById(R.id.txt_finish_txt)).getText().toString());
		assertNotNull(((ImageView) newest.findViewById(R.id.img_honor_level)).getDrawable());

		List<ImageButton> buttons = new ArrayList<ImageButton>();
		// The rules button is taken to be the last visible image button found under the title bar,
		// in depth-first child order.
		collectVisibleButtons(honor.findViewById(R.id.mine_head_title), buttons);
		buttons.get(buttons.size() - 1).performClick();
		Activity rules = AppDriver.next(3000);
		assertEquals(HonorDeclaryActivity.class, rules.getClass());
		assertEquals(TApplication.helpUrl, Shadows.shadowOf((WebView) rules.findViewById(R.id.webView)).getLastLoadedUrl());
	}

	/**
	 * Collects visible image buttons depth-first without looking inside them. A hidden ViewGroup
	 * is still searched, since only a button's own visibility is checked.
	 */
	private static void collectVisibleButtons(View view, List<ImageButton> into) {
		if (view instanceof ImageButton && view.getVisibility() == View.VISIBLE) {
			into.add((ImageButton) view);
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collectVisibleButtons(((ViewGroup) view).getChildAt(i), into);
			}
		}
	}

	@Test
	public void theRankingPagesByExperienceAndOpensAMember() {
		Activity honor = openHonor();
		assertTrue(honor.findViewById(R.id.mine_ranking_layout).getHeight() > 0);
		honor.findViewById(R.id.mine_ranking_layout).performClick();
		RankingActivity ranking = (RankingActivity) AppDriver.next(3000);
		// The count is 12 even though users 9 and 11 finished no walk.
		assertEquals("历史排名共12人参与", text(ranking, R.id.ranking_history));
		ListView list = (ListView) ((PullToRefreshListView) ranking.findViewById(R.id.ranking_list)).getContentView();
		// The first page holds ten of the twelve users.
		assertTrue(AppDriver.waitFor(() -> ranking.adapter.getCount() == 10, 5000));
		View first = ranking.adapter.getView(0, null, list);
		// User 1 finished the most walks (ten), so user 1 leads.
		assertEquals("蛙1", ((TextView) first.findViewById(R.id.txt_user_name)).getText().toString());
		assertEquals("100", ((TextView) first.findViewById(R.id.txt_user_exp)).getText().toString());

		// Pulling up fetches the next page, which adds the last two users.
		ranking.onPullUp();
		assertTrue(AppDriver.waitFor(() -> ranking.adapter.getCount() == 12, 5000));
		ranking.onPullDown();
		// Pulling down reloads from the start; once the page index reads 2 the list is back to the
		// first page's ten rows.
		assertTrue(AppDriver.waitFor(() -> ranking.pageIndex == 2, 5000));
		assertEquals(10, ranking.adapter.getCount());

		list.performItemClick(first, 0, 0);
		// The member screen is the chat module's; the row hands it the member's number.
		Intent[] member = new Intent[1];
		// The lambda can only capture effectively final locals, so the intent is passed out
		// through a one-slot array; the test waits until any activity has been started.
		assertTrue(AppDriver.waitFor(() -> (member[0] = Shadows.shadowOf(ranking.getApplication()).getNextStartedActivity()) != null, 3000));
		assertEquals(MemberInfoActivity.class.getName(), member[0].getComponent().getClassName());
		assertEquals(users.get(1).userNo(), member[0].getStringExtra("memberuserno"));
	}
}
