/*
 * Opens the region picker for the add-address form and routes the user's choice to
 * RegionConfirmListener. When an existing address is being edited, it first preselects the stored
 * region.
 */
package com.quavalia.frog.store.activity;

import android.view.View;

import com.quavalia.frog.store.view.AddressPickerDialog;

final class PickRegionClickListener implements View.OnClickListener {
	ShoppingAddAddressActivity activity;

	PickRegionClickListener(ShoppingAddAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		AddressPickerDialog dialog = new AddressPickerDialog(activity);
		dialog.show();

		if (activity.address != null) {
			String[] areas;
			// The form's area is used once it differs from the saved one. Two tokens set the
			// province from the first and both city and district from the second; three tokens map
			// one to one.
			if (activity.area.equals(activity.address.getArea())) {
				areas = activity.address.getArea().split(" ");
			} else {
				areas = activity.area.split(" ");
			}
			dialog.setSelectedProvince(areas[0]);
			if (areas.length == 2) {
				dialog.setSelectedCity(areas[1]);
				dialog.setSelectedDistrict(areas[1]);
			} else {
				dialog.setSelectedCity(areas[1]);
				dialog.setSelectedDistrict(areas[2]);
			}
		}

		dialog.setOnAddressSelectedListener(new RegionConfirmListener(this));
	}
}
