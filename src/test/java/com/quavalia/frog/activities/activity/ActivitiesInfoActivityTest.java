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
public class ActivitiesInfoActivityTest {

	BackendServer backend;
	User me;
	stubs.backend.Activity walk;
	Activity main;

	@Before
	public void startOnTheMainScreen() {
		backend = BackendServer.start(0);
		TApplication.baseUrl = backend.baseUrl();
		me = backend.addUser("13800138000", "123456").setName("张三")
				.set("c_user_idcard", "330102199001011234").set("c_idcard_type", "0").set("c_size", 3);
		walk = backend.addActivity("西湖徒步", "杭州市").setQuota(20)
				.setDetail("c_activity_addr", "断桥").setDetail("c_activity_introduce", "<p>沿湖十公里</p>");
		TApplication.databaseHelper.putString("version", TApplication.deviceId);
		TApplication.databaseHelper.putString("city", "杭州市");
		main = AppDriver.launch();
	}

	@After
	public void stopBackend() {
		backend.stop();
		TApplication.appContext = null;
	}

	/** Taps the activity's row in tab 1's list and returns the detail screen, loaded. */
	ActivitiesInfoActivity openDetail(String name) {
		ListView list = (ListView) ((PullToRefreshListView) main.findViewById(R.id.tm_activities_listview)).getContentView();
		assertTrue(AppDriver.waitFor(() -> list.getAdapter().getCount() > list.getHeaderViewsCount(), 5000));
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			TextView title = (TextView) row.findViewById(R.id.tv_activity_label);
			if (title != null && name.equals(title.getText().toString())) {
				list.performItemClick(row, i, i);
				ActivitiesInfoActivity info = (ActivitiesInfoActivity) AppDriver.next(3000);
				assertTrue(AppDriver.waitFor(() -> info.loadingView.getParent() == null, 5000));
				return info;
			}
		}
		throw new AssertionError("no row " + name);
	}

	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	static boolean shown(Activity screen, int id) {
		return screen.findViewById(id).getVisibility() == View.VISIBLE;
	}

	/** The sign-up button opens the login screen; logging in there comes back to the detail. */
	void logInFrom(ActivitiesInfoActivity info) {
		info.findViewById(R.id.signupdbutton).performClick();
		Activity login = AppDriver.next(3000);
		assertEquals(LoginActivity.class, login.getClass());
		((EditText) login.findViewById(R.id.account_id)).setText("13800138000");
		((EditText) login.findViewById(R.id.account_code)).setText("123456");
		login.findViewById(R.id.identification_btn).performClick();
		assertTrue(AppDriver.waitFor(login::isFinishing, 5000));
		AppDriver.returnResult(login, info);
	}

	/** Taps the dialog's view with the id in the latest dialog. */
	static void tapInDialog(int id) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertNotNull(dialog);
		dialog.findViewById(id).performClick();
	}

	@Test
	public void theDetailShowsTheActivityAndItsMembers() {
		User other = backend.addUser("13900139000", "123456");
		walk.addParticipant(other);
		ActivitiesInfoActivity info = openDetail("西湖徒步");

		assertEquals("西湖徒步", text(info, R.id.address_textview));
		assertEquals("活动地点：断桥", text(info, R.id.number_textview));
		assertEquals("限额：20人", text(info, R.id.type_textview));
		assertEquals("已报名1人", text(info, R.id.moreicon_textview));
		assertEquals(1, ((LinearLayout) info.findViewById(R.id.iconlayoutll)).getChildCount());
		assertEquals("<p>沿湖十公里</p>",
				Shadows.shadowOf((android.webkit.WebView) info.findViewById(R.id.contentImageview)).getLastLoadDataWithBaseURL().data);
		assertTrue(shown(info, R.id.signupdbutton));
		assertTrue(!shown(info, R.id.fulldbutton));
	}

	@Test
	public void aFullActivityShowsFull() {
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

		apply.findViewById(R.id.register_text).performClick();
		RegistrationUserInfoActivity form = (RegistrationUserInfoActivity) AppDriver.next(3000);
		pickGenderAndSize(form);
		((EditText) form.findViewById(R.id.userinfo_idcard_detail_edit)).setText("330102199202022345");
		((EditText) form.findViewById(R.id.userinfo_phone_edit)).setText("13700137000");
		form.findViewById(R.id.userinfo_complete_button).performClick();
		assertEquals(form.getString(R.string.alert_anything_empty), ShadowToast.getTextOfLatestToast());
		assertTrue(!form.isFinishing());

		((EditText) form.findViewById(R.id.userinfo_name_edit)).setText("李四");
		form.findViewById(R.id.userinfo_complete_button).performClick();
		assertTrue(AppDriver.waitFor(form::isFinishing, 5000));
		AppDriver.returnResult(form, apply);
		assertEquals(2, ((ListView) apply.findViewById(R.id.register_user_list)).getAdapter().getCount());

		apply.findViewById(R.id.apply_button).performClick();
		tapInDialog(R.id.button);
		assertTrue(AppDriver.waitFor(apply::isFinishing, 5000));
		AppDriver.returnResult(apply, info);

		assertEquals("0001", walk.signupNumber(me.id()));
		assertEquals(2, walk.participantCount());
		TextView shownTitle = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.subtitle_text);
		assertTrue(shownTitle.getText().toString().contains("西湖徒步"));
	}

	static void pickGenderAndSize(RegistrationUserInfoActivity form) {
		form.findViewById(R.id.userinfo_gender_text).performClick();
		PopupWindow popup = Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		RadioGroup genders = findFirst((android.view.ViewGroup) popup.getContentView(), RadioGroup.class);
		((RadioButton) genders.getChildAt(0)).setChecked(true);
		((RadioButton) form.findViewById(R.id.userinfo_size_radio_m_text)).setChecked(true);
	}

	static <T extends View> T findFirst(android.view.ViewGroup group, Class<T> type) {
		for (int i = 0; i < group.getChildCount(); i++) {
			View child = group.getChildAt(i);
			if (type.isInstance(child)) {
				return type.cast(child);
			}
			if (child instanceof android.view.ViewGroup) {
				T found = findFirst((android.view.ViewGroup) child, type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
