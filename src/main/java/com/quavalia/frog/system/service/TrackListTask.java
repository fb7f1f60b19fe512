package com.quavalia.frog.system.service;

import com.quavalia.frog.system.image.BackgroundWorker;

import java.util.ArrayList;

/**
 * Fills the given list with the activity's points that moved (is_valid "1") and are not uploaded
 * yet (is_upload "0"), then hands a non-empty list to uploadTrackList.
 */
final class TrackListTask extends BackgroundWorker {
	private UploadTrackService service;
	private ArrayList list;

	TrackListTask(UploadTrackService service, ArrayList list) {
		super();
		this.service = service;
		this.list = list;
	}

	@Override
	protected final void onPrepare() {
	}

	@Override
	protected final Object doInBackground() {
		if (service.userId != null) {
			synchronized (service.logStore) {
				list.addAll(service.logStore.queryActivityPaths(service.userId, "0", "1"));
			}
		}
		return list;
	}

	@Override
	protected final void onResult(Object obj) {
		ArrayList points = (ArrayList) obj;
		if (points.size() > 0) {
			service.uploadTrackList(points);
		}
	}
}
