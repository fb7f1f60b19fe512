package com.quavalia.frog.system.service;

import com.base.app.util.AppUtils;
import com.quavalia.frog.activities.bean.TrackPointBean;
import com.quavalia.frog.system.image.BackgroundWorker;
import com.quavalia.frog.system.image.Logger;

import java.util.concurrent.ExecutorService;

/**
 * Saves one track point into tb_user_activity_path. A point that moved first adds its distance
 * from the last position to totalDistance (kilometres, as from AppUtils.getDistance), carries the
 * new total as its mileage, and becomes the last position.
 */
final class SaveTrackPointTask extends BackgroundWorker {
	private UploadTrackService service;
	private TrackPointBean point;

	SaveTrackPointTask(UploadTrackService service, ExecutorService threadPool,
			TrackPointBean point) {
		super(threadPool);
		this.service = service;
		this.point = point;
	}

	@Override
	protected final void onPrepare() {
	}

	@Override
	protected final Object doInBackground() {
		if ("1".equals(point.getMoveFlag())) {
			service.totalDistance += Double.valueOf(AppUtils.getDistance(
					service.lastLatitude, service.lastLongitude,
					point.getLatitude(), point.getLongitude()));
			point.setDistance(String.valueOf(service.totalDistance));
			service.lastLatitude = point.getLatitude();
			service.lastLongitude = point.getLongitude();
		}
		synchronized (service.logStore) {
			service.logStore.insertActivityPath(point);
		}
		Logger.logWithTag("trackpoint==>", point.toString());
		return point;
	}

	@Override
	protected final void onResult(Object obj) {
	}
}
