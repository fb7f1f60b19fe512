/*
 * Robolectric tests that drive the activity detail screen against a stub backend, the way a user
 * would. Each test seeds users, the walk's details and my saved contacts, opens the detail, and
 * taps views, dialog buttons and title buttons. AppDriver.next returns the screen a tap started,
 * and returnResult hands a finished screen's result back to the screen that opened it. Flows
 * therefore keep the order next, act, wait for finishing, returnResult. Most outcomes are then
 * read from the backend, such as sign-up numbers, participant counts and saved contacts, and not
 * only from the views. Some checks read static lists on the cancel, sign-up and continue screens;
 * these lists fill as the screens load.
 */
package com.quavalia.frog.activities.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.quavalia.frog.R;
import com.quavalia.frog.system.activity.LoginActivity;
import com.quavalia.frog.system.interf.TApplication;
import com.quavalia.frog.system.widget.pullview.PullToRefreshListView;
import com.quavalia.frog.wxapi.WXEntryActivity;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;
import stubs.backend.User;
import stubs.start.AppDriver;

/** An activity's detail screen and what it opens: who joined, sign-up, cancel, route. */
@RunWith(RobolectricTestRunner.class)
public class ActivitiesInfoActivityTest extends ActivitiesTestBase {

	@Test
	public void theDetailShowsTheActivityAndItsMembers() {
		User other = backend.addUser("13900139000", "123456");
		walk.addParticipant(other);
		ActivitiesInfoActivity info = openDetail("西湖徒步");

		assertEquals("西湖徒步", text(info, R.id.address_textview));
		// The view ids do not match what the views hold: address_textview carries the title,
		// number_textview the place and type_textview the quota.
		assertEquals("活动地点：断桥", text(info, R.id.number_textview));
		assertEquals("限额：20人", text(info, R.id.type_textview));
		// other is the only participant, so both the sign-up count and the avatar row come to one.
		assertEquals("已报名1人", text(info, R.id.moreicon_textview));
		assertEquals(1, ((LinearLayout) info.findViewById(R.id.iconlayoutll)).getChildCount());
		// The description HTML is read from the WebView shadow's last loadDataWithBaseURL call, so
		// the body is expected unchanged.
		assertEquals("<p>沿湖十公里</p>",
				Shadows.shadowOf((android.webkit.WebView) info.findViewById(R.id.contentImageview)).getLastLoadDataWithBaseURL().data);
		// One taker against a quota of 20 leaves room, so the sign-up button shows and the full
		// button does not.
		assertTrue(shown(info, R.id.signupdbutton));
		assertTrue(!shown(info, R.id.fulldbutton));

		View avatar = ((LinearLayout) info.findViewById(R.id.iconlayoutll)).getChildAt(0);
		// The expected height comes from the activity_info_avatar_size resource, so changing that
		// dimension changes this check with it.
		assertEquals(info.getResources().getDimensionPixelSize(R.dimen.activity_info_avatar_size), avatar.getHeight());
		avatar.performClick();
		android.content.Intent profile = startedIntent();
		assertEquals(com.quavalia.frog.im.activity.MemberInfoActivity.class.getName(), profile.getComponent().getClassName());
		assertEquals(other.userNo(), profile.getStringExtra("memberuserno"));
	}

	@Test
	public void theDetailShowsTheRoutesLength() {
		// The length is set as 12.5f and is expected to appear in time_textview as 12.5公里.
		walk.setLength(12.5f);
		ActivitiesInfoActivity info = openDetail("西湖徒步");
		assertEquals("活动轨迹：12.5公里", text(info, R.id.time_textview));
	}

	@Test
	public void aFullActivityShowsFull() {
		// A quota of 1 filled by one participant swaps the sign-up button for the full button.
		walk.setQuota(1).addParticipant(backend.addUser("13900139000", "123456"));
		ActivitiesInfoActivity info = openDetail("西湖徒步");
		assertTrue(shown(info, R.id.fulldbutton));
		assertTrue(!shown(info, R.id.signupdbutton));
	}

	@Test
	public void signingUpMyselfAndANewCompanionShowsMyCode() {
		ActivitiesInfoActivity info = openDetail("西湖徒步");
		logInFrom(info);
		info.findViewById(R.id.signupdbutton).performClick();
		ActivitiesApplyActivity apply = (ActivitiesApplyActivity) AppDriver.next(3000);
		assertNotNull(apply);
		assertEquals("西湖徒步", text(apply, R.id.activities_title_text));

		// register_text opens a blank companion form, here RegistrationUserInfoActivity.
		apply.findViewById(R.id.register_text).performClick();
		RegistrationUserInfoActivity form = (RegistrationUserInfoActivity) AppDriver.next(3000);
		pickGenderAndSize(form);
		((EditText) form.findViewById(R.id.userinfo_idcard_detail_edit)).setText("330102199202022345");
		((EditText) form.findViewById(R.id.userinfo_phone_edit)).setText("13700137000");
		form.findViewById(R.id.userinfo_complete_button).performClick();
		// Gender, size, id card and phone are filled but the name is not, so the submit only
		// toasts alert_anything_empty and the form stays open.
		assertEquals(form.getString(R.string.alert_anything_empty), ShadowToast.getTextOfLatestToast());
		assertTrue(!form.isFinishing());

		((EditText) form.findViewById(R.id.userinfo_name_edit)).setText("李四");
		form.findViewById(R.id.userinfo_complete_button).performClick();
		assertTrue(AppDriver.waitFor(form::isFinishing, 5000));
		AppDriver.returnResult(form, apply);
		// Two rows, me plus the companion just entered, so the sign-up list starts with me alone.
		assertEquals(2, ((ListView) apply.findViewById(R.id.register_user_list)).getAdapter().getCount());

		apply.findViewById(R.id.apply_button).performClick();
		tapInDialog(R.id.button);
		assertTrue(AppDriver.waitFor(apply::isFinishing, 5000));
		AppDriver.returnResult(apply, info);

		assertEquals("0001", walk.signupNumber(me.id()));
		assertEquals(2, walk.participantCount());
		// Once the sign-up screen's result is back, the detail shows a success dialog whose
		// subtitle names the activity.
		TextView shownTitle = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.subtitle_text);
		assertTrue(shownTitle.getText().toString().contains("西湖徒步"));
	}

	@Test
	public void cancellingTheWholeGroupReloadsTheDetail() {
		// signedUpWithACompanion leaves me and 李四 signed up and returns his contact id. The
		// companion is expected at index 1 with number 0002.
		signedUpWithACompanion();
		logInFromTabFour();
		ActivitiesInfoActivity info = openDetail("西湖徒步");
		assertTrue(shown(info, R.id.person_list));
		assertEquals("李四", info.applyList.get(1).getName());
		assertEquals("0002", info.applyList.get(1).getNumber());
		ActivitiesCanelApplyActivity cancel = openCancel(info);

		// select_btn marks every row, so the confirmation uses cancel_all_title rather than the
		// partial-cancel wording.
		cancel.findViewById(R.id.select_btn).performClick();
		tapTitleButton(cancel, R.id.title_layout, cancel.getString(R.string.reconversion));
		assertEquals(cancel.getString(R.string.cancel_all_title),
				((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_warning)).getText().toString());
		tapInDialog(R.id.btn_confirm);
		assertTrue(AppDriver.waitFor(cancel::isFinishing, 5000));
		AppDriver.returnResult(cancel, info);

		assertEquals(0, walk.participantCount());
		// This polls because the detail reloads through the backend only after the cancel screen's
		// result comes back.
		assertTrue(AppDriver.waitFor(() -> "已报名0人".equals(text(info, R.id.moreicon_textview)), 5000));
		assertTrue(shown(info, R.id.signupdbutton));
	}

	@Test
	public void cancellingOnlyTheCompanionKeepsMe() {
		// The returned contact id is a string and is parsed to a long for companionNumber below.
		String contact = signedUpWithACompanion();
		logInFromTabFour();
		ActivitiesCanelApplyActivity cancel = openCancel(openDetail("西湖徒步"));
		// With no row selected, the reconversion button only toasts select_one_user and opens no
		// dialog.
		tapTitleButton(cancel, R.id.title_layout, cancel.getString(R.string.reconversion));
		assertEquals(cancel.getString(R.string.select_one_user), ShadowToast.getTextOfLatestToast());

		// Row 0 is me and row 1 the companion, so setting the flag on the static list selects him
		// alone.
		ActivitiesCanelApplyActivity.selectedItems.get(1).setSelect(true);
		tapTitleButton(cancel, R.id.title_layout, cancel.getString(R.string.reconversion));
		tapInDialog(R.id.btn_confirm);
		assertTrue(AppDriver.waitFor(cancel::isFinishing, 5000));
		// The companion loses his number while mine stays 0001.
		assertNull(walk.companionNumber(Long.parseLong(contact)));
		assertEquals("0001", walk.signupNumber(me.id()));
	}

	@Test
	public void withMoreCompanionsThanTheWindowHoldsTheSignUpButtonStaysOnScreen() {
		// Fourteen saved companions plus me give the 15 rows checked below.
		for (int i = 1; i <= 14; i++) {
			addCompanion("同伴" + i, i);
		}
		ActivitiesInfoActivity info = openDetail("西湖徒步");
		logInFrom(info);
		ActivitiesApplyActivity apply = signUpWithEverySaved(info, 14);
		assertEquals(15, ActivitiesApplyActivity.activities.size());

		// AppDriver.touch acts as a finger would rather than calling performClick, so this step
		// depends on the apply button staying reachable with 15 rows in the list.
		AppDriver.touch(apply.findViewById(R.id.apply_button));
		tapInDialog(R.id.button);
		assertTrue(AppDriver.waitFor(apply::isFinishing, 5000));
		assertEquals(15, walk.participantCount());
	}

	@Test
	public void withMoreSignedUpThanTheWindowHoldsSelectAllStaysOnScreen() {
		// Twelve contacts, 同伴0 to 同伴11, are joined as comma-separated ids for the addSignup call.
		StringBuilder contacts = new StringBuilder(addCompanion("同伴0", 0));
		for (int i = 1; i <= 11; i++) {
			contacts.append(',').append(addCompanion("同伴" + i, i));
		}
		// The sign-up is made through the backend, not the screens. The n_pay_id from the
		// addSignup response is passed to updatePayInfo with c_type 0.
		Object order = ((java.util.Map<?, ?>) call("action", "signupAction.addSignup", "n_user_id", String.valueOf(me.id()),
				"n_activity_id", String.valueOf(walk.id()), "n_contact_id", contacts.toString()).data()).get("n_pay_id");
		assertEquals(10000, call("action", "payAction.updatePayInfo", "n_pay_id", String.valueOf(order), "c_type", "0").status());
		logInFromTabFour();
		ActivitiesInfoActivity info = openDetail("西湖徒步");
		info.findViewById(R.id.applydbutton).performClick();
		ActivitiesCanelApplyActivity cancel = (ActivitiesCanelApplyActivity) AppDriver.next(3000);
		// 13 rows are awaited: me plus the 12 companions.
		assertTrue(AppDriver.waitFor(() -> ActivitiesCanelApplyActivity.selectedItems.size() == 13, 5000));

		// select_btn is touched like a finger, so the test depends on select-all staying on screen
		// above 13 rows.
		AppDriver.touch(cancel.findViewById(R.id.select_btn));
		tapTitleButton(cancel, R.id.title_layout, cancel.getString(R.string.reconversion));
		tapInDialog(R.id.btn_confirm);
		assertTrue(AppDriver.waitFor(cancel::isFinishing, 5000));
		assertEquals(0, walk.participantCount());
	}

	/**
	 * Opens the sign-up screen from the detail and picks, in its picker, every one of my saved
	 * companions (this many); returns the sign-up screen with the picker's result handed back.
	 */
	private static ActivitiesApplyActivity signUpWithEverySaved(ActivitiesInfoActivity info, int saved) {
		// The caller must be logged in and the backend must already hold exactly `saved` contacts
		// for me, or the wait below times out.
		info.findViewById(R.id.signupdbutton).performClick();
		ActivitiesApplyActivity apply = (ActivitiesApplyActivity) AppDriver.next(3000);
		apply.findViewById(R.id.add_register_text).performClick();
		SelectRegistrationUserActivity pick = (SelectRegistrationUserActivity) AppDriver.next(3000);
		ListView list = (ListView) pick.findViewById(R.id.user_info_list);
		// The picker loads the contacts in the background, so it waits until every saved row is in
		// the adapter before touching boxes.
		assertTrue(AppDriver.waitFor(() -> list.getAdapter().getCount() == saved, 5000));
		for (int i = 0; i < saved; i++) {
			// a touch on each box, the list scrolled to its row as a finger would
			AppDriver.touch(AppDriver.row(list, i).findViewById(R.id.checkbox));
		}
		// The confirm button is found in the picker's title bar by the text of R.string.ok.
		tapTitleButton(pick, R.id.title_view, pick.getString(R.string.ok));
		AppDriver.returnResult(pick, apply);
		return apply;
	}

	/** One of my saved contacts, added before the test; returns its contact id. */
	private String addCompanion(String name, int n) {
		// Each n gives a distinct card and phone. For n = 3 the card is 3301021992020 + 22348 =
		// 330102199202022348 and the phone is 137001 + 37003 = 13700137003. The contact id is read
		// from the response data's n_contact_id.
		return String.valueOf(((java.util.Map<?, ?>) call("action", "signupAction.addContact", "n_user_id", String.valueOf(me.id()),
				"name", name, "card_type", "0", "card", "3301021992020" + (22345 + n), "sex", "1",
				"phone", "137001" + (37000 + n), "size", "3").data()).get("n_contact_id"));
	}

	@Test
	public void theSuccessDialogsButtonCancelsMySignUp() {
		ActivitiesInfoActivity info = openDetail("西湖徒步");
		logInFrom(info);
		info.findViewById(R.id.signupdbutton).performClick();
		ActivitiesApplyActivity apply = (ActivitiesApplyActivity) AppDriver.next(3000);
		apply.findViewById(R.id.apply_button).performClick();
		tapInDialog(R.id.button);
		assertTrue(AppDriver.waitFor(apply::isFinishing, 5000));
		AppDriver.returnResult(apply, info);
		assertEquals("0001", walk.signupNumber(me.id()));

		// The success dialog's button_detail cancels my sign-up, and both the backend count and
		// the toast are awaited.
		tapInDialog(R.id.button_detail);
		assertTrue(AppDriver.waitFor(() -> walk.participantCount() == 0, 5000));
		assertTrue(AppDriver.waitFor(() -> "取消报名成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
	}

	@Test
	public void whoJoinedListsTheMembersFindsThemByKeywordAndOpensAProfile() {
		// Twelve participants in all: 王五, 赵六 and 赵0 to 赵9.
		walk.addParticipant(backend.addUser("13900139000", "123456").setName("王五"));
		walk.addParticipant(backend.addUser("13700137000", "123456").setName("赵六"));
		for (int i = 0; i < 10; i++) {
			walk.addParticipant(backend.addUser("1350013" + (5000 + i), "123456").setName("赵" + i));
		}
		ActivitiesInfoActivity info = openDetail("西湖徒步");
		info.findViewById(R.id.moreicon_textview).performClick();
		UserListActivity users = (UserListActivity) AppDriver.next(3000);
		assertTrue(AppDriver.waitFor(() -> users.users.size() >= 10, 5000));
		// 王五 was added first and is expected first in the list.
		assertEquals("王五", users.users.get(0).getName());

		// The title's image button opens SearchUserActivity.
		tapTitleImageButton(users, R.id.view_title);
		SearchUserActivity search = (SearchUserActivity) AppDriver.next(3000);
		EditText keyword = (EditText) search.findViewById(R.id.pull_search_edit);
		keyword.setText("赵");
		// This runs the search as the keyboard's search key would.
		keyword.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
		ListView found = (ListView) ((PullToRefreshListView) search.findViewById(R.id.search_list_view)).getContentView();
		// Fewer child views than items means the results overflow the window before the second
		// search starts.
		assertTrue(AppDriver.waitFor(() -> search.users.size() >= 10 && found.getChildCount() < found.getCount(), 5000));
		AppDriver.touch(keyword); // a second search, below a window of results
		keyword.setText("赵六");
		keyword.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
		// Only 赵六 contains both characters; 赵0 to 赵9 do not, so exactly one user is expected.
		assertTrue(AppDriver.waitFor(() -> search.users.size() == 1, 5000));
		assertEquals("赵六", search.users.get(0).getName());

		ListView list = (ListView) ((PullToRefreshListView) users.findViewById(R.id.listView)).getContentView();
		// The position skips the header views, so the click lands on the first member, 王五.
		int position = list.getHeaderViewsCount();
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		// The profile screen is the IM module's: here it is enough that the app asks for it.
		android.content.Intent member = startedIntent();
		assertEquals(com.quavalia.frog.im.activity.MemberInfoActivity.class.getName(), member.getComponent().getClassName());
		// The profile intent carries that member's userNo under memberuserno.
		assertEquals(backend.user("13900139000").userNo(), member.getStringExtra("memberuserno"));
	}

	@Test
	public void anIncompleteProfileIsCompletedBeforeSigningUp() {
		// Clearing the name, id card and size leaves my profile incomplete, so sign-up opens the
		// validation form instead of the sign-up screen.
		me.setName("").set("c_user_idcard", "").set("c_size", 0);
		ActivitiesInfoActivity info = openDetail("西湖徒步");
		logInFrom(info);
		info.findViewById(R.id.signupdbutton).performClick();
		ValidationUserInfoActivity form = (ValidationUserInfoActivity) AppDriver.next(3000);
		assertEquals(3, form.getIntent().getIntExtra("vaildstate", -1));

		form.findViewById(R.id.rlt_xuanze).performClick();
		ListView types = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list);
		// Picking row 2 of the card-type dialog is expected to set cardType to the string 2, which
		// is later stored as c_idcard_type.
		types.performItemClick(types.getAdapter().getView(2, null, types), 2, 2);
		assertEquals("2", form.cardType);
		((EditText) form.findViewById(R.id.ed_name)).setText("张三");
		((RadioButton) form.findViewById(R.id.rb_type_3)).setChecked(true);
		// rb_type_3 is checked above and is expected to save size 3. The id card is still empty
		// here, so this submit toasts user_empty_id.
		form.findViewById(R.id.bt_submit).performClick();
		assertEquals(form.getString(R.string.user_empty_id), ShadowToast.getTextOfLatestToast());
		((EditText) form.findViewById(R.id.ed_userid)).setText("330102199001011234");
		form.findViewById(R.id.bt_submit).performClick();
		assertTrue(AppDriver.waitFor(form::isFinishing, 5000));

		assertEquals("张三", me.name());
		assertEquals("330102199001011234", me.get("c_user_idcard"));
		assertEquals("2", me.get("c_idcard_type"));
		assertEquals(3, me.get("c_size"));
		// With the profile now complete, the same button goes straight to the sign-up screen.
		info.findViewById(R.id.signupdbutton).performClick();
		assertEquals(ActivitiesApplyActivity.class, AppDriver.next(3000).getClass());
	}

	@Test
	public void aCompanionAlreadySignedUpIsLeftOutAndTheRestContinue() {
		// The backend cancels my own sign-up, while the companion's from signedUpWithACompanion
		// stays in place.
		String contact = signedUpWithACompanion();
		call("action", "signupAction.cancelSignup", "n_activity_id", String.valueOf(walk.id()), "n_user_id", String.valueOf(me.id()));
		logInFromTabFour();
		ActivitiesInfoActivity info = openDetail("西湖徒步");
		info.findViewById(R.id.signupdbutton).performClick();
		ActivitiesApplyActivity apply = (ActivitiesApplyActivity) AppDriver.next(3000);
		apply.findViewById(R.id.add_register_text).performClick();
		SelectRegistrationUserActivity pick = (SelectRegistrationUserActivity) AppDriver.next(3000);
		ListView saved = (ListView) pick.findViewById(R.id.user_info_list);
		// The picker holds one saved contact, the companion.
		assertTrue(AppDriver.waitFor(() -> saved.getAdapter().getCount() == 1, 5000));
		// a touch on the companion's row opens him to edit; a touch on its box picks him
		AppDriver.touch(AppDriver.row(saved, 0).findViewById(R.id.name));
		RegistrationUserInfoActivity edit = (RegistrationUserInfoActivity) AppDriver.next(3000);
		assertEquals("李四", ((EditText) edit.findViewById(R.id.userinfo_name_edit)).getText().toString());
		edit.finish();
		// The box is touched after the edit screen is closed, so the picker is the foreground
		// screen again.
		AppDriver.touch(AppDriver.row(saved, 0).findViewById(R.id.checkbox));
		tapTitleButton(pick, R.id.title_view, pick.getString(R.string.ok));
		AppDriver.returnResult(pick, apply);
		assertEquals(2, ActivitiesApplyActivity.activities.size());

		apply.findViewById(R.id.apply_button).performClick();
		tapInDialog(R.id.button);
		// The backend rejects the already signed-up companion, so a continue screen lists him as
		// the one left out. Confirming it goes on with the rest.
		ActivitiesContinueApplyActivity rest = (ActivitiesContinueApplyActivity) AppDriver.next(5000);
		assertEquals(1, ActivitiesContinueApplyActivity.continueCount);
		assertEquals("李四", ActivitiesContinueApplyActivity.continueUsers.get(0).getName());
		rest.findViewById(R.id.confirm).performClick();
		assertTrue(AppDriver.waitFor(rest::isFinishing, 5000));
		AppDriver.returnResult(rest, apply);
		// The sign-up screen finishes on the continue screen's result.
		assertTrue(apply.isFinishing());

		assertEquals("0003", walk.signupNumber(me.id()));
		assertEquals("0002", walk.companionNumber(Long.parseLong(contact)));
	}

	@Test
	public void editingASavedCompanionKeepsHisSex() {
		// The contact is saved with sex 1, which the edit form is expected to show as male.
		addCompanion("李四", 0);
		logInFromTabFour();
		ActivitiesInfoActivity info = openDetail("西湖徒步");
		AppDriver.touch(info.findViewById(R.id.signupdbutton));
		AppDriver.touch(AppDriver.next(3000).findViewById(R.id.add_register_text));
		SelectRegistrationUserActivity pick = (SelectRegistrationUserActivity) AppDriver.next(3000);
		ListView saved = (ListView) pick.findViewById(R.id.user_info_list);
		assertTrue(AppDriver.waitFor(() -> saved.getAdapter().getCount() == 1, 5000));
		AppDriver.touch(AppDriver.row(saved, 0).findViewById(R.id.name));
		RegistrationUserInfoActivity edit = (RegistrationUserInfoActivity) AppDriver.next(3000);
		// Only the phone is changed, so the saved sex must survive the round trip through the
		// form.
		assertEquals(edit.getString(R.string.male), text(edit, R.id.userinfo_gender_text));
		((EditText) edit.findViewById(R.id.userinfo_phone_edit)).setText("13700137999");
		AppDriver.touch(edit.findViewById(R.id.userinfo_complete_button));
		assertTrue(AppDriver.waitFor(edit::isFinishing, 5000));
		// The first entry of findContactList's datalist is the only contact, the one just edited.
		java.util.Map<?, ?> contact = (java.util.Map<?, ?>) ((java.util.List<?>) ((java.util.Map<?, ?>) call("action",
				"signupAction.findContactList", "n_user_id", String.valueOf(me.id())).data()).get("datalist")).get(0);
		assertEquals("13700137999", contact.get("c_user_phone"));
		assertEquals("1", String.valueOf(contact.get("c_user_sex")));
	}

	@Test
	public void theRouteRowDrawsTheActivitysTrackOnTheMap() {
		// Three track points are expected back as one polyline of three points.
		walk.addTrackPoint(30.259, 120.141).addTrackPoint(30.262, 120.152).addTrackPoint(30.250, 120.160);
		signedUpWithACompanion();
		logInFromTabFour();
		ActivitiesInfoActivity info = openDetail("西湖徒步");
		assertTrue(shown(info, R.id.activittrack));
		info.findViewById(R.id.activittrack).performClick();
		ActivityTrackActivity track = (ActivityTrackActivity) AppDriver.next(3000);
		com.baidu.mapapi.map.BaiduMap map = track.mapView.getMapView().getMap();
		// The map draws the track after loading it, so this polls for the polyline.
		assertTrue(AppDriver.waitFor(() -> map.getPolylines().size() == 1, 5000));
		java.util.List<com.baidu.mapapi.model.LatLng> points = map.getPolylines().get(0).getPoints();
		assertEquals(3, points.size());
		// The map is expected to centre on the first track point's latitude, 30.259.
		assertEquals(120.152, points.get(1).longitude, 1e-9);
		assertEquals(30.259, map.getCenter().latitude, 1e-9);
	}

	@Test
	public void theShareButtonOpensTheShareDialogAndSharingToAFriendIsConfirmed() {
		// 王五 is my only friend, so the contact picker offers just him.
		backend.makeFriends(me, backend.addUser("13900139000", "123456").setNick("王五"));
		logInFromTabFour();
		runChatService();
		ActivitiesInfoActivity info = openDetail("西湖徒步");
		tapTitleImageButton(info, R.id.headerLayout);
		assertTrue(ShadowDialog.getLatestDialog() instanceof com.quavalia.frog.share.ShareDialog);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());

		// The detail's own "send to friend" entry (after the dialog's four) picks friends in the IM module's screen.
		android.widget.GridView menu = (android.widget.GridView) ShadowDialog.getLatestDialog().findViewById(R.id.shareGridView);
		assertEquals(6, menu.getAdapter().getCount());
		menu.performItemClick(menu.getAdapter().getView(4, null, menu), 4, 4);
		// Grid entry 4 starts the IM module's contact picker for a result rather than sharing at
		// once.
		org.robolectric.shadows.ShadowActivity.IntentForResult picking = Shadows.shadowOf(info).getNextStartedActivityForResult();
		assertEquals(com.quavalia.frog.im.activity.SelectContactsActivity.class.getName(), picking.intent.getComponent().getClassName());
		assertEquals(5, picking.requestCode);
		// pickOnlyFriend picks 王五 in the started picker and hands the result back to the detail.
		com.quavalia.frog.im.ImTestServers.pickOnlyFriend(AppDriver.start(picking.intent), info, "王五");
		assertEquals(info.getString(R.string.common_share_success), ShadowToast.getTextOfLatestToast());
		android.content.Intent card = sentCard();
		// The card sent to chat has message type 24 and carries the title as activityTitle in its
		// JSON content.
		assertEquals("24", card.getStringExtra(info.getString(R.string.key_message_type)));
		assertTrue(card.getStringExtra(info.getString(R.string.key_message_content)).contains("\"activityTitle\":\"西湖徒步\""));
	}

	@Test
	@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
	public void sharingToMomentsSendsTheLinkWithTheCoverFromTheFileHost() {
		// The walk gets a 200 by 200 cover, and fileServer points at the stub so the share
		// downloads the cover from it.
		coverTheWalk(200, 200);
		TApplication.fileServer = "http://127.0.0.1:" + backend.port();
		ActivitiesInfoActivity info = openDetail("西湖徒步");
		tapTitleImageButton(info, R.id.headerLayout);
		android.widget.GridView menu = (android.widget.GridView) ShadowDialog.getLatestDialog().findViewById(R.id.shareGridView);
		// Clearing the last request makes the wait below see only this share's request.
		WXAPIFactory.lastRequest = null;
		// Grid entry 2 shares to moments, checked below as WXSceneTimeline.
		menu.performItemClick(menu.getAdapter().getView(2, null, menu), 2, 2);

		assertTrue(AppDriver.waitFor(() -> WXAPIFactory.lastRequest != null, 5000));
		SendMessageToWX.Req req = (SendMessageToWX.Req) WXAPIFactory.lastRequest;
		assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
		assertTrue(((WXWebpageObject) req.message.mediaObject).webpageUrl.endsWith("getActivityAppinfo.do?pid=" + walk.id()));
		// NATIVE graphics mode gives real bitmap pixels. The 200-pixel cover comes back as a
		// 100-pixel-wide thumbnail whose centre is expected green.
		android.graphics.Bitmap thumb = android.graphics.BitmapFactory.decodeByteArray(req.message.thumbData, 0, req.message.thumbData.length);
		assertEquals(100, thumb.getWidth());
		assertEquals(android.graphics.Color.GREEN, thumb.getPixel(50, 50));
		// The WeChat entry screen is the next screen started after the share.
		assertEquals(WXEntryActivity.class, AppDriver.next(3000).getClass());
	}

	@Test
	public void theInviteButtonPicksFriendsAndTheInvitationReachesThem() throws Exception {
		User friend = backend.addUser("13900139000", "654321").setNick("王五");
		backend.makeFriends(me, friend);
		// The peer logs in as the friend, with the friend's own password, to receive what the app
		// sends.
		com.quavalia.frog.im.ChatPeer peer = new com.quavalia.frog.im.ChatPeer(chat, friend.userNo(), "654321");
		try {
			logInFromTabFour();
			runChatService();
			ActivitiesInfoActivity info = openDetail("西湖徒步");
			info.findViewById(R.id.invite_friends).performClick();
			org.robolectric.shadows.ShadowActivity.IntentForResult picking = Shadows.shadowOf(info).getNextStartedActivityForResult();
			assertEquals(com.quavalia.frog.im.activity.SelectContactsActivity.class.getName(), picking.intent.getComponent().getClassName());
			assertEquals(4, picking.requestCode);
			com.quavalia.frog.im.ImTestServers.pickOnlyFriend(AppDriver.start(picking.intent), info, "王五");
			assertEquals(info.getString(R.string.activities_invitation_success), ShadowToast.getTextOfLatestToast());
			// The invitation arrives as a chat message with subject 23 and the title in its body.
			org.jivesoftware.smack.packet.Message card = peer.next();
			assertNotNull(card);
			assertEquals("23", card.getSubject());
			assertTrue(card.getBody().contains("\"activityTitle\":\"西湖徒步\""));
		} finally {
			// Closing in finally logs the peer out even when an assertion fails.
			peer.close();
		}
	}

	@Test
	public void aPaidActivityHandsTheOrderToThePayScreenAndTakesNoPlaceYet() {
		// A cost of 50 makes the activity paid, so confirming sends the order to the pay screen
		// instead of signing up.
		walk.setDetail("c_activity_expenditure", 50);
		ActivitiesInfoActivity info = openDetail("西湖徒步");
		logInFrom(info);
		info.findViewById(R.id.signupdbutton).performClick();
		ActivitiesApplyActivity apply = (ActivitiesApplyActivity) AppDriver.next(3000);
		apply.findViewById(R.id.apply_button).performClick();
		tapInDialog(R.id.button);

		// The pay screen is the pay module's: here it is enough that the app hands it the order.
		android.content.Intent pay = startedIntent();
		assertEquals(OrderInfoActivity.class.getName(), pay.getComponent().getClassName());
		// The order's total equals the activity's cost, and no sign-up number exists until
		// payment.
		assertEquals(50.0, ((com.quavalia.frog.activities.bean.OrderBean) pay.getSerializableExtra("orderbean")).getTotalCost(), 1e-9);
		assertNull(walk.signupNumber(me.id()));
	}
	@Test
	public void anActivityWithoutGroupSignUpJoinsMeWithOneTap() {
		// With group sign-up set to 0, the sign-up button asks for a confirmation at once, with no
		// sign-up screen, and signs me up.
		walk.setDetail("c_is_team_apply", "0");
		ActivitiesInfoActivity info = openDetail("西湖徒步");
		logInFrom(info);
		info.findViewById(R.id.signupdbutton).performClick();
		tapInDialog(R.id.button);
		assertTrue(AppDriver.waitFor(() -> walk.signupNumber(me.id()) != null, 5000));
		// The success dialog is recognised by its button_detail, which appears after the sign-up
		// is saved.
		assertTrue(AppDriver.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.button_detail) != null, 5000));
		assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.subtitle_text)).getText().toString().contains("西湖徒步"));
	}

	@Test
	public void moreCompanionsThanPlacesLeftAreRefused() {
		// A quota of 2 with one participant leaves one place, but me plus 李四 need two.
		walk.setQuota(2).addParticipant(backend.addUser("13900139000", "123456"));
		call("action", "signupAction.addContact", "n_user_id", String.valueOf(me.id()), "name", "李四", "card_type", "0",
				"card", "330102199202022345", "sex", "1", "phone", "13700137000", "size", "3");
		ActivitiesInfoActivity info = openDetail("西湖徒步");
		logInFrom(info);
		ActivitiesApplyActivity apply = signUpWithEverySaved(info, 1);

		apply.findViewById(R.id.apply_button).performClick();
		tapInDialog(R.id.button);
		// The refusal arrives as the 报名名额不足 toast. The sign-up screen stays open and the count
		// stays at the one earlier participant.
		assertTrue(AppDriver.waitFor(() -> "报名名额不足".equals(ShadowToast.getTextOfLatestToast()), 5000));
		assertTrue(!apply.isFinishing());
		assertEquals(1, walk.participantCount());
	}
}
