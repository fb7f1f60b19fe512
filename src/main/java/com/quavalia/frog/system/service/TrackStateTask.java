package com.quavalia.frog.system.service;

import com.quavalia.frog.system.image.BackgroundWorker;

import java.util.concurrent.ExecutorService;

/**
 * Sets one state column of the activity's rows in tb_user_activity_path: type TYPE_UPLOAD sets
 * is_upload, TYPE_VALID sets is_valid. value is the new value, extra the highest row id changed.
 */
final class TrackStateTask extends BackgroundWorker {
	static final int TYPE_UPLOAD = 1;
	static final int TYPE_VALID = 2;

	private UploadTrackService service;
	private int type;
	private String value;
	private String extra;

	TrackStateTask(UploadTrackService service, ExecutorService threadPool,
			int type, String value, String extra) {
		super(threadPool);
		this.service = service;
		this.type = type;
		this.value = value;
		this.extra = extra;
	}

	@Override
	protected final void onPrepare() {
	}

	@Override
	protected final Object doInBackground() {
		String column = type == TYPE_VALID ? "is_valid" : "is_upload";
		synchronized (service.logStore) {
			service.logStore.updateActivityPaths(service.userId, column, value, extra);
		}
		return null;
	}

	@Override
	protected final void onResult(Object obj) {
	}
}
