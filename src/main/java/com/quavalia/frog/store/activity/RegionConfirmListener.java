/*
 * Turns the picker's choice into the space-separated area string kept on the add-address activity
 * and shows it in the area field. When province and city are equal the city is left out, so "A",
 * "A", "B" gives "A B", while "A", "C", "D" gives "A C D".
 */
package com.quavalia.frog.store.activity;

import android.app.Dialog;

import com.quavalia.frog.store.listener.OnAddressSelectedListener;

final class RegionConfirmListener implements OnAddressSelectedListener {
	private PickRegionClickListener regionListener;

	RegionConfirmListener(PickRegionClickListener regionListener) {
		this.regionListener = regionListener;
	}

	@Override
	public final void onAddressSelected(Dialog dialog, String province, String city, String district) {
		if (!province.equals(city)) {
			regionListener.activity.area = province + " " + city + " " + district;
		} else {
			regionListener.activity.area = province + " " + district;
		}
		regionListener.activity.areaText.setText(regionListener.activity.area);
		dialog.dismiss();
	}
}
