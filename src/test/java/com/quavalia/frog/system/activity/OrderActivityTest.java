/*
 * Tests the order screen's three tabs against a stub backend seeded with the user's own orders.
 * Setup builds the data through the backend's own actions: a paid free sign-up, an unpaid sign-up
 * to a paid walk, a coin top-up and a mall purchase, plus another user's order. The helper `list`
 * waits until the tab on show holds the expected number of rows, so the counts 2, 1 and 1 depend
 * on that seeding. One test checks what each tab lists and which screen a row opens. The other
 * long-presses and confirms a delete on every tab, then checks the backend's remaining orders.
 */
package com.quavalia.frog.system.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavalia.frog.R;
import com.quavalia.frog.activities.activity.OrderInfoActivity;
import com.quavalia.frog.activities.bean.OrderBean;
import com.quavalia.frog.pay.activity.RechargeActivity;
import com.quavalia.frog.system.interf.TApplication;
import com.quavalia.frog.system.widget.pullview.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import stubs.backend.BackendServer;
import stubs.backend.Reply;
import stubs.backend.Request;
import stubs.backend.User;
import stubs.start.AppDriver;

/** My orders: three tabs by kind, paying an unpaid one, deleting one. */
@RunWith(RobolectricTestRunner.class)
public class OrderActivityTest {

	private BackendServer backend;
	private User me;

	/** The user's earlier sign-ups, top-up and purchase, made through the backend's own actions. */
	@Before
	public void startBackend() {
		backend = BackendServer.start(0);
		TApplication.baseUrl = backend.baseUrl();
		// The coins and the extra fields are set before any action runs, since the sign-ups,
		// top-up and purchase below act on this record.
		me = backend.addUser("13800138000", "123456").setName("张三").set("c_user_idcard", "330102199001011234").set("c_size", 170);
		me.setFrogCoins(100);
		stubs.backend.Activity free = backend.addActivity("西湖徒步", "杭州市");
		stubs.backend.Activity paid = backend.addActivity("龙井夜行", "杭州市").setDetail("c_activity_expenditure", 50);
		// The sign-up's reply names its payment order. Paying that order leaves this sign-up paid,
		// which is why its row opens nothing later, while the paid walk's sign-up stays unpaid.
		String freeOrder = String.valueOf(((Map<?, ?>) call("signupAction.addSignup", "n_activity_id", free.id()).data()).get("n_pay_id"));
		call("payAction.updatePayInfo", "n_pay_id", freeOrder, "c_type", "0");
		call("signupAction.addSignup", "n_activity_id", paid.id());
		// This top-up becomes the single row on the recharge tab.
		call("payAction.topUpFrogCoin", "n_frog_config_id", 1, "type", "0");
		Object goods = backend.store.addGoods("登山杖", 99, 20, 5, "").get("n_goods_id");
		Object address = backend.store.addAddress(me, "张三", "13800138000", "310000", "浙江省杭州市西湖区", "文三路1号")
				.get("n_address_id");
		// The purchase needs both the goods and the address created above; it becomes the single
		// row on the goods tab.
		call("goodsInfoAction.addMallOrder", "n_goods_id", goods, "n_address_id", address, "c_quantity", 1);
		// Another user's order. It must appear on none of my tabs, so the row counts exclude it,
		// and it is still there after all my deletions.
		backend.addOrder(backend.addUser("13900139000", "123456"), "0", "c_titile", "别人的活动");
		TApplication.databaseHelper.putString("version", TApplication.deviceId);
		TApplication.databaseHelper.putString("city", "杭州市");
		TApplication.databaseHelper.putString("account", "13800138000");
		TApplication.databaseHelper.putString("password", "123456");
	}

	/**
	 * Builds a form with the action and my user id, then reads the rest as name and value pairs;
	 * an odd number of params throws on the missing value. A later pair overwrites an earlier one
	 * with the same name, and each value goes through String.valueOf.
	 */
	private Reply call(String action, Object... params) {
		Map<String, String> form = new HashMap<String, String>();
		form.put("action", action);
		form.put("n_user_id", String.valueOf(me.id()));
		for (int i = 0; i < params.length; i += 2) {
			form.put(String.valueOf(params[i]), String.valueOf(params[i + 1]));
		}
		Reply reply = backend.dispatch(new Request(form, Collections.emptyMap()));
		// Fails setup at once with the backend's info message, so a broken seeding step does not
		// show up later as a wrong row count.
		assertEquals(reply.info(), BackendServer.STATUS_SUCCESS, reply.status());
		return reply;
	}

	@After
	public void stopBackend() {
		backend.stop();
		TApplication.appContext = null;
	}

	/** The list of the tab on show, once it holds the expected number of rows. */
	private static ListView list(Activity orders, int rows) {
		// A one-slot array lets the polling lambda pass the list it found back out.
		ListView[] shown = new ListView[1];
		assertTrue(AppDriver.waitFor(() -> {
			RelativeLayout container = (RelativeLayout) orders.findViewById(R.id.order_container);
			// The tab on show sits as child 0 of the container, and each kind of tab uses one of
			// these three list ids.
			View tab = container.getChildAt(0);
			for (int id : new int[] { R.id.order_list_view, R.id.activity_list_view, R.id.mlistview }) {
				View found = tab.findViewById(id);
				if (found != null) {
					shown[0] = (ListView) ((PullToRefreshListView) found).getContentView();
				}
			}
			ListAdapter adapter = shown[0].getAdapter();
			// Footer views are subtracted because the adapter's count includes them; for example,
			// two orders plus a footer count as 3.
			return adapter.getCount() - ((ListView) shown[0]).getFooterViewsCount() == rows;
		}, 5000));
		return shown[0];
	}

	private static String title(ListView list, int position) {
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.purchase_name)).getText().toString();
	}

	private static Intent nextStarted(Activity from) {
		// Takes the next started intent off the application; it gives null when nothing was
		// started, which the first test relies on.
		return Shadows.shadowOf(from.getApplication()).getNextStartedActivity();
	}

	private static Activity openOrders() {
		Activity main = AppDriver.launch();
		((RadioButton) main.findViewById(R.id.tab_fourth)).setChecked(true);
		main.findViewById(R.id.layout_order).performClick();
		Activity orders = AppDriver.next(3000);
		assertEquals(OrderActivity.class, orders.getClass());
		return orders;
	}

	@Test
	public void eachTabListsItsKindAndAnUnpaidRowOpensThePayScreen() {
		Activity orders = openOrders();

		// Both of my sign-ups are listed, with the unpaid paid-walk one first.
		ListView signups = list(orders, 2);
		assertEquals("龙井夜行", title(signups, 0));
		signups.performItemClick(null, 1, 0);
		// The paid sign-up's row starts no screen.
		assertNull(nextStarted(orders));
		signups.performItemClick(null, 0, 0);
		Intent pay = nextStarted(orders);
		assertEquals(OrderInfoActivity.class.getName(), pay.getComponent().getClassName());
		OrderBean unpaid = (OrderBean) pay.getSerializableExtra("orderbean");
		// A pay state of 0 marks the order as unpaid.
		assertEquals(0, unpaid.getPayState());
		assertEquals("龙井夜行", unpaid.getSubject());

		((RadioButton) orders.findViewById(R.id.order_tab_radio_2)).setChecked(true);
		ListView recharges = list(orders, 1);
		assertEquals("青蛙币充值", title(recharges, 0));
		// a finger pulls the list down, it loads again, and its first row then shows whole
		AppDriver.drag((View) recharges.getParent(), 0.05f, 0.95f);
		// The list has loaded twice, once on opening the tab and once after the pull, so the wait
		// expects two recharge-type requests.
		assertTrue(AppDriver.waitFor(() -> backend.requests("payAction.findOrderList").stream()
				.filter(sent -> "1".equals(sent.param("c_topup_type"))).count() == 2, 5000));
		View first = AppDriver.row(recharges, 0);
		Rect shown = new Rect();
		assertTrue(AppDriver.waitFor(() -> {
			// Each poll moves the main looper on 20 ms. The row counts as fully shown only when
			// its visible rectangle is as tall as the row itself.
			ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
			return first.getGlobalVisibleRect(shown) && shown.height() == first.getHeight();
		}, 3000));
		recharges.performItemClick(null, 0, 0);
		assertEquals(RechargeActivity.class.getName(), nextStarted(orders).getComponent().getClassName());

		((RadioButton) orders.findViewById(R.id.order_tab_radio_3)).setChecked(true);
		assertEquals("登山杖", title(list(orders, 1), 0));
	}

	@Test
	public void aLongPressConfirmedDeletesTheOrderOnEachTab() {
		Activity orders = openOrders();
		// The tabs and their starting row counts are matched by index.
		int[] tabs = { R.id.order_tab_radio_1, R.id.order_tab_radio_2, R.id.order_tab_radio_3 };
		int[] rows = { 2, 1, 1 };
		for (int i = 0; i < 3; i++) {
			((RadioButton) orders.findViewById(tabs[i])).setChecked(true);
			ListView shown = list(orders, rows[i]);
			// The long-press goes straight to the listener for row 0, with no view.
			shown.getOnItemLongClickListener().onItemLongClick(shown, null, 0, 0);
			// The negativeButton is the one that confirms here, as the next line's shorter list
			// shows.
			ShadowDialog.getLatestDialog().findViewById(R.id.negativeButton).performClick();
			list(orders, rows[i] - 1);
		}
		// Left: my paid sign-up and the other user's order.
		assertEquals(2, backend.orders().size());
		// Deleting row 0 on the first tab removed the unpaid sign-up, so the first remaining order
		// is the paid one.
		assertEquals(1, backend.orders().get(0).get("c_status"));
	}
}
