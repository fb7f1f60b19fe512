/*
 * Starts one round of positioning for LocationService. When gpsEnabled is set, it asks for system
 * updates from the chosen provider every 2 seconds; otherwise it starts the Baidu client, if one
 * exists.
 */
package com.quavalia.frog.system.service;

import android.content.Context;
import android.location.LocationManager;

import com.quavalia.frog.system.image.Logger;

/** 启用GPS定位或自身所定位 线程 */
final class GpsBaiduLocationThread extends Thread {
	private LocationService service;

	GpsBaiduLocationThread(LocationService service) {
		super();
		this.service = service;
	}

	@Override
	public final void run() {
		if (this.service.gpsEnabled) {
			Logger.log("启用系统GPS定位-----");
			LocationManager lm = (LocationManager) this.service.getSystemService(Context.LOCATION_SERVICE);
			// The service itself is the listener, and its onLocationChanged removes these updates
			// after the first non-null fix.
			lm.requestLocationUpdates(this.service.provider, 2000L, 0.0F,
					this.service);
		} else {
			Logger.log("启用百度定位-----");
			if (this.service.locationClient != null) {
				this.service.locationClient.start();
			}
		}
	}
}
