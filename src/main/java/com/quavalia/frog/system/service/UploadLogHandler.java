/*
 * Handles UploadLogTask's success message, code 1 carrying true: it builds a MarkLogUploadedTask
 * for currentLogId and stops UploadLogService.
 */
package com.quavalia.frog.system.service;

import android.os.Handler;
import android.os.Message;

final class UploadLogHandler extends Handler {
	private UploadLogService service;

	UploadLogHandler(UploadLogService service) {
		this.service = service;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			boolean res = (Boolean) msg.obj;
			if (res) {
				MarkLogUploadedTask task = new MarkLogUploadedTask(
						this.service, this.service.currentLogId);
				this.service.stopSelf();
				break;
			}
		}
	}
}
