/*
 * Drives the account screens under Robolectric against a stub backend, plus a stub chat server
 * where needed. It covers registering with an SMS code, resetting a password, claiming a
 * pre-registered account, changing password and phone, logging out, and being forced out. Each
 * test reaches its screen through openFrom, types into fields, taps, and waits for the screen to
 * finish. AppDriver.returnResult then hands a finished child's result to its parent so the
 * parent's reaction can be checked. Results are checked against the backend's users and sent
 * codes, the static TApplication login state and stored strings, and toasts.
 */
package com.quavalia.frog.system.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.quavalia.frog.R;
import com.quavalia.frog.im.service.ConnectionManager;
import com.quavalia.frog.im.service.IMService;
import com.quavalia.frog.system.bean.UserBean;
import com.quavalia.frog.system.interf.TApplication;
import com.quavalia.frog.system.view.LogoutView;
import com.quavalia.frog.system.view.MineView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;

import stubs.backend.BackendServer;
import stubs.backend.User;
import stubs.chat.ChatServer;
import stubs.start.AppDriver;

/** The account jobs: register, forgot password, claim an account, change password and phone, log out, kicked off. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

	/**
	 * Started for each test; the codes it sends and the users it holds are read back by the tests.
	 */
	private BackendServer backend;
	/**
	 * Set only by startChat; teardown uses it to tell whether the chat service and server need
	 * stopping.
	 */
	private ChatServer chat;
	/**
	 * The chat service found by chatLogsIn, handed to teardown together with the chat server.
	 */
	private ServiceController<IMService> service;

	@Before
	public void startBackend() {
		backend = BackendServer.start(0);
		TApplication.baseUrl = backend.baseUrl();
	}

	@After
	public void stopBackend() {
		// Only tests that called startChat have a chat server; for those the IM service is
		// destroyed along with the server before the backend stops.
		if (chat != null) {
			com.quavalia.frog.im.ImTestServers.destroy(service, chat);
			chat.stop();
		}
		backend.stop();
		// Static application state is reset so the next test starts without this test's context.
		TApplication.appContext = null;
	}

	static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	static void tap(Activity activity, int id) {
		// performClick returns true only when a click listener ran, so the assertion fails on a
		// view that ignores taps.
		assertTrue(activity.findViewById(id).performClick());
	}

	/** Taps the view showing the text (a title bar's right button, a dialog's label). */
	static void tapText(View root, String text) {
		View view = findText(root, text);
		assertNotNull("no view shows " + text, view);
		assertTrue(view.performClick());
	}

	/**
	 * Searches depth-first in child order and returns the first shown TextView whose text equals
	 * the given one exactly; hidden matches are skipped, and null means none.
	 */
	private static View findText(View view, String text) {
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = findText(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The chat server beside the backend, told of the users added from now on; the app points at it. */
	private void startChat() {
		chat = ChatServer.startBeside(backend);
		// The app's chat host and port are static fields, set here so the chat service connects to
		// the stub.
		TApplication.chatHost = "127.0.0.1";
		TApplication.chatPort = chat.port();
	}

	/** Whether the chat service that the app started logs in to the chat server. */
	private boolean chatLogsIn() {
		// Waits up to 5000 ms for the app to have started IMService, then up to 15000 ms for the
		// static connection to be authenticated; a missing service gives false at once.
		service = AppDriver.startedService(IMService.class, 5000);
		return service != null && AppDriver.waitFor(() -> ConnectionManager.connection != null
				&& ConnectionManager.connection.isAuthenticated(), 15000);
	}

	static Activity openLogin() {
		// Starts the login screen directly rather than through the main screen, so its own result
		// code can be read from its shadow.
		return AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
	}

	static void submitLogin(Activity login, String account, String password) {
		type(login, R.id.account_id, account);
		type(login, R.id.account_code, password);
		// The caller waits for the outcome, whether the screen finishing or a toast.
		tap(login, R.id.identification_btn);
	}

	/**
	 * The tapped view must start exactly the expected activity within 3000 ms.
	 */
	static Activity openFrom(Activity parent, int id, Class<? extends Activity> expected) {
		tap(parent, id);
		Activity next = AppDriver.next(3000);
		assertNotNull(next);
		assertEquals(expected, next.getClass());
		return next;
	}

	/** The main screen on tab 4, after the user logged in there. */
	static Activity mainLoggedIn(String account, String password) {
		// The stored version and city are written before launch, and the launch is then required
		// to end on MainActivity.
		TApplication.databaseHelper.putString("version", TApplication.deviceId);
		TApplication.databaseHelper.putString("city", "杭州市");
		Activity main = AppDriver.launch();
		assertEquals(MainActivity.class, main.getClass());
		((RadioButton) main.findViewById(R.id.tab_fourth)).setChecked(true);
		Activity login = AppDriver.next(3000);
		assertEquals(LoginActivity.class, login.getClass());
		submitLogin(login, account, password);
		assertTrue(AppDriver.waitFor(login::isFinishing, 5000));
		// The login's result is delivered to the main screen before the content of tab 4 is
		// checked for MineView as its first child.
		AppDriver.returnResult(login, main);
		assertTrue(((LinearLayout) main.findViewById(R.id.main_content_view)).getChildAt(0) instanceof MineView);
		return main;
	}

	static Activity profile(Activity main) {
		// The header of the mine view opens the profile editing screen.
		return openFrom(main, R.id.header_layout, UpdateUserInfoActivity.class);
	}

	@Test
	public void registerWithThePhoneCodeThenTheNewAccountLogsIn() throws Exception {
		Activity login = openLogin();
		Activity register = openFrom(login, R.id.register_account, RegisterActivity.class);

		// The agreement opens as a bundled asset page; reading a first byte above 0 shows the
		// asset exists and is not empty.
		Activity agreement = openFrom(register, R.id.register_sevice_agreement, LocalWebActivity.class);
		assertEquals("file:///android_asset/agreement.html",
				Shadows.shadowOf((android.webkit.WebView) agreement.findViewById(R.id.assets_detail_webview)).getLastLoadedUrl());
		try (InputStream page = agreement.getAssets().open("agreement.html")) {
			assertTrue(page.read() > 0);
		}

		type(register, R.id.register_phone_input, "13900001111");
		tap(register, R.id.register_get_code_btn);
		assertTrue(AppDriver.waitFor(() -> backend.lastCode("13900001111") != null, 5000));
		// The get-code button is disabled once a code has been sent.
		assertFalse(register.findViewById(R.id.register_get_code_btn).isEnabled());
		type(register, R.id.register_code_input, backend.lastCode("13900001111"));
		type(register, R.id.register_password_input, "secret1");
		((CheckBox) register.findViewById(R.id.register_agree_checkbox)).setChecked(true);
		tap(register, R.id.register_confirm_btn);
		assertTrue(AppDriver.waitFor(register::isFinishing, 5000));

		// Registration hands its result to the login screen, which then finishes with RESULT_OK
		// and leaves the new account logged in and stored.
		AppDriver.returnResult(register, login);
		assertTrue(AppDriver.waitFor(login::isFinishing, 5000));
		assertEquals(Activity.RESULT_OK, Shadows.shadowOf(login).getResultCode());
		assertTrue(TApplication.dataManager.isLogin());
		assertEquals("13900001111", TApplication.dataManager.getPhone());
		assertEquals("13900001111", TApplication.databaseHelper.getString("account", ""));
	}

	@Test
	public void aWrongRegisterCodeIsRefusedAndNoAccountIsMade() {
		Activity register = openFrom(openLogin(), R.id.register_account, RegisterActivity.class);
		type(register, R.id.register_phone_input, "13900001111");
		tap(register, R.id.register_get_code_btn);
		assertTrue(AppDriver.waitFor(() -> backend.lastCode("13900001111") != null, 5000));
		// The typed code differs from the one sent: 000000, or 111111 when 000000 is the real
		// code.
		String wrong = backend.lastCode("13900001111").equals("000000") ? "111111" : "000000";
		type(register, R.id.register_code_input, wrong);
		type(register, R.id.register_password_input, "secret1");
		((CheckBox) register.findViewById(R.id.register_agree_checkbox)).setChecked(true);
		tap(register, R.id.register_confirm_btn);
		assertTrue(AppDriver.waitFor(() -> ShadowToast.showedToast("验证码错误"), 5000));
		assertFalse(register.isFinishing());
		// A refused code re-enables the get-code button and creates no user on the backend.
		assertTrue(register.findViewById(R.id.register_get_code_btn).isEnabled());
		assertNull(backend.user("13900001111"));
	}

	@Test
	public void forgotPasswordSetsANewOneThatLogsIn() {
		// The chat server starts before the user is added, because it is told only of users added
		// after it starts.
		startChat();
		backend.addUser("13800138000", "old123");
		Activity login = openLogin();
		Activity forget = openFrom(login, R.id.forget_account, ForgetPasswordActivity.class);
		type(forget, R.id.phone, "13800138000");
		tap(forget, R.id.sendCodeButton);
		assertTrue(AppDriver.waitFor(() -> backend.lastCode("13800138000") != null, 5000));
		type(forget, R.id.verifyCode, backend.lastCode("13800138000"));
		type(forget, R.id.newPassword, "new456");
		tapText(forget.getWindow().getDecorView(), forget.getString(R.string.next));
		assertTrue(AppDriver.waitFor(forget::isFinishing, 5000));
		AppDriver.returnResult(forget, login);

		// The old password is refused with a toast and the login screen stays open; the new one
		// logs in and also logs the chat service in.
		submitLogin(login, "13800138000", "old123");
		assertTrue(AppDriver.waitFor(() -> ShadowToast.showedToast("用户名或密码错误"), 5000));
		assertFalse(login.isFinishing());
		submitLogin(login, "13800138000", "new456");
		assertTrue(AppDriver.waitFor(login::isFinishing, 5000));
		assertTrue(chatLogsIn());
	}

	@Test
	public void aPreRegisteredPersonClaimsTheAccountAndIsLoggedIn() {
		startChat();
		// The pre-registered user has no password but a name, sex 1 and an ID card number;
		// claiming uses the phone as account and the ID card number in the password field.
		backend.addUser("13700137000", null).setName("张三").setSex(1).set("c_user_idcard", "330102199001011234");
		Activity login = openLogin();
		Activity binding = openFrom(login, R.id.bindingaccount, BindingActivity.class);
		type(binding, R.id.account, "13700137000");
		type(binding, R.id.password, "330102199001011234");
		tap(binding, R.id.bindButton);
		assertTrue(AppDriver.waitFor(() -> binding.findViewById(R.id.tipLayout).getVisibility() == View.VISIBLE, 5000));
		assertEquals("张三", ((TextView) binding.findViewById(R.id.accountTip)).getText().toString());
		// Sex 1 is shown as the male label.
		assertEquals("男", ((TextView) binding.findViewById(R.id.passwordTip)).getText().toString());

		// The password chosen here must end up on the backend user and stay stored for the next
		// start.
		type(binding, R.id.code, "mine789");
		tap(binding, R.id.bind);
		assertTrue(AppDriver.waitFor(binding::isFinishing, 5000));
		AppDriver.returnResult(binding, login);
		assertTrue(login.isFinishing());
		assertEquals(Activity.RESULT_OK, Shadows.shadowOf(login).getResultCode());
		assertTrue(TApplication.dataManager.isLogin());
		assertEquals("张三", TApplication.dataManager.getName());
		assertTrue(backend.user("13700137000").checkPassword("mine789"));
		// the next start logs in with the kept password, to the chat server too
		TApplication.databaseHelper.putString("version", TApplication.deviceId);
		TApplication.databaseHelper.putString("city", "杭州市");
		assertEquals(MainActivity.class, AppDriver.launch().getClass());
		assertTrue(chatLogsIn());
	}

	@Test
	public void anAlreadyClaimedAccountIsSentToLogin() {
		// A user that already has a password and the same ID card is sent to the login screen, and
		// the existing password is left as it was.
		User user = backend.addUser("13700137000", "had123").set("c_user_idcard", "330102199001011234");
		Activity binding = openFrom(openLogin(), R.id.bindingaccount, BindingActivity.class);
		type(binding, R.id.account, "13700137000");
		type(binding, R.id.password, "330102199001011234");
		tap(binding, R.id.bindButton);
		Activity next = AppDriver.next(5000);
		assertEquals(LoginActivity.class, next.getClass());
		assertTrue(user.checkPassword("had123"));
	}

	@Test
	public void changePasswordFromTheProfile() {
		User user = backend.addUser("13800138000", "123456");
		Activity update = openFrom(profile(mainLoggedIn("13800138000", "123456")), R.id.rl_password,
				UpdatePasswordActivity.class);
		// A wrong old password is refused with a toast and the screen stays open.
		type(update, R.id.password_old, "wrong1");
		type(update, R.id.password_new, "654321");
		tap(update, R.id.account_login);
		assertTrue(AppDriver.waitFor(() -> ShadowToast.showedToast("原密码错误"), 5000));
		assertFalse(update.isFinishing());

		type(update, R.id.password_old, "123456");
		tap(update, R.id.account_login);
		assertTrue(AppDriver.waitFor(update::isFinishing, 5000));
		assertTrue(ShadowToast.showedToast(update.getString(R.string.tip_password_change_success)));
		assertTrue(user.checkPassword("654321"));
		// the next start of the app (no user in memory yet) logs in with the new password
		TApplication.dataManager = new UserBean();
		Activity main = AppDriver.launch();
		((RadioButton) main.findViewById(R.id.tab_fourth)).setChecked(true);
		// Tab 4 must show MineView directly, which requires the launch to have logged in again
		// after the in-memory user was replaced.
		assertTrue(((LinearLayout) main.findViewById(R.id.main_content_view)).getChildAt(0) instanceof MineView);
	}

	@Test
	public void changePhoneWithTheCodeSentToTheNewOne() {
		User user = backend.addUser("13800138000", "123456");
		Activity profile = profile(mainLoggedIn("13800138000", "123456"));
		Activity phone = openFrom(profile, R.id.rl_phone, UpdatePhoneActivity.class);
		// The code is sent to the new number, and afterwards the profile shows that number in the
		// view with id text_email.
		type(phone, R.id.account_mobile, "13600136000");
		tap(phone, R.id.account_code_btn);
		assertTrue(AppDriver.waitFor(() -> backend.lastCode("13600136000") != null, 5000));
		type(phone, R.id.account_code, backend.lastCode("13600136000"));
		tapText(phone.getWindow().getDecorView(), phone.getString(R.string.btn_update));
		assertTrue(AppDriver.waitFor(phone::isFinishing, 5000));
		AppDriver.returnResult(phone, profile);

		assertEquals("13600136000", user.phone());
		assertEquals("13600136000", ((TextView) profile.findViewById(R.id.text_email)).getText().toString());
	}

	@Test
	public void logOutFromSettingsThenTabsThreeAndFourAskForLogin() {
		backend.addUser("13800138000", "123456");
		Activity main = mainLoggedIn("13800138000", "123456");
		Activity settings = openFrom(main, R.id.btn_settings, SettingActivity.class);
		tap(settings, R.id.setting_logout_rel);
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertTrue(confirm.isShowing());
		// In this confirm dialog the negative button is the one that logs out; the settings screen
		// finishes afterwards.
		tap(confirm.findViewById(R.id.negativeButton));
		assertTrue(settings.isFinishing());

		assertFalse(TApplication.dataManager.isLogin());
		// The default of x tells a missing key apart from the stored password having been emptied.
		assertEquals("", TApplication.databaseHelper.getString("password", "x"));
		// Logging out switches the main screen back to tab 1, and tabs 3 and 4 then each open the
		// login screen.
		assertTrue(((RadioButton) main.findViewById(R.id.tab_first)).isChecked());
		((RadioButton) main.findViewById(R.id.tab_third)).setChecked(true);
		assertEquals(LoginActivity.class, AppDriver.next(3000).getClass());
		((RadioButton) main.findViewById(R.id.tab_fourth)).setChecked(true);
		assertEquals(LoginActivity.class, AppDriver.next(3000).getClass());
	}

	/**
	 * Same check as the Activity overload, for views found in dialogs.
	 */
	private static void tap(View view) {
		assertTrue(view.performClick());
	}

	@Test
	public void kickedOffShowsTheDialogWhoseButtonsGoToLoginOrMain() {
		backend.addUser("13800138000", "123456");
		Activity main = mainLoggedIn("13800138000", "123456");
		Activity profile = profile(main);
		// The broadcast is sent from the profile screen; after a short settle the latest dialog
		// must be showing and contain a LogoutView.
		profile.sendBroadcast(new Intent("com.quavalia.frog.im.service.IMService.warning_out_login"));
		AppDriver.settle(100);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertNotNull(findView(dialog.getWindow().getDecorView(), LogoutView.class));
		// The first button logs the user out and opens login; a second broadcast brings the dialog
		// back, and its other button goes to the main screen.
		tap(dialog.findViewById(R.id.image_dialog_login1));
		assertFalse(TApplication.dataManager.isLogin());
		Activity login = AppDriver.next(3000);
		assertEquals(LoginActivity.class, login.getClass());

		profile.sendBroadcast(new Intent("com.quavalia.frog.im.service.IMService.warning_out_login"));
		AppDriver.settle(100);
		tap(ShadowDialog.getLatestDialog().findViewById(R.id.image_dialog_login2));
		assertEquals(MainActivity.class, AppDriver.next(3000).getClass());
	}

	/**
	 * Searches depth-first in child order, root included, and returns the first view that is an
	 * instance of the type, or null.
	 */
	private static View findView(View view, Class<?> type) {
		if (type.isInstance(view)) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = findView(((ViewGroup) view).getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
