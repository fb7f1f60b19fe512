package com.quavalia.frog.system.service;

import com.quavalia.frog.activities.bean.TrackBean;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.image.BackgroundWorker;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

/**
 * Uploads the list of track points as one footprint request. On success the points up to the
 * highest id in the list are marked uploaded (is_upload "1"); on failure they stay pending for the
 * next upload.
 */
final class UploadTrackListTask extends BackgroundWorker {
	private UploadTrackService service;
	private ArrayList<TrackBean> list;

	UploadTrackListTask(UploadTrackService service, ExecutorService threadPool,
			ArrayList list) {
		super(threadPool);
		this.service = service;
		this.list = list;
	}

	@Override
	protected final void onPrepare() {
	}

	@Override
	protected final Object doInBackground() {
		return service.requestHelper.addUserFootprint(TrackBean.toUploadJson(list));
	}

	@Override
	protected final void onResult(Object obj) {
		ResponseBean response = (ResponseBean) obj;
		if (response != null && response.isSuccess()) {
			// Points are read in id order, so the last one has the highest id.
			String maxId = String.valueOf(list.get(list.size() - 1).getId());
			service.submitTrackState(TrackStateTask.TYPE_UPLOAD, "1", maxId);
		}
	}
}
