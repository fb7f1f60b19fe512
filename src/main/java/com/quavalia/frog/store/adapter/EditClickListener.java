/*
 * Opens the address editor for one row with request code 101, which AddressAdminActivity handles
 * by replacing that row.
 */
package com.quavalia.frog.store.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;
import com.quavalia.frog.store.activity.AddressAdminActivity;
import com.quavalia.frog.store.activity.ShoppingAddAddressActivity;
import com.quavalia.frog.store.bean.AddressBean;

final class EditClickListener implements View.OnClickListener {
	private AddressAdapter adapter;
	private final AddressBean address;
	private final int position;

	EditClickListener(AddressAdapter adapter, int position, AddressBean address) {
		this.adapter = adapter;
		this.position = position;
		this.address = address;
	}

	@Override
	public final void onClick(View view) {
		// Stored statically before launching, so onActivityResult knows which index the returned
		// address replaces.
		AddressAdminActivity.selectedPosition = this.position;
		Bundle bundle = new Bundle();
		bundle.putSerializable(adapter.context.getString(R.string.bundle_key_address), address);
		// The adapter's context must be an Activity, or this cast throws.
		AppUtils.startActivityForResult((Activity) adapter.context, ShoppingAddAddressActivity.class, bundle, 101);
	}
}
