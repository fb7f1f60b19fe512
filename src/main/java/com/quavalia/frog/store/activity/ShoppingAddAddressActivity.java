/*
 * Form for creating a delivery address or, when an AddressBean arrives in the extras, editing it
 * with the fields prefilled and an update title. The area is not typed but kept in the area field,
 * empty for a new address, and its layout's clicks go to PickRegionClickListener. validateInput
 * copies the trimmed input into the fields that isAddressChanged then compares with the original
 * address, and submitAddress and removeAddress each start a task with this activity.
 */
package com.quavalia.frog.store.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavalia.frog.R;
import com.quavalia.frog.store.bean.AddressBean;
import com.quavalia.frog.system.activity.BaseActivity;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.view.TitleView;

public class ShoppingAddAddressActivity extends BaseActivity {
	private RelativeLayout areaLayout;
	TextView areaText;
	/**
	 * Address being edited, or null for a new one; it decides the title and whether the form is
	 * prefilled.
	 */
	AddressBean address;
	/**
	 * Starts empty, so validateInput rejects a new address until an area has been set.
	 */
	String area;
	String consignee;
	String detail;
	private EditText consigneeEdit;
	private EditText detailEdit;
	private EditText mobileEdit;
	String mobile;
	TitleView titleView;
	private EditText zipEdit;
	String zip;

	public ShoppingAddAddressActivity() {
		this.area = "";
		this.address = null;
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.activity_shopping_add_address_layout;
	}

	@Override
	protected final void initViews() {
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			this.address = (AddressBean) extras.getSerializable(getString(R.string.bundle_key_address));
		}
	}

	@Override
	protected final void initListeners() {
		titleView = (TitleView) findViewById(R.id.store_address_title);
		titleView.setTitleText(R.string.add_address_title);
		consigneeEdit = (EditText) findViewById(R.id.store_consignee_edit);
		mobileEdit = (EditText) findViewById(R.id.store_mobile_edit);
		zipEdit = (EditText) findViewById(R.id.store_zip_edit);
		detailEdit = (EditText) findViewById(R.id.store_address_detail_edit);
		areaLayout = (RelativeLayout) findViewById(R.id.store_area_layout);
		areaText = (TextView) findViewById(R.id.store_area_text);
		// For edits the area is set only here; the other fields are overwritten from the edit
		// texts by validateInput.
		if (this.address != null) {
			titleView.setTitleText(R.string.update_address_title);
			this.area = address.getArea();
			this.detail = address.getDetailedAddress();
			this.consignee = address.getConsignee();
			this.mobile = address.getPhone();
			this.zip = address.getZipCode();
			this.consigneeEdit.setText(this.consignee);
			this.detailEdit.setText(this.detail);
			this.mobileEdit.setText(this.mobile);
			this.zipEdit.setText(this.zip);
			this.areaText.setText(this.area);
		}
	}

	@Override
	protected final void initData() {
		titleView.showBackButton();
		titleView.setRightButton(getString(R.string.button_save_hint), new SaveAddressClickListener(this));
		areaLayout.setOnClickListener(new PickRegionClickListener(this));
	}

	@Override
	protected final void loadData() {
	}

	/**
	 * Checks consignee, mobile, zip, area and detail in that order, showing a toast and returning
	 * false at the first empty one. Each passed field is stored at once, so a failure leaves
	 * earlier fields updated. Example: consignee "A" with an empty mobile stores "A", toasts the
	 * contact hint and returns false.
	 */
	public final boolean validateInput() {
		boolean ifPass = false;
		if (TextUtils.isEmpty(this.consigneeEdit.getText().toString().trim())) {
			AppHelper.showToast(this, getString(R.string.add_address_consignee_null_warning_hint));
			return ifPass;
		}
		this.consignee = this.consigneeEdit.getText().toString().trim();
		if (TextUtils.isEmpty(this.mobileEdit.getText().toString().trim())) {
			AppHelper.showToast(this, getString(R.string.money_contact_hint));
			return ifPass;
		}
		this.mobile = this.mobileEdit.getText().toString().trim();
		if (TextUtils.isEmpty(this.zipEdit.getText().toString().trim())) {
			AppHelper.showToast(this, getString(R.string.add_address_zip_null_warning_hint));
			return ifPass;
		}
		this.zip = this.zipEdit.getText().toString().trim();
		// Area is checked from the field, since no edit text holds it.
		if (TextUtils.isEmpty(this.area)) {
			AppHelper.showToast(this, getString(R.string.add_address_area_none_warning_hint));
			return ifPass;
		} else if (TextUtils.isEmpty(this.detailEdit.getText().toString().trim())) {
			AppHelper.showToast(this, getString(R.string.add_address_detail_null_warning_hint));
			return ifPass;
		} else {
			this.detail = this.detailEdit.getText().toString().trim();
			return true;
		}
	}

	/**
	 * Requires a non-null address and a passed validateInput first, since both sides are
	 * dereferenced. All five fields equal shows a toast and returns false; any difference returns
	 * true.
	 */
	public final boolean isAddressChanged() {
		if (this.consignee.equals(address.getConsignee())
				&& this.mobile.equals(address.getPhone())
				&& this.zip.equals(address.getZipCode())
				&& this.detail.equals(address.getDetailedAddress())
				&& this.area.equals(address.getArea())) {
			AppHelper.showToast(this, getString(R.string.add_address_changed_none));
			return false;
		}
		return true;
	}

	public final void submitAddress() {
		new AddAddressTask(this);
	}

	public final void removeAddress() {
		new UpdateAddressTask(this);
	}
}
