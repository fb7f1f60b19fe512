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

import com.quavalia.frog.LoginSteps;
import com.quavalia.frog.R;
import com.quavalia.frog.im.service.ConnectionManager;
import com.quavalia.frog.im.service.IMService;
import com.quavalia.frog.system.activity.LoginActivity;
import com.quavalia.frog.system.interf.TApplication;
import com.quavalia.frog.system.widget.pullview.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;
import stubs.backend.User;
import stubs.chat.ChatServer;
import stubs.start.AppDriver;

/** Shared ground of the activities tests: backend, a user, an activity in his city, the main screen. */
abstract class ActivitiesTestBase {

	BackendServer backend;
	/** The chat server, for the friend picker, which needs the chat service logged in. */
	ChatServer chat;
	ServiceController<IMService> service;
	User me;
	stubs.backend.Activity walk;
	Activity main;

	@Before
	public void startOnTheMainScreen() {
		backend = BackendServer.start(0);
		chat = ChatServer.startBeside(backend);
		TApplication.baseUrl = backend.baseUrl();
		TApplication.chatHost = "127.0.0.1";
		TApplication.chatPort = chat.port();
		me = backend.addUser("13800138000", "123456").setName("张三")
				.set("c_user_idcard", "330102199001011234").set("c_idcard_type", "0").set("c_size", 3);
		walk = backend.addActivity("西湖徒步", "杭州市").setQuota(20)
				.setDetail("c_activity_addr", "断桥").setDetail("c_activity_introduce", "<p>沿湖十公里</p>");
		TApplication.databaseHelper.putString("version", TApplication.deviceId);
		TApplication.databaseHelper.putString("city", "杭州市");
		// a static that keeps the last opening's "all selected": a new start of the app has it false
		ActivitiesCanelApplyActivity.allSelected = false;
		main = AppDriver.launch();
	}

	@After
	public void stopBackend() {
		com.quavalia.frog.im.ImTestServers.destroy(service, chat);
		chat.stop();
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

	/** Gives the walk a green cover picture of this size, kept on the backend's file host. */
	void coverTheWalk(int width, int height) {
		android.graphics.Bitmap cover = android.graphics.Bitmap.createBitmap(width, height, android.graphics.Bitmap.Config.ARGB_8888);
		cover.eraseColor(android.graphics.Color.GREEN);
		java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
		cover.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png);
		walk.setImageUrl(backend.storeFile("cover.png", "image/png", png.toByteArray()));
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

	/** Taps the dialog's view with the id in the latest dialog, once it has a size on screen. */
	static void tapInDialog(int id) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertNotNull(dialog);
		View view = dialog.findViewById(id);
		assertTrue(AppDriver.waitFor(() -> view.getHeight() > 0, 3000));
		view.performClick();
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

	/** Calls the backend as the app would, for what the user already did before the test. */
	stubs.backend.Reply call(String... keysAndValues) {
		java.util.Map<String, String> params = new java.util.LinkedHashMap<String, String>();
		for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
			params.put(keysAndValues[i], keysAndValues[i + 1]);
		}
		return backend.dispatch(new stubs.backend.Request(params, java.util.Collections.emptyMap()));
	}

	/** Me and my saved contact 李四, signed up for the walk earlier; returns 李四's contact id. */
	String signedUpWithACompanion() {
		String uid = String.valueOf(me.id());
		String contact = String.valueOf(((java.util.Map<?, ?>) call("action", "signupAction.addContact", "n_user_id", uid,
				"name", "李四", "card_type", "0", "card", "330102199202022345", "sex", "1", "phone", "13700137000",
				"size", "3").data()).get("n_contact_id"));
		Object order = ((java.util.Map<?, ?>) call("action", "signupAction.addSignup", "n_user_id", uid,
				"n_activity_id", String.valueOf(walk.id()), "n_contact_id", contact).data()).get("n_pay_id");
		assertEquals(10000, call("action", "payAction.updatePayInfo", "n_pay_id", String.valueOf(order), "c_type", "0").status());
		return contact;
	}

	/** Logs in from tab 4, as a user does, and goes back to tab 1. */
	void logInFromTabFour() {
		LoginSteps.logInFromTabFour(main, "13800138000", "123456");
		((RadioButton) main.findViewById(R.id.tab_first)).setChecked(true);
	}

	/** Runs the chat service that the login started, until it is logged in to the chat server. */
	void runChatService() {
		service = AppDriver.startedService(IMService.class, 5000);
		assertTrue(AppDriver.waitFor(() -> ConnectionManager.connection != null
				&& ConnectionManager.connection.isAuthenticated(), 15000));
	}

	/** Taps the title bar's button showing the text. */
	static void tapTitleButton(Activity screen, int titleViewId, String text) {
		android.view.ViewGroup title = (android.view.ViewGroup) screen.findViewById(titleViewId);
		java.util.ArrayList<View> found = new java.util.ArrayList<View>();
		title.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		for (View view : found) {
			if (view instanceof android.widget.Button) {
				view.performClick();
				return;
			}
		}
		throw new AssertionError("no title button " + text);
	}

	ActivitiesCanelApplyActivity openCancel(ActivitiesInfoActivity info) {
		assertTrue(shown(info, R.id.applydbutton));
		info.findViewById(R.id.applydbutton).performClick();
		ActivitiesCanelApplyActivity cancel = (ActivitiesCanelApplyActivity) AppDriver.next(3000);
		assertTrue(AppDriver.waitFor(() -> ActivitiesCanelApplyActivity.selectedItems.size() == 2, 5000));
		return cancel;
	}

	/** Taps the title bar's image button on the right (the one on the left is "back"). */
	static void tapTitleImageButton(Activity screen, int titleViewId) {
		android.view.ViewGroup title = (android.view.ViewGroup) screen.findViewById(titleViewId);
		View last = null;
		for (int i = 0; i < title.getChildCount(); i++) {
			if (title.getChildAt(i) instanceof android.widget.ImageButton && title.getChildAt(i).getVisibility() == View.VISIBLE) {
				last = title.getChildAt(i);
			}
		}
		last.performClick();
	}

	/** The next activity the app asked to start, without starting it. */
	static android.content.Intent startedIntent() {
		android.content.Intent[] found = new android.content.Intent[1];
		AppDriver.waitFor(() -> (found[0] = Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
				.getNextStartedActivity()) != null, 3000);
		assertNotNull(found[0]);
		return found[0];
	}

	/** Waits for the IM card the app hands to IMService (its send_message broadcast) and returns it. */
	static android.content.Intent sentCard() {
		String action = "com.quavalia.frog.im.service.IMService.send_message";
		android.content.Intent[] found = new android.content.Intent[1];
		AppDriver.waitFor(() -> {
			for (android.content.Intent sent : Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
				if (action.equals(sent.getAction())) {
					found[0] = sent;
				}
			}
			return found[0] != null;
		}, 5000);
		assertNotNull(found[0]);
		return found[0];
	}
}
