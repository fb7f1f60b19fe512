/*
 * Drives the store screens end to end under Robolectric against a local stub backend. Each test
 * seeds goods, users and addresses on the backend and launches the app to the main screen. From
 * tab 2 it walks into the goods grid, an item page, the quantity dialog, the order screen and the
 * password dialog. The helpers chain in that order: openStore and waitForCells reach the grid,
 * cell and openGoods reach an item, and orderTwo and pay reach payment. TApplication.baseUrl is
 * static and shared with the app, so tests point it at an unreachable port to force failures and
 * restore it before retrying.
 */
package com.quavalia.frog.store.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.quavalia.frog.LoginSteps;
import com.quavalia.frog.R;
import com.quavalia.frog.pay.activity.RechargeActivity;
import com.quavalia.frog.system.activity.LoginActivity;
import com.quavalia.frog.system.activity.MainActivity;
import com.quavalia.frog.system.interf.TApplication;
import com.quavalia.frog.system.view.AdapterGridView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubs.backend.BackendServer;
import stubs.backend.User;
import stubs.start.AppDriver;

/** The store: browsing goods from tab 2, one item, choosing a quantity, and paying an order with coins. */
@RunWith(RobolectricTestRunner.class)
public class StoreActivityTest {

	/**
	 * Started fresh for each test in setup and stopped in teardown; goods, ads and addresses are
	 * added to its store before the screens that fetch them are opened.
	 */
	private BackendServer backend;
	/**
	 * The one account the tests log in as; its coin balance is set per test and read back after
	 * paying.
	 */
	private User user;
	private Activity main;

	@Before
	public void startOnTheMainScreen() {
		backend = BackendServer.start(0);
		// The app reads its server from this static field, so it is set before launch; tests that
		// need a failing request overwrite it later and put this value back.
		TApplication.baseUrl = backend.baseUrl();
		user = backend.addUser("13800138000", "123456");
		backend.store.addAd("", "", "新品上架");
		// The stored version and city are written before launch, and the assertion below then
		// requires the launch to end on MainActivity.
		TApplication.databaseHelper.putString("version", TApplication.deviceId);
		TApplication.databaseHelper.putString("city", "杭州市");
		main = AppDriver.launch();
		assertEquals(MainActivity.class, main.getClass());
	}

	@After
	public void stopBackend() {
		backend.stop();
		// TApplication's fields are static and outlive the activity; clearing appContext keeps
		// this run's context out of the next test.
		TApplication.appContext = null;
	}

	/**
	 * Selecting tab 2 shows the store entry, whose click starts StoreActivity; AppDriver.next
	 * waits up to 3000 ms for that activity, and the result must not be null.
	 */
	private StoreActivity openStore() {
		((RadioButton) main.findViewById(R.id.tab_second)).setChecked(true);
		main.findViewById(R.id.menu_store).performClick();
		StoreActivity store = (StoreActivity) AppDriver.next(3000);
		assertNotNull(store);
		return store;
	}

	private static AdapterGridView grid(StoreActivity store) {
		// The grid sits inside goodsGrid, so the adapter and item clicks go through its content
		// view.
		return (AdapterGridView) store.goodsGrid.getContentView();
	}

	/** Waits for the grid to hold the ad header row (two cells) and that many goods. */
	private static void waitForCells(StoreActivity store, int goods) {
		// Polls for up to 5000 ms for an exact count, so with 12 goods on the backend the first
		// page of ten must give 12 cells and the second page 14.
		assertTrue(AppDriver.waitFor(() -> grid(store).getAdapter() != null
				&& grid(store).getAdapter().getCount() == 2 + goods, 5000));
	}

	private static View cell(StoreActivity store, int index) {
		AdapterGridView grid = grid(store);
		// Positions 0 and 1 hold the header row of a two-column grid, so goods index i sits at
		// adapter position 2 + i; getView with no convertView inflates a fresh cell to read rather
		// than the one on screen.
		return grid.getAdapter().getView(2 + index, null, grid);
	}

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	private GoodsInfoActivity openGoods(StoreActivity store, int index) {
		AdapterGridView grid = grid(store);
		// The click uses the same adapter position as cell and passes the goods index as the row
		// id; the item screen counts as open once its goods field has been filled from the
		// backend.
		grid.performItemClick(cell(store, index), 2 + index, index);
		GoodsInfoActivity info = (GoodsInfoActivity) AppDriver.next(3000);
		assertTrue(AppDriver.waitFor(() -> info.goods != null, 5000));
		return info;
	}

	/**
	 * Fills the login form with the account added in setup and waits up to 5000 ms for the login
	 * screen to finish.
	 */
	private static void logIn(Activity login) {
		((EditText) login.findViewById(R.id.account_id)).setText("13800138000");
		((EditText) login.findViewById(R.id.account_code)).setText("123456");
		login.findViewById(R.id.identification_btn).performClick();
		assertTrue(AppDriver.waitFor(login::isFinishing, 5000));
	}

	@Test
	public void tabTwoShowsTheGoodsPageByPageWithSoldOutMarked() {
		// Twelve goods exceed the first page; goods 2 has stock 0 and must be marked sold out, the
		// rest have 3 in stock, and the second and third arguments are the original and coin
		// prices, 10 and 5 for item 1.
		for (int i = 1; i <= 12; i++) {
			backend.store.addGoods("商品" + i, 10 * i, 5 * i, i == 2 ? 0 : 3, "");
		}
		StoreActivity store = openStore();
		// Only the first ten goods arrive before paging.
		waitForCells(store, 10);
		// One header view spanning both columns is what puts the first goods at position 2.
		assertEquals(1, grid(store).getHeaderViewCount());
		assertEquals(2, grid(store).getNumColumns());
		View first = cell(store, 0);
		assertEquals("商品1", text(first, R.id.goods_title_text));
		// The grid shows the original price with two decimals, 10 as 10.00, and the coin price as
		// a plain number.
		assertEquals("原价：￥10.00", text(first, R.id.goods_price_text));
		assertEquals("5", text(first, R.id.goods_subtitle_text));
		assertEquals(View.GONE, first.findViewById(R.id.store_status_text).getVisibility());
		View soldOut = cell(store, 1);
		assertEquals(View.VISIBLE, soldOut.findViewById(R.id.store_status_text).getVisibility());
		assertEquals("已售罄", text(soldOut, R.id.store_status_text));

		// Pulling up asks for the next page, which appends the remaining two goods after the first
		// ten.
		store.onPullUp();
		waitForCells(store, 12);
		assertEquals("商品12", text(cell(store, 11), R.id.goods_title_text));
	}

	@Test
	public void aFailedFirstPageShowsAnErrorWhoseTapLoadsAgain() {
		backend.store.addGoods("登山杖", 99, 50, 3, "");
		// Port 1 on the loopback address refuses the connection, so the first page load fails and
		// the status view gets the click handler that the wait looks for.
		TApplication.baseUrl = "http://127.0.0.1:1/frog/";
		StoreActivity store = openStore();
		assertTrue(AppDriver.waitFor(() -> store.statusView.hasOnClickListeners(), 5000));

		// The address is restored before the tap so that the retried request reaches the stub
		// backend.
		TApplication.baseUrl = backend.baseUrl();
		store.statusView.performClick();
		waitForCells(store, 1);
		assertEquals("登山杖", text(cell(store, 0), R.id.goods_title_text));
	}

	@Test
	public void aFailedReloadOfAFullGridShowsAnErrorWhoseTapLoadsAgain() {
		for (int i = 1; i <= 12; i++) {
			backend.store.addGoods("商品" + i, 10 * i, 5 * i, 3, "");
		}
		StoreActivity store = openStore();
		waitForCells(store, 10);
		TApplication.baseUrl = "http://127.0.0.1:1/frog/";
		store.onPullDown();
		assertTrue(AppDriver.waitFor(() -> store.statusView.hasOnClickListeners(), 5000));

		TApplication.baseUrl = backend.baseUrl();
		// Counting list requests before the tap shows the tap sent exactly one more; the status
		// view must then leave the hierarchy and the grid must be laid out with height.
		int asked = backend.requests("goodsInfoAction.findGoodsInfoList").size();
		AppDriver.touch(store.statusView);
		assertTrue(AppDriver.waitFor(() -> backend.requests("goodsInfoAction.findGoodsInfoList").size() == asked + 1
				&& store.statusView.getParent() == null && grid(store).getHeight() > 0, 5000));
	}

	@Test
	public void aFailedReloadOfAnEmptyStoreShowsAnErrorWhoseTapLoadsAgain() {
		StoreActivity store = openStore();
		waitForCells(store, 0);
		TApplication.baseUrl = "http://127.0.0.1:1/frog/";
		store.onPullDown();
		assertTrue(AppDriver.waitFor(() -> store.statusView.hasOnClickListeners(), 5000));

		TApplication.baseUrl = backend.baseUrl();
		// The goods are added after the failure, so the one cell expected must come from the
		// request sent by the tap.
		backend.store.addGoods("登山杖", 99, 50, 3, "");
		AppDriver.touch(store.statusView);
		waitForCells(store, 1);
	}

	@Test
	public void aCellOpensTheItemWithItsImagesDetailsAndPrices() {
		// The first goods has HTML details and two image paths and the second has no stock; the
		// item screen must show both images in its ad view and the detail section.
		backend.store.addGoods("登山杖", 99, 50, 3, "<p>碳纤维</p>", "/img/a.png", "/img/b.png");
		backend.store.addGoods("头灯", 30, 20, 0, "");
		StoreActivity store = openStore();
		waitForCells(store, 2);

		GoodsInfoActivity info = openGoods(store, 0);
		assertEquals("登山杖", text(info.getWindow().getDecorView(), R.id.store_goods_info_title));
		// Unlike the grid, the item screen shows the original price without decimals.
		assertEquals("原价：￥99", text(info.getWindow().getDecorView(), R.id.store_goods_info_original_price));
		assertEquals("50", text(info.getWindow().getDecorView(), R.id.store_goods_description));
		assertEquals(2, info.images.size());
		assertEquals(View.VISIBLE, info.findViewById(R.id.store_goods_info_adview).getVisibility());
		assertEquals(View.VISIBLE, info.findViewById(R.id.store_goods_info_detail).getVisibility());
		assertEquals(info.getString(R.string.button_normal_purchase), ((Button) info.findViewById(R.id.store_buy_button)).getText().toString());

		GoodsInfoActivity soldOut = openGoods(store, 1);
		assertEquals("已售罄", ((Button) soldOut.findViewById(R.id.store_buy_button)).getText().toString());
	}

	@Test
	public void buyingAsksForLoginThenCapsTheAmountAtTheStockAndOffersRechargeAboveTheBalance() {
		// With 30 coins and a coin price of 20, one item is affordable and two, costing 40, are
		// not; the stock of 3 bounds the amount.
		user.setFrogCoins(30);
		backend.store.addGoods("头灯", 30, 20, 3, "");
		GoodsInfoActivity info = openGoods(waitedStore(1), 0);

		// Buying while logged out opens the login screen; after logging in, the same button opens
		// the quantity dialog instead.
		info.findViewById(R.id.store_buy_button).performClick();
		Activity login = AppDriver.next(3000);
		assertEquals(LoginActivity.class, login.getClass());
		logIn(login);

		info.findViewById(R.id.store_buy_button).performClick();
		android.app.Dialog dialog = ShadowDialog.getLatestDialog();
		Button confirm = (Button) dialog.findViewById(R.id.purchase_confirm_button);
		EditText amount = (EditText) dialog.findViewById(R.id.amount_edittext);
		assertEquals("立即兑换", confirm.getText().toString());
		View increase = dialog.findViewById(R.id.increase_button);
		// The dialog's buttons are waited on until laid out with height before they are clicked.
		assertTrue(AppDriver.waitFor(() -> increase.getHeight() > 0 && confirm.getHeight() > 0, 3000));
		assertEquals(R.drawable.btn_cart_plus, Shadows.shadowOf(increase.getBackground()).getCreatedFromResId());
		increase.performClick();
		assertEquals("2", amount.getText().toString());
		// At amount 2 the cost of 40 exceeds the 30 coins, so the confirm label turns into the
		// recharge offer.
		assertEquals("余额不足，去充值", confirm.getText().toString());
		// The second of these clicks would pass the stock of 3, so the amount stays 3 and the
		// increase button stops being clickable.
		increase.performClick();
		increase.performClick();
		assertEquals("3", amount.getText().toString());
		assertFalse(increase.isClickable());

		// Confirming under the recharge label opens RechargeActivity instead of an order.
		confirm.performClick();
		assertEquals(RechargeActivity.class, AppDriver.next(3000).getClass());

		// A newly opened dialog starts again at amount 1, which costs 20 and is affordable, so
		// confirming opens the order screen with a count of 1.
		info.findViewById(R.id.store_buy_button).performClick();
		dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.purchase_confirm_button).performClick();
		WriteOrderActivity order = (WriteOrderActivity) AppDriver.next(3000);
		assertEquals(1, order.count);
		assertEquals("头灯", order.goods.getGoodsTitle());
	}

	@Test
	public void anAmountTypedDownToOneIsNotDecreasedBelowIt() {
		user.setFrogCoins(100);
		backend.store.addGoods("头灯", 30, 30, 5, "");
		// Logging in through tab 4 first makes the buy button open the dialog directly.
		LoginSteps.logInFromTabFour(main, "13800138000", "123456");
		GoodsInfoActivity info = openGoods(waitedStore(1), 0);
		info.findViewById(R.id.store_buy_button).performClick();
		android.app.Dialog dialog = ShadowDialog.getLatestDialog();
		EditText amount = (EditText) dialog.findViewById(R.id.amount_edittext);
		View decrease = dialog.findViewById(R.id.decrease_button);
		assertTrue(AppDriver.waitFor(() -> decrease.getHeight() > 0, 3000));
		AppDriver.touch(dialog.findViewById(R.id.increase_button));
		AppDriver.touch(dialog.findViewById(R.id.increase_button));
		assertEquals("3", amount.getText().toString());

		// Typing 1 and then decreasing checks the lower bound on a typed value, not just on values
		// reached by the buttons.
		amount.setText("1");
		AppDriver.touch(decrease);
		assertEquals("1", amount.getText().toString());

		// a letter typed by mistake is not taken into the amount
		amount.requestFocus();
		amount.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
		amount.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A));
		assertEquals("1", amount.getText().toString());
	}

	private StoreActivity waitedStore(int goods) {
		StoreActivity store = openStore();
		waitForCells(store, goods);
		return store;
	}

	/** Logs in, opens the only goods and buys two of it. */
	private WriteOrderActivity orderTwo() {
		LoginSteps.logInFromTabFour(main, "13800138000", "123456");
		GoodsInfoActivity info = openGoods(waitedStore(1), 0);
		info.findViewById(R.id.store_buy_button).performClick();
		android.app.Dialog dialog = ShadowDialog.getLatestDialog();
		// One increase from the starting amount of 1 makes 2; the caller's coin balance decides
		// whether the confirm button leads to the order screen.
		dialog.findViewById(R.id.increase_button).performClick();
		dialog.findViewById(R.id.purchase_confirm_button).performClick();
		return (WriteOrderActivity) AppDriver.next(3000);
	}

	private static android.app.Dialog pay(WriteOrderActivity order, String password) {
		// The order screen's confirm button opens a password dialog; the dialog is returned after
		// submitting so callers can read its message or retry in it.
		order.findViewById(R.id.confirmButton).performClick();
		android.app.Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.password_input)).setText(password);
		dialog.findViewById(R.id.password_confirm_button).performClick();
		return dialog;
	}

	@Test
	public void withoutAnAddressTheOrderScreenAsksForOneAndPaysNothing() {
		user.setFrogCoins(100);
		backend.store.addGoods("头灯", 30, 30, 5, "");
		WriteOrderActivity order = orderTwo();
		// The order screen asks the backend for the default address; the wait and settle let that
		// answer be applied before the visibility checks.
		assertTrue(AppDriver.waitFor(() -> !backend.requests("goodsInfoAction.getDefaultGoodsAddress").isEmpty(), 5000));
		AppDriver.settle(300);
		assertEquals(View.VISIBLE, order.findViewById(R.id.emptyAddressLayout).getVisibility());
		assertEquals(View.GONE, order.findViewById(R.id.addressLayout).getVisibility());
		AppDriver.tap(order.findViewById(R.id.emptyAddressLayout));
		assertEquals(AddressAdminActivity.class, AppDriver.next(3000).getClass());

		// Paying without an address is refused with a toast, so no order is recorded and the
		// balance stays at 100.
		pay(order, "123456");
		assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
		AppDriver.settle(300);
		assertTrue(backend.orders().isEmpty());
		assertEquals(100, ((Number) user.get("c_frogcoin_count")).intValue());
	}

	@Test
	public void aPriceWithCentsGivesTheOrderItsExactTotal() {
		user.setFrogCoins(100);
		backend.store.addGoods("头灯", 30, 4.25, 5, "");
		WriteOrderActivity order = orderTwo();
		// Two items at 4.25 coins make 8.5, which is shown and kept as a string without trailing
		// zeros.
		assertEquals("8.5蛙币", text(order.getWindow().getDecorView(), R.id.totalText));
		assertEquals("8.5", order.totalPrice);
	}

	@Test
	public void anOrderIsPaidWithCoinsAfterTheLoginPasswordAndAWrongOneIsRefused() {
		user.setFrogCoins(100);
		// The returned map is the backend's record of the goods and is read after paying to check
		// the stock.
		Map<String, Object> lamp = backend.store.addGoods("头灯", 30, 30, 5, "");
		backend.store.addAddress(user, "张三", "13900000000", "310012", "浙江省 杭州市 西湖区", "文三路1号");
		WriteOrderActivity order = orderTwo();
		View screen = order.getWindow().getDecorView();
		assertTrue(AppDriver.waitFor(() -> "张三".equals(text(screen, R.id.nameText)), 5000));
		// The shown address joins the province, city and district parts with their spaces dropped,
		// followed by the street.
		assertEquals("浙江省杭州市西湖区文三路1号", text(screen, R.id.addressText));
		// Two items at 30 coins give the total of 60.
		assertEquals("60蛙币", text(screen, R.id.totalText));
		AppDriver.tap(order.findViewById(R.id.addressLayout));
		assertEquals(AddressAdminActivity.class, AppDriver.next(3000).getClass());

		// A wrong password shows a failure message in the same dialog and places no order, so the
		// dialog is reused for the retry below.
		android.app.Dialog password = pay(order, "654321");
		assertEquals("密码验证失败", text(password.getWindow().getDecorView(), R.id.message_content));
		AppDriver.settle(300);
		assertTrue(backend.orders().isEmpty());

		// emptied, the field says what to type, whole, and is wide enough to read
		EditText field = (EditText) password.findViewById(R.id.password_input);
		field.setText("");
		assertEquals("请输入密码", String.valueOf(field.getHint()));
		// The text area inside the field's padding must fit the whole hint, and the field must
		// span at least half the screen.
		assertTrue(field.getWidth() - field.getTotalPaddingLeft() - field.getTotalPaddingRight() >= field.getPaint().measureText("请输入密码"));
		assertTrue(field.getWidth() >= screen.getWidth() / 2);
		field.setText("123456");
		// the field masks what is typed, as the login form does
		assertTrue(AppDriver.waitFor(() -> field.getLayout() != null && !field.getLayout().getText().toString().contains("123456"), 3000));
		// The retry with the right login password opens the success screen, which shows the
		// backend's pay number for the new order.
		password.findViewById(R.id.password_confirm_button).performClick();
		Activity succeed = AppDriver.next(5000);
		assertEquals(ShoppingSucceedActivity.class, succeed.getClass());
		View shown = succeed.getWindow().getDecorView();
		String payNumber = (String) backend.orders().get(0).get("c_pay_number");
		assertEquals(payNumber, text(shown, R.id.store_succeed_text));
		assertEquals("头灯", text(shown, R.id.store_goods_info_title_text));
		assertEquals("兑换数量：2", text(shown, R.id.store_goods_info_quantity_text));
		assertEquals("张三", text(shown, R.id.store_address_name_text));
		assertTrue(order.isFinishing());

		// Buying two at 30 coins takes the balance from 100 to 40 on the backend and in the app's
		// own record, and the stock from 5 to 3.
		assertEquals(40.0, ((Number) user.get("c_frogcoin_count")).doubleValue(), 0.001);
		assertEquals(3, lamp.get("n_nventory_num"));
		assertEquals(40.0f, TApplication.dataManager.getWbTotal(), 0.001f);
	}
}
