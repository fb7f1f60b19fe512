/*
 * Robolectric tests that start a stub backend, seed it with a manager, the logged-in user and one
 * association with two more members, launch the app already logged in, and drive the association
 * info screen and the screens opened from it through their real views. Each test reaches the
 * screen through openInfo, which walks tab two's association list to its only row, then checks
 * both what the UI shows and what the backend received or stored. The order in setup matters:
 * baseUrl and the stored account and password are written before AppDriver.launch, so the login
 * that launch performs goes to this backend. The notice tests log in again as the manager by
 * rewriting the stored account and launching once more.
 */
package com.quavalia.frog.associtation.activity;

import static com.quavalia.frog.associtation.activity.AssociationActivityTest.count;
import static com.quavalia.frog.associtation.activity.AssociationActivityTest.list;
import static com.quavalia.frog.associtation.activity.AssociationActivityTest.row;
import static com.quavalia.frog.associtation.activity.AssociationActivityTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.quavalia.frog.R;
import com.quavalia.frog.im.activity.MemberInfoActivity;
import com.quavalia.frog.system.interf.TApplication;
import com.quavalia.frog.system.view.TitleView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.AssociationActions;
import stubs.backend.BackendServer;
import stubs.backend.User;
import stubs.start.AppDriver;

/** One association's screen and what opens from it: join, quit, report, invite, members, announcements. */
@RunWith(RobolectricTestRunner.class)
public class AssociationInfoActivityTest {

	private BackendServer backend;
	private User manager;
	private User me;
	private AssociationActions.Association club;
	private Activity main;

	@Before
	public void startLoggedIn() {
		backend = BackendServer.start(0);
		TApplication.baseUrl = backend.baseUrl();
		manager = backend.addUser("13900139000", "123456").setNick("老王");
		me = backend.addUser("13800138000", "123456").setNick("小李");
		club = backend.associations.add("西湖徒步协会", "每周末西湖边走一圈", "330100", manager);
		// With the manager these make three members, which the first test expects both as the
		// member count text and as three children in the member strip.
		club.members.add(backend.addUser("13700137000", "123456").setNick("李雷"));
		club.members.add(backend.addUser("13600136000", "123456").setNick("韩梅梅"));
		TApplication.databaseHelper.putString("version", TApplication.deviceId);
		TApplication.databaseHelper.putString("city", "杭州市");
		// The stored account and password let launch log in as this user; the assertion after
		// launch checks that the login happened.
		TApplication.databaseHelper.putString("account", "13800138000");
		TApplication.databaseHelper.putString("password", "123456");
		main = AppDriver.launch();
		assertTrue(TApplication.dataManager.isLogin());
	}

	@After
	public void stopBackend() {
		backend.stop();
		// TApplication's fields are static and outlive the test, so the context is cleared along
		// with stopping the backend.
		TApplication.appContext = null;
	}

	/** The info screen, opened from its row of tab two's association list, loaded. */
	private AssociationInfoActivity openInfo() {
		((RadioButton) main.findViewById(R.id.tab_second)).setChecked(true);
		main.findViewById(R.id.menu_association).performClick();
		ListView list = list(AppDriver.next(3000), R.id.association_pulllist);
		// The user sees only the one seeded association, so waiting for exactly one row also waits
		// for the list's load to finish.
		assertTrue(AppDriver.waitFor(() -> count(list) == 1, 5000));
		// The clicked row view is built from the adapter, because the ListView may not have laid
		// out children yet.
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		AssociationInfoActivity info = (AssociationInfoActivity) AppDriver.next(3000);
		// The association's name appearing marks the info load as done; callers check the other
		// fields only after this returns.
		assertTrue(AppDriver.waitFor(() -> shows(info, R.id.association_name, club.name), 5000));
		return info;
	}

	/**
	 * Compares the whole text exactly; an id that finds no view throws instead of returning false.
	 */
	private static boolean shows(Activity screen, int id, String text) {
		return text.equals(((TextView) screen.findViewById(id)).getText().toString());
	}

	/**
	 * The menu list lives in the popup's content view, not in the activity's layout, so it is
	 * looked up there.
	 */
	private static ListView menu(AssociationInfoActivity info) {
		return (ListView) info.popupWindow.getContentView().findViewById(2131166419);
	}

	private static void chooseFromMenu(AssociationInfoActivity info, int index) {
		TitleView title = (TitleView) info.findViewById(R.id.top_title);
		// The title's sixth child opens the menu; the popup must be showing before an item can be
		// chosen.
		title.getChildAt(5).performClick();
		assertTrue(info.popupWindow.isShowing());
		ListView items = menu(info);
		// Item 0 reports the association; item 1 quits it and is offered only to a member, since a
		// non-member's menu has one item.
		items.performItemClick(items.getAdapter().getView(index, null, items), index, index);
	}

	@Test
	public void theInfoScreenShowsTheAssociationAndReloadsOnAnUpdate() {
		AssociationInfoActivity info = openInfo();
		// Only the prefix is checked, because the time that follows depends on when the backend
		// created the association.
		assertTrue(((TextView) info.findViewById(R.id.association_createtime)).getText().toString().startsWith("创建时间："));
		assertTrue(shows(info, R.id.association_declaration, "每周末西湖边走一圈"));
		assertTrue(shows(info, R.id.association_member_count, "共3名成员"));
		assertEquals(3, ((LinearLayout) info.findViewById(R.id.from_group_list)).getChildCount());
		// As a non-member the user gets the apply button, no invite entry and a menu with the
		// single report item.
		assertTrue(shows(info, R.id.association_button_join, "申请加入"));
		assertEquals(View.GONE, info.findViewById(R.id.association_member_invite).getVisibility());
		assertEquals(1, menu(info).getAdapter().getCount());

		// Changing the backend's copy and then broadcasting the update proves that the screen
		// fetches the info again rather than keeping what it had.
		club.name = "西湖健步协会";
		info.sendBroadcast(new Intent("com.quavalia.frog.im.service.association_info_update"));
		assertTrue(AppDriver.waitFor(() -> shows(info, R.id.association_name, "西湖健步协会"), 5000));
	}

	@Test
	public void applyingWithAReasonHoldsARequestAndReloadsTheInfo() {
		AssociationInfoActivity info = openInfo();
		AppDriver.tap(info.findViewById(R.id.association_button_join));
		Activity verify = AppDriver.next(3000);
		assertEquals(AssociationVerifyActivity.class, verify.getClass());
		EditText reason = (EditText) verify.findViewById(R.id.verify_edit);
		StringBuilder tooLong = new StringBuilder();
		// Typing 120 characters leaves 100 and a toast, so the reason field caps its text at 100
		// characters.
		for (int i = 0; i < 120; i++) {
			tooLong.append('走');
		}
		reason.setText(tooLong);
		assertEquals(100, reason.getText().length());
		assertTrue(ShadowToast.showedToast("验证信息最多100个字"));
		reason.setText("我也爱徒步");
		verify.findViewById(R.id.verify_button_submit).performClick();
		assertTrue(AppDriver.waitFor(verify::isFinishing, 5000));
		assertTrue(ShadowToast.showedToast("提交成功"));
		assertEquals(1, backend.associations.applies().size());
		assertEquals(me, backend.associations.applies().get(0).user);
		assertEquals("我也爱徒步", backend.associations.applies().get(0).reason);

		// Counting the info loads first lets the wait below tell a load caused by the returned
		// result from the one made on opening.
		int loads = backend.requests("associationAction.getAssociationInfo").size();
		AppDriver.returnResult(verify, info);
		assertTrue(AppDriver.waitFor(() -> backend.requests("associationAction.getAssociationInfo").size() > loads, 5000));
	}

	@Test
	public void aMemberQuitsFromTheMenuAfterConfirming() {
		// Joining before opening makes the screen treat the user as a member: the enter button,
		// and a second menu item that quits.
		club.members.add(me);
		AssociationInfoActivity info = openInfo();
		assertTrue(shows(info, R.id.association_button_join, "进入协会"));
		chooseFromMenu(info, 1);
		// Quitting asks for confirmation in a dialog, and only its positive button sends the
		// request.
		ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
		assertTrue(AppDriver.waitFor(info::isFinishing, 5000));
		assertFalse(club.members.contains(me));
		assertEquals(2, Shadows.shadowOf(info).getResultCode());
		// Quitting goes through the same apply action as joining, told apart by c_status "1".
		assertEquals("1", backend.requests("associationAction.applyforAddAss").get(0).text("c_status"));
	}

	@Test
	public void theMenusFirstItemReportsTheAssociation() {
		AssociationInfoActivity info = openInfo();
		chooseFromMenu(info, 0);
		assertTrue(AppDriver.waitFor(() -> ShadowToast.showedToast("投诉成功，我们会尽快处理"), 5000));
		assertEquals(1, backend.associations.reports().size());
		assertEquals("1", backend.associations.reports().get(0).get("c_type"));
		// The report carries type "1" and the logged-in user's id as the reporter.
		assertEquals(me.id(), backend.associations.reports().get(0).get("n_user_id"));
	}

	@Test
	public void membersAreListedManagerFirstFilteredByPinyinAndOpenTheProfile() {
		for (int i = 0; i < 10; i++) {
			// Ten members with distinct accounts, 13500135000 to 13500135009, whose nicks all
			// start with the same character; they push the list past one screen.
			club.members.add(backend.addUser("1350013" + (5000 + i), "123456").setNick("赵" + i));
		}
		AssociationInfoActivity info = openInfo();
		info.findViewById(R.id.association_member_more).performClick();
		Activity members = AppDriver.next(3000);
		assertEquals(AssocitationMemberActivity.class, members.getClass());
		ListView list = (ListView) members.findViewById(R.id.list_view);
		// 13 rows are the manager, the two seeded members and the ten added ones.
		assertTrue(AppDriver.waitFor(() -> count(list) == 13, 5000));
		assertTrue(list.getChildCount() < list.getCount()); // the members fill the window
		// The manager comes first and carries the visible flag; the others follow in pinyin order,
		// H before L, with the ten added nicks after.
		assertTrue(row(list, 0).contains("老王"));
		assertEquals(View.VISIBLE, list.getAdapter().getView(0, null, list).findViewById(R.id.txtFlag).getVisibility());
		assertTrue(row(list, 1).contains("韩梅梅"));
		assertTrue(row(list, 2).contains("李雷"));
		View lei = AppDriver.row(list, 2);
		// The row that starts the L group shows the letter heading.
		assertEquals("L", ((TextView) lei.findViewById(R.id.txtLetter)).getText());
		// the heading stands above the member it starts
		assertTrue(lei.findViewById(R.id.txtLetter).getBottom() <= lei.findViewById(R.id.txtFriendName).getTop());
		// each touch on the letter strip brings that letter's members to the top
		ViewGroup letters = (ViewGroup) members.findViewById(R.id.association_friend_index); // !, #, A … Z
		// Counting "!" as 0, "#" as 1 and "A" as 2, child 27 is "Z" and child 13 below is "L".
		AppDriver.touch(letters.getChildAt(27));
		assertTrue(AppDriver.waitFor(() -> row(list, list.getFirstVisiblePosition()).contains("赵0"), 1000));
		AppDriver.touch(letters.getChildAt(13));
		assertTrue(AppDriver.waitFor(() -> row(list, list.getFirstVisiblePosition()).contains("李雷"), 1000));

		AppDriver.touch(members.findViewById(R.id.search_edittext));
		((EditText) members.findViewById(R.id.search_edittext)).setText("ll");
		assertEquals(1, count(list));
		assertTrue(row(list, 0).contains("李雷"));

		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		Intent profile = null;
		// The profile's start is recorded by the shadow application; the main thread is settled in
		// 50 ms steps until it appears or 5 s pass.
		long end = System.currentTimeMillis() + 5000;
		while (profile == null && System.currentTimeMillis() < end) {
			AppDriver.settle(50);
			profile = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		}
		assertEquals(MemberInfoActivity.class.getName(), profile.getComponent().getClassName());
		// The profile opens for the clicked member, identified by his user number.
		assertEquals(club.members.get(1).userNo(), profile.getStringExtra("memberuserno"));
	}

	/** The association's notices, opened from its info by its manager, who has logged in anew. */
	private AssociationNoticeActivity openNoticesAsManager() {
		// Only the account changes, because both users share one password; launching again logs in
		// as the manager.
		TApplication.databaseHelper.putString("account", "13900139000");
		main = AppDriver.launch();
		openInfo().findViewById(R.id.association_notice).performClick();
		Activity notices = AppDriver.next(3000);
		assertEquals(AssociationNoticeActivity.class, notices.getClass());
		return (AssociationNoticeActivity) notices;
	}

	@Test
	public void aFailedReloadOfAFullNoticeListShowsAnErrorWhoseTapLoadsAgain() {
		// Ten announcements are posted through the backend directly, so the list is already full
		// when it opens.
		for (int i = 1; i <= 10; i++) {
			backend.dispatch(new stubs.backend.Request(java.util.Map.of("action", "associationAction.addAssociationAnnouncement",
					"n_association_id", String.valueOf(club.id), "n_user_id", String.valueOf(manager.id()),
					"c_title", "公告" + i, "c_announcement_content", "内容" + i), java.util.Collections.emptyMap()));
		}
		AssociationNoticeActivity notices = openNoticesAsManager();
		ListView list = (ListView) notices.listView.getContentView();
		assertTrue(AppDriver.waitFor(() -> count(list) == 10, 5000));
		// Pointing the app at an address it cannot reach makes the next pull fail.
		TApplication.baseUrl = "http://127.0.0.1:1/frog/";
		notices.onPullDown();
		// A click listener on the empty view marks that the error state is showing.
		assertTrue(AppDriver.waitFor(() -> notices.emptyView.hasOnClickListeners(), 5000));

		TApplication.baseUrl = backend.baseUrl();
		int asked = backend.requests("associationAction.getAssociationAnnouncement").size();
		// A tap on the error view loads again; success is a new request, the error view removed
		// and the list laid out.
		AppDriver.touch(notices.emptyView);
		assertTrue(AppDriver.waitFor(() -> backend.requests("associationAction.getAssociationAnnouncement").size() > asked
				&& notices.emptyView.getParent() == null && list.getHeight() > 0, 5000));
	}

	@Test
	public void theManagerPostsAnAnnouncementThatTheListThenShows() {
		Activity notices = openNoticesAsManager();
		// Either the empty notice text or the first announcement request shows that the initial
		// load has run.
		assertTrue(AppDriver.waitFor(() -> texts(notices.getWindow().getDecorView()).contains("暂无公告")
				|| backend.requests("associationAction.getAssociationAnnouncement").size() == 1, 5000));

		((TitleView) notices.findViewById(R.id.top_title)).getChildAt(5).performClick();
		Activity add = AppDriver.next(3000);
		assertEquals(AddAssociationNoticeActivity.class, add.getClass());
		((EditText) add.findViewById(R.id.add_notice_title_edit)).setText("周末");
		((EditText) add.findViewById(R.id.add_notice_content_edit)).setText("本周六早上八点断桥集合，风雨无阻，请准时");
		// A two-character title is refused with the title prompt and no request; the
		// four-character title below goes through.
		add.findViewById(1001).performClick();
		assertTrue(ShadowToast.showedToast("请输入公告标题"));
		assertTrue(backend.requests("associationAction.addAssociationAnnouncement").isEmpty());

		((EditText) add.findViewById(R.id.add_notice_title_edit)).setText("周末徒步");
		add.findViewById(1001).performClick();
		assertTrue(AppDriver.waitFor(add::isFinishing, 5000));
		assertEquals("周末徒步", club.announcements.get(0).get("c_title"));
		// Returning the add screen's result makes the notice list load again, so the new
		// announcement appears in it.
		AppDriver.returnResult(add, notices);
		ListView list = (ListView) ((com.quavalia.frog.system.widget.pullview.PullToRefreshListView)
				notices.findViewById(R.id.list_screen_view)).getContentView();
		assertTrue(AppDriver.waitFor(() -> count(list) == 1, 5000));
		assertTrue(row(list, 0).contains("周末徒步"));
		assertTrue(row(list, 0).contains("本周六早上八点断桥集合"));
	}
}
