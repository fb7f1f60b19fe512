package com.quavalia.frog.system.service;

import com.quavalia.frog.activities.bean.TrackBean;

import java.util.ArrayList;

/**
 * Runs on the shared pool: reads the activity's moved points (is_valid "1") that are not uploaded
 * (is_upload "0"). A non-empty list goes back to the service's handler, because the upload task
 * has to be created on the main thread.
 */
final class TrackUploadRunnable implements Runnable {
	private UploadTrackService service;

	TrackUploadRunnable(UploadTrackService service) {
		this.service = service;
	}

	@Override
	public final void run() {
		if (service.userId == null) {
			return;
		}
		final ArrayList<TrackBean> points;
		synchronized (service.logStore) {
			points = service.logStore.queryActivityPaths(service.userId, "0", "1");
		}
		if (points.size() > 0) {
			service.handler.post(new Runnable() {
				@Override
				public void run() {
					service.uploadTrackList(points);
				}
			});
		}
	}
}
