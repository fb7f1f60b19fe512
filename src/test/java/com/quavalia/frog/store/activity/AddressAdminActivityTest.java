/*
 * Tests the shipping-address screens reached from tab 4 after a login against a test backend.
 * Every test opens AddressAdminActivity through openAddresses, which waits until the list request
 * has been made and the adapter holds the expected count. The address form,
 * ShoppingAddAddressActivity, is driven field by field and then handed back with
 * AppDriver.returnResult. The row helpers read either a freshly built adapter view or the row
 * shown on screen, and checkbox state is read only from the shown row. Failures are forced by
 * pointing baseUrl at a closed local port and checking the no_net toast.
 */
package com.quavalia.frog.store.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.quavalia.frog.LoginSteps;
import com.quavalia.frog.R;
import com.quavalia.frog.store.view.widget.WheelView;
import com.quavalia.frog.system.interf.TApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import stubs.backend.BackendServer;
import stubs.backend.User;
import stubs.start.AppDriver;

/** Shipping addresses from tab 4: list, add with the region picker, set default, edit, delete. */
@RunWith(RobolectricTestRunner.class)
public class AddressAdminActivityTest {

	private BackendServer backend;
	private User user;
	private Activity main;

	@Before
	public void logInOnTabFour() {
		backend = BackendServer.start(0);
		TApplication.baseUrl = backend.baseUrl();
		// The user is kept so the backend's stored addresses can be looked up per user.
		user = backend.addUser("13800138000", "123456");
		main = LoginSteps.launchAndLogIn("13800138000", "123456");
	}

	@After
	public void stopBackend() {
		backend.stop();
		TApplication.appContext = null;
	}

	private AddressAdminActivity openAddresses(int rows) {
		main.findViewById(R.id.layout_address).performClick();
		AddressAdminActivity admin = (AddressAdminActivity) AppDriver.next(3000);
		assertNotNull(admin);
		// A count of 0 holds before anything loads, so the wait also requires that the list
		// request has reached the backend.
		assertTrue(AppDriver.waitFor(() -> admin.adapter.getCount() == rows && !backend.requests(
				"goodsInfoAction.getGoodsAddressList").isEmpty(), 5000));
		AppDriver.settle(200);
		return admin;
	}

	private static View row(AddressAdminActivity admin, int index) {
		ListView list = (ListView) admin.listView.getContentView();
		// Builds a new view from the adapter, which shows the data but not any state the on-screen
		// row has taken since.
		return admin.adapter.getView(index, null, list);
	}

	/** The row as the list shows it on screen. */
	private static View shown(AddressAdminActivity admin, int index) {
		ListView list = (ListView) admin.listView.getContentView();
		// Adapter index plus the header count gives the on-screen position.
		return AppDriver.row(list, index + list.getHeaderViewsCount());
	}

	private static boolean ticked(AddressAdminActivity admin, int index) {
		return ((CheckBox) shown(admin, index).findViewById(R.id.address_default_checkbox)).isChecked();
	}

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	/** The title's "+": the last image button that shows, the back button coming first. */
	private static View addButton(ViewGroup title) {
		View found = null;
		// Looks only at direct children and keeps the last visible ImageButton, so the back button
		// that comes first is passed over.
		for (int i = 0; i < title.getChildCount(); i++) {
			View child = title.getChildAt(i);
			if (child instanceof ImageButton && child.getVisibility() == View.VISIBLE) {
				found = child;
			}
		}
		return found;
	}

	private static boolean showsText(View root, String text) {
		// Matches only whole, equal text, searched depth first.
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
			return true;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				if (showsText(((ViewGroup) root).getChildAt(i), text)) {
					return true;
				}
			}
		}
		return false;
	}

	private static void type(Activity form, int id, String text) {
		((EditText) form.findViewById(id)).setText(text);
	}

	private static void save(Activity form) {
		// The save button is looked up under the form's title by the numeric id 1001.
		form.findViewById(R.id.store_address_title).findViewById(1001).performClick();
	}

	@Test
	public void anAddressIsAddedWithTheRegionPickerAndAnEmptyConsigneeIsRefused() {
		AddressAdminActivity admin = openAddresses(0);
		// With no addresses stored, the list screen shows its empty text.
		assertTrue(showsText(admin.container, "暂无收货地址"));

		addButton((ViewGroup) admin.findViewById(R.id.store_address_title)).performClick();
		ShoppingAddAddressActivity form = (ShoppingAddAddressActivity) AppDriver.next(3000);
		type(form, R.id.store_mobile_edit, "13900000000");
		type(form, R.id.store_zip_edit, "310012");
		type(form, R.id.store_address_detail_edit, "文三路1号");
		AppDriver.tap(form.findViewById(R.id.store_area_layout));
		Dialog picker = ShadowDialog.getLatestDialog();
		((WheelView) picker.findViewById(R.id.province_wheel)).setCurrentItem(1);
		assertEquals(2, ((WheelView) picker.findViewById(R.id.city_wheel)).getMaxValue() + 1);
		((WheelView) picker.findViewById(R.id.city_wheel)).setCurrentItem(1);
		picker.findViewById(R.id.confirm_button).performClick();
		// The chosen region reads as its three parts joined by spaces.
		assertEquals("浙江省 宁波市 海曙区", text(form.getWindow().getDecorView(), R.id.store_area_text));

		save(form);
		assertEquals("请填写收货人姓名", ShadowToast.getTextOfLatestToast());
		AppDriver.settle(300);
		// The settle gives a wrongly sent request time to arrive before the backend is checked for
		// none.
		assertTrue(backend.requests("goodsInfoAction.addGoodsAddress").isEmpty());

		type(form, R.id.store_consignee_edit, "张三");
		save(form);
		assertTrue(AppDriver.waitFor(form::isFinishing, 5000));
		AppDriver.returnResult(form, admin);
		assertTrue(AppDriver.waitFor(() -> admin.adapter.getCount() == 1, 5000));
		View row = row(admin, 0);
		assertEquals("张三", text(row, R.id.address_name_text));
		// In the row the region parts lose their spaces and run straight into the street address.
		assertEquals("浙江省宁波市海曙区文三路1号", text(row, R.id.address_address_text));
		Map<String, Object> stored = backend.store.addresses(user).get(0);
		assertEquals("浙江省 宁波市 海曙区", stored.get("c_area"));
		// The first address is saved as the default without the box being ticked.
		assertEquals("1", stored.get("c_is_default"));
		assertTrue(ticked(admin, 0));
	}

	@Test
	public void anAddressIsMadeDefaultEditedAndDeleted() {
		backend.store.addAddress(user, "张三", "13900000000", "310012", "浙江省 杭州市 西湖区", "文三路1号");
		backend.store.addAddress(user, "李四", "13700000000", "100080", "北京市 海淀区", "中关村1号");
		AddressAdminActivity admin = openAddresses(2);
		assertEquals("李四", text(row(admin, 1), R.id.address_name_text));
		assertTrue(ticked(admin, 0));
		assertFalse(ticked(admin, 1));

		// Ticking the second address makes it the default on the backend and unsets the first, so
		// only one stays default.
		AppDriver.tap(shown(admin, 1).findViewById(R.id.address_default_checkbox));
		assertTrue(AppDriver.waitFor(() -> "1".equals(backend.store.addresses(user).get(1).get("c_is_default")), 5000));
		assertEquals("0", backend.store.addresses(user).get(0).get("c_is_default"));
		assertTrue(AppDriver.waitFor(() -> !ticked(admin, 0) && ticked(admin, 1), 3000));
		// unticked, the default is unset and stays unticked when the list is shown again (after the edit)
		AppDriver.tap(shown(admin, 1).findViewById(R.id.address_default_checkbox));
		assertTrue(AppDriver.waitFor(() -> "0".equals(backend.store.addresses(user).get(1).get("c_is_default")), 5000));

		View edit = shown(admin, 0).findViewById(R.id.address_edit_button);
		// The edit button's label is checked to be sure the right view was found.
		assertEquals("编辑", ((TextView) edit).getText().toString());
		AppDriver.tap(edit);
		ShoppingAddAddressActivity form = (ShoppingAddAddressActivity) AppDriver.next(3000);
		assertEquals("张三", ((EditText) form.findViewById(R.id.store_consignee_edit)).getText().toString());
		type(form, R.id.store_consignee_edit, "王五");
		save(form);
		assertTrue(AppDriver.waitFor(form::isFinishing, 5000));
		AppDriver.returnResult(form, admin);
		assertEquals("王五", text(row(admin, 0), R.id.address_name_text));
		assertEquals("王五", backend.store.addresses(user).get(0).get("c_consignee"));
		assertTrue(AppDriver.waitFor(() -> !ticked(admin, 0) && !ticked(admin, 1), 3000));

		AppDriver.tap(shown(admin, 1).findViewById(R.id.address_delete_button));
		// Here the positive button confirms the delete, and the list then drops to one row.
		ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
		assertTrue(AppDriver.waitFor(() -> admin.adapter.getCount() == 1, 5000));
		List<Map<String, Object>> left = backend.store.addresses(user);
		assertEquals(1, left.size());
		// The address left is the first one, edited before.
		assertEquals("王五", left.get(0).get("c_consignee"));
	}

	@Test
	public void aDeleteThatFailsKeepsTheAddressAndSaysWhy() {
		backend.store.addAddress(user, "张三", "13900000000", "310012", "浙江省 杭州市 西湖区", "文三路1号");
		AddressAdminActivity admin = openAddresses(1);
		// Pointing at the closed port makes the delete fail after it is confirmed.
		TApplication.baseUrl = "http://127.0.0.1:1/frog/";
		AppDriver.tap(shown(admin, 0).findViewById(R.id.address_delete_button));
		ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
		assertTrue(AppDriver.waitFor(() -> admin.getString(R.string.no_net).equals(ShadowToast.getTextOfLatestToast()), 5000));
		assertEquals(1, admin.adapter.getCount());
		// The row is still shown with its consignee after the failure.
		assertEquals("张三", text(shown(admin, 0), R.id.address_name_text));
	}

	@Test
	public void aDefaultThatFailsToBeSetSaysWhy() {
		backend.store.addAddress(user, "张三", "13900000000", "310012", "浙江省 杭州市 西湖区", "文三路1号");
		backend.store.addAddress(user, "李四", "13700000000", "100080", "北京市 海淀区", "中关村1号");
		AddressAdminActivity admin = openAddresses(2);
		TApplication.baseUrl = "http://127.0.0.1:1/frog/";
		AppDriver.tap(shown(admin, 1).findViewById(R.id.address_default_checkbox));
		// Waits for any toast first, so the assertion below compares text that has arrived.
		assertTrue(AppDriver.waitFor(() -> ShadowToast.getTextOfLatestToast() != null, 5000));
		assertEquals(admin.getString(R.string.no_net), ShadowToast.getTextOfLatestToast());
	}
}
