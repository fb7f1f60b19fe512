/*
 * Polls download progress once a second: while UpdateService's progress is below 100, it signals
 * the handler with code 0 and reposts itself.
 */
package com.quavalia.frog.system.service;

import com.base.app.util.AppUtils;

final class DownloadProgressChecker implements Runnable {
	private UpdateService service;

	DownloadProgressChecker(UpdateService service) {
		this.service = service;
	}

	@Override
	public final void run() {
		if (this.service.progress < 100) {
			AppUtils.sendMessage(this.service.handler, 0);
			this.service.handler.postDelayed(this.service.progressChecker, 1000L);
		}
	}
}
