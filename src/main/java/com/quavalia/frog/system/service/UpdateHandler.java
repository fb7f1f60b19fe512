/*
 * Receives UpdateService's progress and result codes on the handler's thread and redraws the
 * shared download notification under one fixed id. Code 0 refreshes progress from the temp file.
 * Code 1 marks success, points the notification at the APK and opens the installer. Code 2 shows a
 * failure with a retry hint. Codes 1 and 2 both remove the pending progressChecker and stop
 * UpdateService, so polling ends along with the download.
 */
package com.quavalia.frog.system.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.quavalia.frog.R;

import java.io.File;

final class UpdateHandler extends Handler {
	private UpdateService service;

	UpdateHandler(UpdateService service) {
		this.service = service;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			File file = new File(this.service.tempPath);
			// Progress is derived from the temp file's current length and versionInfo.getSize();
			// the title and the bar both use its integer part.
			this.service.progress = file.length()
					/ this.service.versionInfo.getSize() * 100.0F;
			this.service.notification.contentView.setTextViewText(R.id.update_title,
					String.valueOf(this.service.getString(R.string.download_now)) + ((int) this.service.progress)
							+ "%");
			this.service.notification.contentView.setProgressBar(R.id.update_progress,
					100, (int) this.service.progress, false);
			this.service.notificationManager.notify(1990052302, this.service.notification);
			break;
		case 1:
			// 100 is the value DownloadProgressChecker and DownloadRunnable read as done.
			this.service.progress = 100;
			this.service.handler.removeCallbacks(this.service.progressChecker);
			// Assigning flags replaces the ongoing flag set in onCreate, so the user can now
			// dismiss the notification.
			this.service.notification.flags = Notification.FLAG_AUTO_CANCEL;
			this.service.notification.contentView.setViewVisibility(R.id.tv_message, View.VISIBLE);
			this.service.notification.contentView.setViewVisibility(R.id.update_progress, View.GONE);
			String file1 = this.service.apkPath;
			File file2 = new File(file1);
			// The tap action is pointed at the APK only if the file exists; otherwise the intent
			// set in onCreate stays.
			if (file2.exists()) {
				Intent intent = new Intent();
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.setAction(Intent.ACTION_VIEW);
				intent.setDataAndType(Uri.fromFile(file2),
						"application/vnd.android.package-archive");
				PendingIntent contentIntent = PendingIntent.getActivity(
						this.service, 0, intent, 0);
				this.service.notification.contentIntent = contentIntent;
			}
			this.service.notification.contentView.setTextViewText(R.id.update_title,
					this.service.getString(R.string.download_finish));
			this.service.notification.contentView.setTextViewText(R.id.tv_message,
					this.service.getString(R.string.click_install));
			this.service.notificationManager.notify(1990052302, this.service.notification);
			Intent intent1 = new Intent();
			intent1.setAction("com.quavalia.frog.system.service.UpdateService");
			intent1.setPackage(this.service.getPackageName());
			// Stopping the service does not remove this notification, so the install prompt stays
			// visible.
			this.service.stopService(intent1);
			File file3 = new File(this.service.apkPath);
			Intent intent3 = new Intent();
			intent3.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent3.setAction(Intent.ACTION_VIEW);
			intent3.setDataAndType(Uri.fromFile(file3),
					"application/vnd.android.package-archive");
			// Also opens the installer directly, so the user need not tap the notification;
			// FLAG_ACTIVITY_NEW_TASK is required to start an activity from a service.
			this.service.startActivity(intent3);
			break;
		// Same failure display that DownloadRunnable applies when progress stays below 100.
		case 2:
			this.service.handler.removeCallbacks(this.service.progressChecker);
			this.service.notification.flags = Notification.FLAG_AUTO_CANCEL;
			this.service.notification.contentView.setViewVisibility(R.id.tv_message, View.VISIBLE);
			this.service.notification.contentView.setViewVisibility(R.id.update_progress, View.GONE);
			this.service.notification.contentView.setTextViewText(R.id.update_title,
					this.service.getString(R.string.download_fail));
			this.service.notification.contentView.setTextViewText(R.id.tv_message,
					this.service.getString(R.string.try_again));
			this.service.notificationManager.notify(1990052302, this.service.notification);
			Intent intent2 = new Intent();
			intent2.setAction("com.quavalia.frog.system.service.UpdateService");
			intent2.setPackage(this.service.getPackageName());
			this.service.stopService(intent2);
		}
	}
}
