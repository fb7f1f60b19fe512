/*
 * Runs UpdateService.downloadApk on a worker thread. If progress has not reached 100 afterwards,
 * it stops the progress polling, turns the shared notification into a dismissable failure message
 * with a retry hint, and stops the update service.
 */
package com.quavalia.frog.system.service;

import android.app.Notification;
import android.content.Intent;
import android.view.View;

import com.quavalia.frog.R;

final class DownloadRunnable implements Runnable {
	private UpdateService service;

	DownloadRunnable(UpdateService service) {
		this.service = service;
	}

	@Override
	public final void run() {
		this.service.downloadApk(this.service.versionInfo.getPath(), this.service.apkPath);
		// downloadApk sets progress to 100 only for a file that passed the signature check, so any
		// lower value here means the download or the check failed.
		if (this.service.progress < 100) {
			this.service.handler.removeCallbacks(this.service.progressChecker);
			this.service.notification.flags = Notification.FLAG_AUTO_CANCEL;
			this.service.notification.contentView.setViewVisibility(R.id.tv_message,
					View.VISIBLE);
			this.service.notification.contentView.setViewVisibility(R.id.update_progress,
					View.GONE);
			this.service.notification.contentView.setTextViewText(R.id.update_title,
					this.service.getString(R.string.download_fail));
			this.service.notification.contentView.setTextViewText(R.id.tv_message,
					this.service.getString(R.string.try_again));
			this.service.notificationManager.notify(1990052302,
					this.service.notification);
			Intent intent1 = new Intent();
			intent1.setAction("com.quavalia.frog.system.service.UpdateService");
			intent1.setPackage(this.service.getPackageName());
			this.service.stopService(intent1);
		}
	}
}
