/*
 * Tests the recharge screen opened from the main screen against a local backend. Every order it
 * creates stays unpaid, so the coin balance must not change. The Alipay test checks the amount in
 * the pay string and the order the backend stores. It then reopens the screen and expects the same
 * order to be paid again, not a second one. The WeChat test checks that the backend's pay id
 * reaches the signing request and that control passes to WeChat's entry screen. Each test logs in
 * fresh in the before-method.
 */
package com.quavalia.frog.pay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.quavalia.frog.LoginSteps;
import com.quavalia.frog.R;
import com.quavalia.frog.system.interf.TApplication;
import com.quavalia.frog.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubs.backend.BackendServer;
import stubs.backend.User;
import stubs.start.AppDriver;

/** Recharging frog coins from tab 4: the Alipay stand-in answers unpaid, so the balance stays. */
@RunWith(RobolectricTestRunner.class)
public class RechargeActivityTest {

	private BackendServer backend;
	private User user;
	private Activity main;

	@Before
	public void logInOnTabFour() {
		// Port 0 lets the server pick any free port, and the app is pointed at its base URL before
		// logging in.
		backend = BackendServer.start(0);
		TApplication.baseUrl = backend.baseUrl();
		user = backend.addUser("13800138000", "123456");
		main = LoginSteps.launchAndLogIn("13800138000", "123456");
	}

	@After
	public void stopBackend() {
		backend.stop();
		// Static app state outlives a Robolectric test method, so clearing the context keeps the
		// next test from seeing this one's.
		TApplication.appContext = null;
	}

	private RechargeActivity openRecharge() {
		main.findViewById(R.id.layout_recharge).performClick();
		RechargeActivity recharge = (RechargeActivity) AppDriver.next(3000);
		// Waits until the backend's three recharge amounts are in the adapter before any of them
		// is tapped.
		assertTrue(AppDriver.waitFor(() -> recharge.configAdapter.getCount() == 3, 5000));
		return recharge;
	}

	/** Taps the pay method as the grid shows it (0 Alipay, 1 WeChat). */
	private static void payWith(RechargeActivity recharge, int position) {
		GridView methods = (GridView) recharge.findViewById(R.id.gridview_pay);
		// Takes the laid-out grid cell and taps its container view, which is where the pay-method
		// click lands.
		AppDriver.tap(AppDriver.row(methods, position).findViewById(R.id.ll_menu_container));
	}

	@Test
	public void anAlipayTopUpEndsUnpaidAndTheBalanceStays() {
		RechargeActivity recharge = openRecharge();
		ListView amounts = (ListView) recharge.findViewById(R.id.list_recharge);
		View second = amounts.getAdapter().getView(1, null, amounts);
		assertEquals("充50送5", ((TextView) second.findViewById(R.id.frog_pay_title)).getText().toString());
		// Selects position 1; the stored order records config id 2 for it.
		amounts.performItemClick(second, 1, 1);

		payWith(recharge, 0);
		assertTrue(AppDriver.waitFor(() -> "支付宝支付请求失败".equals(ShadowToast.getTextOfLatestToast()), 5000));
		// The pay string handed to the Alipay SDK carries the chosen amount, 50.
		assertTrue(PayTask.lastPayInfo.contains("total_fee=\"50"));
		assertFalse(recharge.isFinishing());
		Map<String, Object> order = backend.orders().get(0);
		assertEquals(2, order.get("n_frog_config_id"));
		assertEquals(0, order.get("c_status"));
		// The backend user, the app's cached total and the main screen's money text all stay at
		// zero while the order is unpaid.
		assertEquals(0, ((Number) user.get("c_frogcoin_count")).intValue());
		assertEquals(0f, TApplication.dataManager.getWbTotal(), 0f);
		assertEquals("蛙币：0", ((TextView) main.findViewById(R.id.money_text)).getText().toString());

		// Opened again, the screen finds the unpaid order and pays it again rather than a new one.
		recharge.finish();
		RechargeActivity again = openRecharge();
		// The reopened screen restores the earlier selection from the pending order.
		assertEquals(1, again.selectedPosition);
		payWith(again, 0);
		assertTrue(AppDriver.waitFor(() -> backend.requests("payAction.topUpFrogCoin").size() == 2, 5000));
		// The second top-up request carries the first order's pay id, and the backend still holds
		// a single order.
		assertEquals(String.valueOf(order.get("n_pay_id")),
				backend.requests("payAction.topUpFrogCoin").get(1).param("n_pay_id"));
		assertEquals(1, backend.orders().size());
	}

	@Test
	public void aWeChatTopUpGoesToWeChatWithTheBackendsPrepayIdAndStaysUnpaid() {
		// Points the admin URL at the same backend, so the WeChat signing request is answered
		// locally.
		TApplication.payAdminUrl = "http://127.0.0.1:" + backend.port();
		RechargeActivity recharge = openRecharge();
		payWith(recharge, 1);
		Activity answer = AppDriver.next(5000);
		assertEquals(WXPayEntryActivity.class, answer.getClass());
		assertEquals(backend.orders().get(0).get("n_pay_id").toString(),
				backend.requests("getTenpaySignStr.do").get(0).param("out_trade_no"));
		assertTrue(((PayReq) WXAPIFactory.lastRequest).prepayId.length() > 0);
		// Once WeChat's entry screen is up, the recharge screen has left its paying state and the
		// order is still unpaid.
		assertFalse(recharge.paying);
		assertEquals(0, backend.orders().get(0).get("c_status"));
		assertEquals(0f, TApplication.dataManager.getWbTotal(), 0f);
	}
}
