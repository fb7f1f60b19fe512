/*
 * Reacts to a row's default checkbox by updating the shared address list and the adapter's default
 * id, then sending the change to the server.
 */
package com.quavalia.frog.store.adapter;

import android.widget.CompoundButton;

import com.quavalia.frog.store.activity.AddressAdminActivity;
import com.quavalia.frog.store.bean.AddressBean;

final class DefaultCheckListener implements CompoundButton.OnCheckedChangeListener {
	private AddressAdapter adapter;
	private final AddressBean address;

	DefaultCheckListener(AddressAdapter adapter, AddressBean address) {
		this.adapter = adapter;
		this.address = address;
	}

	@Override
	public final void onCheckedChanged(CompoundButton checkbox,
			boolean checked) {
		// Checking marks this id "1" and every other address "0", redraws, records the id, then
		// sends operation "0".
		if (checked) {
			for (int i = 0; i < AddressAdminActivity.addresses.size(); i++) {
				if (AddressAdminActivity.addresses.get(i).getAddressId()
						.equals(address.getAddressId())) {
					AddressAdminActivity.addresses.get(i).setIsDefault("1");
				} else {
					AddressAdminActivity.addresses.get(i).setIsDefault("0");
				}
			}
			adapter.notifyDataSetChanged();
			adapter.defaultAddressId = address.getAddressId();
			adapter.setDefaultAddress(address.getAddressId(), "0");
			return;
		}
		// Unchecking acts only on the current default: it marks it "0" without a redraw and sends
		// operation "1".
		if (address.getAddressId().equals(adapter.defaultAddressId)) {
			address.setIsDefault("0");
			adapter.setDefaultAddress(address.getAddressId(), "1");
		}
	}
}
