package com.quavalia.frog.system.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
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

import java.util.Map;

import stubs.backend.BackendServer;
import stubs.backend.User;
import stubs.start.AppDriver;

/** My orders: three tabs by kind, paying an unpaid one, deleting one. */
@RunWith(RobolectricTestRunner.class)
public class OrderActivityTest {

	private BackendServer backend;
	private Map<String, Object> unpaidSignup, goods;

	@Before
	public void startBackend() {
		backend = BackendServer.start(0);
		TApplication.baseUrl = backend.baseUrl();
		User me = backend.addUser("13800138000", "123456");
		backend.addOrder(me, "0", "c_titile", "西湖徒步", "c_pro_price", 30, "c_status", 1);
		unpaidSignup = backend.addOrder(me, "0", "c_titile", "龙井夜行", "c_pro_price", 50);
		backend.addOrder(me, "1", "c_order_form_title", "充值100元", "c_order_form_price", 100);
		goods = backend.addOrder(me, "2", "c_pro_title", "登山杖", "c_total_fee", "99");
		backend.addOrder(backend.addUser("13900139000", "123456"), "0", "c_titile", "别人的活动");
		TApplication.databaseHelper.putString("version", TApplication.deviceId);
		TApplication.databaseHelper.putString("city", "杭州市");
		TApplication.databaseHelper.putString("account", "13800138000");
		TApplication.databaseHelper.putString("password", "123456");
	}

	@After
	public void stopBackend() {
		backend.stop();
		TApplication.appContext = null;
	}

	/** The list of the tab on show, once it holds the expected number of rows. */
	private static ListView list(Activity orders, int rows) {
		ListView[] shown = new ListView[1];
		assertTrue(AppDriver.waitFor(() -> {
			RelativeLayout container = (RelativeLayout) orders.findViewById(R.id.order_container);
			View tab = container.getChildAt(0);
			for (int id : new int[] { R.id.order_list_view, R.id.activity_list_view, R.id.mlistview }) {
				View found = tab.findViewById(id);
				if (found != null) {
					shown[0] = (ListView) ((PullToRefreshListView) found).getContentView();
				}
			}
			ListAdapter adapter = shown[0].getAdapter();
			return adapter.getCount() - ((ListView) shown[0]).getFooterViewsCount() == rows;
		}, 5000));
		return shown[0];
	}

	private static String title(ListView list, int position) {
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.purchase_name)).getText().toString();
	}

	private static Intent nextStarted(Activity from) {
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

		ListView signups = list(orders, 2);
		assertEquals("龙井夜行", title(signups, 0));
		signups.performItemClick(null, 1, 0);
		assertNull(nextStarted(orders));
		signups.performItemClick(null, 0, 0);
		Intent pay = nextStarted(orders);
		assertEquals(OrderInfoActivity.class.getName(), pay.getComponent().getClassName());
		assertEquals(String.valueOf(unpaidSignup.get("n_pay_id")), ((OrderBean) pay.getSerializableExtra("orderbean")).getOrderId());

		((RadioButton) orders.findViewById(R.id.order_tab_radio_2)).setChecked(true);
		ListView recharges = list(orders, 1);
		assertEquals("充值100元", title(recharges, 0));
		recharges.performItemClick(null, 0, 0);
		assertEquals(RechargeActivity.class.getName(), nextStarted(orders).getComponent().getClassName());

		((RadioButton) orders.findViewById(R.id.order_tab_radio_3)).setChecked(true);
		list(orders, 1);
	}

	@Test
	public void aLongPressConfirmedDeletesTheOrder() {
		Activity orders = openOrders();
		((RadioButton) orders.findViewById(R.id.order_tab_radio_3)).setChecked(true);
		ListView goodsList = list(orders, 1);
		goodsList.getOnItemLongClickListener().onItemLongClick(goodsList, null, 0, 0);
		ShadowDialog.getLatestDialog().findViewById(R.id.negativeButton).performClick();
		list(orders, 0);
		assertFalse(backend.orders().contains(goods));
		assertEquals(4, backend.orders().size());
	}
}
