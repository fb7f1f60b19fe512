package com.quavalia.frog.system.service;

import com.quavalia.frog.activities.bean.TrackBean;

import java.util.ArrayList;

/**
 * Runs on the shared pool: counts how many of the activity's newest points in a row are still
 * (is_valid "0") and stores it in stillCount.
 */
final class StillCountRunnable implements Runnable {
	private UploadTrackService service;

	StillCountRunnable(UploadTrackService service) {
		this.service = service;
	}

	@Override
	public final void run() {
		// Started without an id there are no rows to count (a null id cannot be bound).
		if (service.userId == null) {
			return;
		}
		ArrayList<TrackBean> points;
		// The service's database work goes one at a time: each open closes the previous handle.
		synchronized (service.logStore) {
			// "" and "0" read all of the activity's points, oldest first.
			points = service.logStore.queryActivityPaths(service.userId, "", "0");
		}
		int count = 0;
		for (int i = points.size() - 1; i >= 0; i--) {
			if (!"0".equals(points.get(i).getValid())) {
				break;
			}
			count++;
		}
		service.stillCount = count;
	}
}
