/*
 * Handles save on the address form after hiding the keyboard and validating input. A new address
 * is submitted. An edited one calls removeAddress only when something changed, and an unchanged
 * edit simply closes the screen.
 */
package com.quavalia.frog.store.activity;

import android.view.View;

final class SaveAddressClickListener implements View.OnClickListener {
	private ShoppingAddAddressActivity activity;

	SaveAddressClickListener(ShoppingAddAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.titleView.hideKeyboard(false);
		if (activity.validateInput()) {
			if (activity.address != null) {
				if (activity.isAddressChanged()) {
					activity.removeAddress();
				} else {
					activity.finish();
				}
			} else {
				activity.submitAddress();
			}
		}
	}
}
