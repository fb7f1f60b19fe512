/*
 * Handles a tap on the location row of EditCircleShareActivity. Depending on g.a of the stored
 * city, it either broadcasts a location request or copies the stored city into the activity's
 * field and text.
 */
package com.quavalia.frog.sns.activity;

import android.content.Intent;
import android.view.View;

import com.quavalia.frog.system.interf.TApplication;

final class LocationClickListener implements View.OnClickListener {
	private EditCircleShareActivity activity;

	LocationClickListener(EditCircleShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		if (com.github.mikephil.charting.charts.g.a(
				TApplication.dataManager.getLocationCity())) {
			Intent intent = new Intent();
			// EditCircleShareActivity.handleBroadcast fills the text when a location.success or
			// location.fail broadcast arrives.
			intent.setAction("com.quavalia.frog.requestlocation");
			activity.sendBroadcast(intent);
		} else {
			activity.location = TApplication.dataManager.getLocationCity();
			activity.locationText.setText(activity.location);
		}
	}

}
