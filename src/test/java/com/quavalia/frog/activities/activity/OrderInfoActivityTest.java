/*
 * Runs a paid sign-up from the walk's detail screen to its pay screen and checks each way of
 * paying against the stub backend: frog coins with enough and with too few, Alipay answering
 * unpaid, the pay-problem page, and WeChat with the server's prepay id, including a failed sign
 * request followed by a retry. signUpForAPaidWalk keeps the apply screen in a field, so the coin
 * test can hand results back along pay, apply and detail. The payment tests read outcomes from the
 * last order the backend holds. A separate test covers the purchases list: which orders it lists,
 * which rows open, and deleting by long press.
 */
package com.quavalia.frog.activities.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.quavalia.frog.R;
import com.quavalia.frog.activities.bean.OrderBean;
import com.quavalia.frog.system.interf.TApplication;
import com.quavalia.frog.system.widget.pullview.PullToRefreshListView;
import com.quavalia.frog.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubs.start.AppDriver;

/** Paying a sign-up order (Alipay, WeChat, frog coins), its pay-problem page, and the second order list. */
@RunWith(RobolectricTestRunner.class)
public class OrderInfoActivityTest extends ActivitiesTestBase {

	/**
	 * Cell positions in the pay method grid, as tapPayMethod takes them.
	 */
	private static final int ALIPAY = 0, WECHAT = 1, COINS = 2;

	/**
	 * Set by signUpForAPaidWalk; the coin test hands the pay screen's result back to it.
	 */
	private ActivitiesApplyActivity apply;

	/** Signs me up for the walk (30 yuan) from its detail screen; returns the pay screen it opens. */
	private OrderInfoActivity signUpForAPaidWalk(ActivitiesInfoActivity info) {
		// A fee of 30 for one person, so the pay screen must show a total of 30.00 for 1 person.
		walk.setDetail("c_activity_expenditure", "30");
		logInFrom(info);
		info.findViewById(R.id.signupdbutton).performClick();
		apply = (ActivitiesApplyActivity) AppDriver.next(3000);
		apply.findViewById(R.id.apply_button).performClick();
		// Confirms the apply dialog; the pay screen gets 5000 ms to appear since it opens after
		// the order is created.
		tapInDialog(R.id.button);
		OrderInfoActivity pay = (OrderInfoActivity) AppDriver.next(5000);
		assertEquals("30.00", text(pay, R.id.txt_total_charge));
		assertEquals("1", text(pay, R.id.txt_people_total));
		return pay;
	}

	private static void tapPayMethod(OrderInfoActivity pay, int position) {
		GridView grid = (GridView) pay.findViewById(R.id.gridview_pay);
		// The tap lands on the cell's inner container, not on the grid cell itself.
		AppDriver.tap(AppDriver.row(grid, position).findViewById(R.id.ll_menu_container));
	}

	private Map<String, Object> order() {
		// signUpForAPaidWalk creates the order under test, so in the payment tests it is the
		// backend's last one.
		return backend.orders().get(backend.orders().size() - 1);
	}

	@Test
	public void aSeededCoinBalancePaysTheOrderAndTheSignUpShowsPaid() {
		ActivitiesInfoActivity info = openDetail("西湖徒步");
		// A balance of 100 before sign-up; paying 30 must leave 70.
		me.setFrogCoins(100);
		OrderInfoActivity pay = signUpForAPaidWalk(info);

		tapPayMethod(pay, COINS);
		assertTrue(AppDriver.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.button_detail) != null, 5000));
		assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.subtitle_text)).getText().toString().contains("西湖徒步"));
		// Read as a Number and compared with a tolerance of 0.001, whatever numeric type the
		// backend stores.
		assertEquals(70.0, ((Number) me.get("c_frogcoin_count")).doubleValue(), 0.001);
		assertEquals(1, order().get("c_status"));
		// A sign-up number exists only once the order is paid; the unpaid test expects null.
		assertEquals("0001", walk.signupNumber(me.id()));

		// The detail button closes the pay screen, whose result then closes the apply screen, and
		// the detail screen switches to its applied button.
		tapInDialog(R.id.button_detail);
		assertTrue(pay.isFinishing());
		AppDriver.returnResult(pay, apply);
		assertTrue(apply.isFinishing());
		AppDriver.returnResult(apply, info);
		assertTrue(AppDriver.waitFor(() -> shown(info, R.id.applydbutton), 5000));
	}

	@Test
	public void tooFewCoinsAreRefusedAndTheOrderStaysUnpaid() {
		ActivitiesInfoActivity info = openDetail("西湖徒步");
		me.setFrogCoins(10);
		OrderInfoActivity pay = signUpForAPaidWalk(info);
		tapPayMethod(pay, COINS);
		assertTrue(AppDriver.waitFor(() -> "青蛙币余额不足".equals(ShadowToast.getTextOfLatestToast()), 5000));
		// The paying flag is cleared after the refusal, so another way of paying can still be
		// chosen.
		assertFalse(pay.paying);
		assertFalse(pay.isFinishing());
		assertEquals(0, order().get("c_status"));
		assertEquals(10.0, ((Number) me.get("c_frogcoin_count")).doubleValue(), 0.001);
		assertNull(walk.signupNumber(me.id()));
	}

	@Test
	public void alipayAnswersUnpaidAndReportingItPaidIsRefused() {
		OrderInfoActivity pay = signUpForAPaidWalk(openDetail("西湖徒步"));
		tapPayMethod(pay, ALIPAY);
		assertTrue(AppDriver.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.button_left) != null, 5000));
		// The Alipay stub keeps the order string it was given, which must carry the amount 30.00.
		assertTrue(PayTask.lastPayInfo.contains("30.00"));
		// The right button claims the payment went through; the backend still holds the order
		// unpaid, so the unpaid toast shows and the order stays at status 0.
		tapInDialog(R.id.button_right);
		assertTrue(AppDriver.waitFor(() -> "订单未支付".equals(ShadowToast.getTextOfLatestToast()), 5000));
		assertEquals(0, order().get("c_status"));
		assertFalse(pay.isFinishing());
	}

	@Test
	public void aPaymentProblemOpensTheQuestionsPage() {
		OrderInfoActivity pay = signUpForAPaidWalk(openDetail("西湖徒步"));
		tapPayMethod(pay, ALIPAY);
		assertTrue(AppDriver.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.button_left) != null, 5000));
		tapInDialog(R.id.button_left);
		Activity problems = AppDriver.next(3000);
		assertEquals(PayProblemActivity.class, problems.getClass());
		ListView list = (ListView) problems.findViewById(R.id.listview_pay_problem);
		assertEquals(problems.getResources().getStringArray(R.array.pay_problem_questions).length, list.getAdapter().getCount());
	}

	@Test
	public void weChatPaysWithTheServersPrepayIdAndItsAnswerReachesTheApp() {
		// Sends the WeChat sign request to the stub backend, which answers with a prepay id.
		TApplication.payAdminUrl = "http://127.0.0.1:" + backend.port();
		OrderInfoActivity pay = signUpForAPaidWalk(openDetail("西湖徒步"));
		tapPayMethod(pay, WECHAT);
		assertTrue(AppDriver.waitFor(() -> WXAPIFactory.lastRequest instanceof PayReq, 5000));
		assertTrue(((PayReq) WXAPIFactory.lastRequest).prepayId.startsWith("wx"));

		Activity entry = AppDriver.next(3000);
		assertEquals(WXPayEntryActivity.class, entry.getClass());
		assertTrue(entry.isFinishing());
		// The answer was handed on: none is left for another handler.
		assertFalse(WXAPIFactory.createWXAPI(entry, null).handleIntent(new Intent(), new WxPayResponseHandler(null)));
		// The answer handed on to the entry screen leaves the order unpaid and the pay screen
		// open.
		assertEquals(0, order().get("c_status"));
		assertFalse(pay.isFinishing());
	}

	@Test
	public void aWeChatSignRequestThatFailsLetsMeChooseAgain() {
		// Nothing answers on port 1, so the first sign request fails and paying must drop back to
		// false.
		TApplication.payAdminUrl = "http://127.0.0.1:1";
		OrderInfoActivity pay = signUpForAPaidWalk(openDetail("西湖徒步"));
		tapPayMethod(pay, WECHAT);
		assertTrue(AppDriver.waitFor(() -> !pay.paying, 5000));
		TApplication.payAdminUrl = "http://127.0.0.1:" + backend.port();
		// Cleared so that the wait below only passes on a request made by the second tap.
		WXAPIFactory.lastRequest = null;
		tapPayMethod(pay, WECHAT);
		assertTrue(AppDriver.waitFor(() -> WXAPIFactory.lastRequest instanceof PayReq, 5000));
	}

	@Test
	public void myPurchasesListsMyActivityOrdersOpensAnUnpaidOneAndDeletesOnLongPress() {
		logInFromTabFour();
		String uid = String.valueOf(me.id());
		walk.setDetail("c_activity_expenditure", "25");
		Object friend = ((Map<?, ?>) call("action", "signupAction.addContact", "n_user_id", uid, "name", "李四", "card_type", "0",
				"card", "330102199202022345", "sex", "1", "phone", "13700137000", "size", "3").data()).get("n_contact_id");
		// Signing up with the contact creates an unpaid activity order for me and the contact
		// together.
		call("action", "signupAction.addSignup", "n_user_id", uid, "n_activity_id", String.valueOf(walk.id()),
				"n_contact_id", String.valueOf(friend));
		// A paid activity order and an order of type "1"; with the sign-up's order the backend
		// holds three.
		Map<String, Object> paid = backend.addOrder(me, "0", "c_titile", "龙井夜行", "c_status", 1);
		backend.addOrder(me, "1", "c_order_form_title", "充值100元");

		MyOrderActivity orders = (MyOrderActivity) AppDriver.start(new Intent(main, MyOrderActivity.class));
		ListView list = (ListView) ((PullToRefreshListView) orders.findViewById(R.id.listView)).getContentView();
		// Only two of the three orders are listed: the type "1" order is not, and the paid one
		// comes first.
		assertTrue(AppDriver.waitFor(() -> orders.orders.size() == 2, 5000));
		assertNull(orders.emptyView.getParent());
		assertEquals("龙井夜行", orders.orders.get(0).getSubject());

		AppDriver.touch(AppDriver.row(list, 0).findViewById(R.id.purchase_name));
		// A touch on the paid order opens nothing.
		assertNull(org.robolectric.Shadows.shadowOf(orders.getApplication()).getNextStartedActivity());
		// me and 李四 at 25 each: the order costs 50
		assertEquals("金额：50.00元", ((TextView) AppDriver.row(list, 1).findViewById(R.id.purchase_price)).getText().toString());
		AppDriver.touch(AppDriver.row(list, 1).findViewById(R.id.purchase_name));
		Intent open = startedIntent();
		assertEquals(OrderInfoActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("西湖徒步", ((OrderBean) open.getSerializableExtra("orderbean")).getSubject());

		// Long press on position 0, the paid order, then confirm the delete.
		list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
		tapInDialog(R.id.negativeButton);
		assertTrue(AppDriver.waitFor(() -> orders.orders.size() == 1, 5000));
		assertFalse(backend.orders().contains(paid));
		// The other two orders stay at the backend.
		assertEquals(2, backend.orders().size());

		// with the last order deleted, a touch on the rows left below the list opens nothing
		list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
		tapInDialog(R.id.negativeButton);
		assertTrue(AppDriver.waitFor(() -> orders.orders.isEmpty(), 5000));
		AppDriver.touch(AppDriver.row(list, 0));
		assertNull(org.robolectric.Shadows.shadowOf(orders.getApplication()).getNextStartedActivity());
	}
}
