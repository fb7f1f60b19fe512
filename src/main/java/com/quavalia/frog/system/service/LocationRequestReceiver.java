/*
 * Turns the two forced-location broadcasts into a post of LocationService's locationThread to its
 * handler, so run() executes on the handler's thread. The plain request is honoured only when a
 * Baidu client exists; the GPS request always is.
 */
package com.quavalia.frog.system.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** 强制定位广播接收器 */
final class LocationRequestReceiver extends BroadcastReceiver {
	private LocationService service;

	LocationRequestReceiver(LocationService service) {
		super();
		this.service = service;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("com.quavalia.frog.requestlocation")) {
			if (service.locationClient != null) {
				service.handler.post(service.locationThread);
			}
		} else if (intent
				.getAction()
				.equals("com.quavalia.frog.requestgpslocation")) {
			service.handler.post(service.locationThread);
		}
	}
}
