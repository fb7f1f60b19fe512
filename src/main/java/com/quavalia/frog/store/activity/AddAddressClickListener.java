/*
 * Opens the add-address screen from the address list and asks for a result with request code 100,
 * so the list screen can react when that screen returns.
 */
package com.quavalia.frog.store.activity;

import android.view.View;

import com.base.app.util.AppUtils;

final class AddAddressClickListener implements View.OnClickListener {
	private AddressAdminActivity activity;

	AddAddressClickListener(AddressAdminActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		AppUtils.startActivityForResult(activity, ShoppingAddAddressActivity.class, 100);
	}
}
