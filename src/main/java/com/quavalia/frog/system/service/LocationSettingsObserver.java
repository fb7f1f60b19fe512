/*
 * Watches the location-providers setting for LocationService. On each change it re-reads whether
 * the GPS provider is enabled into gpsEnabled and, while no provider is chosen yet, picks the best
 * enabled provider for fine accuracy, bearing and low power.
 */
package com.quavalia.frog.system.service;

import android.database.ContentObserver;
import android.content.Context;
import android.location.Criteria;
import android.location.LocationManager;
import android.os.Handler;

import com.quavalia.frog.system.image.Logger;

/** gps设置变动观察者 */
final class LocationSettingsObserver extends ContentObserver {
	private LocationService service;

	LocationSettingsObserver(LocationService service, Handler handler) {
		// onChange is delivered on the thread of the given handler.
		super(handler);
		this.service = service;
	}

	@Override
	public final void onChange(boolean selfChange) {
		super.onChange(selfChange);
		LocationManager lm = (LocationManager) service.getSystemService(Context.LOCATION_SERVICE);
		service.gpsEnabled = lm
				.isProviderEnabled(LocationManager.GPS_PROVIDER);
		Logger.log("是否允许gps定位==〉〉 " + service.gpsEnabled);
		// The provider is picked only while it is still null, so once chosen it is kept across
		// later setting changes.
		if (service.gpsEnabled && service.provider == null) {
			Criteria criteria = new Criteria();
			criteria.setAccuracy(Criteria.ACCURACY_FINE);
			criteria.setAltitudeRequired(false);
			criteria.setBearingRequired(true);
			criteria.setCostAllowed(true);
			criteria.setPowerRequirement(Criteria.POWER_LOW);
			service.provider = lm.getBestProvider(criteria, true);
		}
	}
}
