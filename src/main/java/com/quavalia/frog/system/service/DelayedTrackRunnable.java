/*
 * Runs once per longInterval on the service handler by reposting itself after it starts the
 * service's list task.
 */
package com.quavalia.frog.system.service;

import java.util.ArrayList;

/**
 * 定时上传：每 longInterval 读出未上传的轨迹点并上传一次。
 */
final class DelayedTrackRunnable implements Runnable {
	private UploadTrackService service;

	DelayedTrackRunnable(UploadTrackService service) {
		this.service = service;
	}

	@Override
	public final void run() {
		// A fresh list each pass keeps earlier points from being added again.
		service.startTrackListTask(new ArrayList());
		service.handler.postDelayed(this, service.longInterval);
	}
}
