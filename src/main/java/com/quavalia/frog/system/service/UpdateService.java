/*
 * Downloads an app update APK and reports its progress in a status-bar notification. onCreate
 * posts an ongoing notification at 0%. onStart reads the VersionBean extra, derives the final and
 * temporary file paths, schedules progressChecker and starts a DownloadRunnable thread that calls
 * downloadApk. downloadApk writes to the temp file and accepts it only if its signing certificates
 * equal this app's; it then renames it and signals UpdateHandler with code 1, or with code 2 on
 * failure. progress, notification and the paths are shared fields read by the handler, the checker
 * and the runnable.
 */
package com.quavalia.frog.system.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Handler;
import android.os.IBinder;
import android.widget.RemoteViews;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;
import com.quavalia.frog.system.bean.VersionBean;
import com.quavalia.frog.system.interf.TApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.HashSet;

public class UpdateService extends Service {
	/**
	 * A 0-100 percentage written by both the download thread and the handler; 100 means finished.
	 */
	double progress = 0;
	Notification notification;
	NotificationManager notificationManager;
	VersionBean versionInfo;
	String apkPath;
	String tempPath;
	Handler handler = new UpdateHandler(this);

	Runnable progressChecker = new DownloadProgressChecker(this);

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		// An intent with no target is the initial tap action; UpdateHandler swaps in an installer
		// intent on success.
		PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
				new Intent(), 0);
		notificationManager = (NotificationManager) this
				.getSystemService(Context.NOTIFICATION_SERVICE);
		notification = new Notification();
		notification.icon = R.drawable.icon;
		notification.tickerText = getString(R.string.download_now);
		notification.when = System.currentTimeMillis();
		notification.contentView = new RemoteViews(getPackageName(),
				R.layout.notification_download);
		notification.contentView.setTextViewText(R.id.update_title, getString(R.string.download_now)+progress + "%");
		notification.contentView.setProgressBar(R.id.update_progress, 100,
				(int) progress, true);
		notification.contentIntent = contentIntent;
		// FLAG_ONGOING_EVENT keeps the notification from being swiped away while the download
		// runs.
		notification.flags = Notification.FLAG_ONGOING_EVENT;
		notificationManager.notify(1990052302, notification);
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		
		versionInfo = (VersionBean) intent.getSerializableExtra("version");
		// The file name is the URL's last path segment: a path ending in /files/app-2.apk saves as
		// downloadDir + app-2.apk and downloads to app-2.temp, so downloadDir must end with a
		// separator.
		apkPath = TApplication.downloadDir
				+ versionInfo.getPath().substring(
						versionInfo.getPath().lastIndexOf("/") + 1);
		tempPath = apkPath.replace(".apk", ".temp");
		// Polling begins one second after this call and is stopped by UpdateHandler or
		// DownloadRunnable.
		handler.postDelayed(progressChecker, 1000);
		Thread t = new Thread(new DownloadRunnable(this));
		t.start();
	}
	
	public final void downloadApk(final String apkUrl, final String saveFile) {
		URL url;

		File apkFile = new File(tempPath);
		if (!new File(TApplication.downloadDir).exists()) {
			new File(TApplication.downloadDir).mkdirs();
		}
		// A previously downloaded APK with matching signatures is reused without any network
		// request.
		if (new File(saveFile).exists() && isSignedLikeThisApp(new File(saveFile))) {
			AppUtils.sendMessage(handler, 1);
			progress = 100;
		} else {
			HttpURLConnection conn = null;
			InputStream is = null;
			OutputStream os = null;
			try {
				// Each entry in downloadDir, old temp files included, is deleted before a fresh
				// download.
				File saveF = new File(TApplication.downloadDir);
				File[] apks = saveF.listFiles();
				if (apks != null && apks.length > 0) {
					for (File apk : apks) {
						apk.delete();
					}
				}
				url = new URL(apkUrl);
				conn = (HttpURLConnection) url.openConnection();
				conn.setRequestMethod("GET");
				conn.setDoInput(true);
				conn.connect();
				// Any status other than 200 is reported as a failure with code 2.
				if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
					int len = 0;
					byte[] buf = new byte[1024];
					is = conn.getInputStream();
					apkFile.createNewFile();
					os = new FileOutputStream(apkFile);
					// Copies the body in 1024-byte chunks; UpdateHandler reads progress from this
					// file's growing length.
					while ((len = is.read(buf)) != -1) {
						os.write(buf, 0, len);
					}
					os.flush();
					os.close();
					// Only a verified temp file is renamed to saveFile; a rejected one is deleted.
					if (isSignedLikeThisApp(apkFile)) {
						// progress is set before signalling, so DownloadRunnable, which reads it
						// after downloadApk returns, sees success.
						progress = 100;
						apkFile.renameTo(new File(saveFile));
						AppUtils.sendMessage(handler, 1);
					} else {
						apkFile.delete();
						AppUtils.sendMessage(handler, 2);
					}
				} else {
					AppUtils.sendMessage(handler, 2);
				}
			} catch (MalformedURLException e) {
				AppUtils.sendMessage(handler, 2);
			} catch (IOException e) {
				AppUtils.sendMessage(handler, 2);
			} finally {
				try {
					os.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (is != null) {
					try {
						is.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				if (conn != null) {
					conn.disconnect();
				}
			}
		}

	}

	/**
	 * Compares the archive's signing certificates with the installed app's as sets, so order and
	 * duplicates don't matter; an unreadable archive, an empty signature list or any exception
	 * gives false.
	 */
	private boolean isSignedLikeThisApp(File apk) {
		try {
			PackageManager pm = getPackageManager();
			PackageInfo archive = pm.getPackageArchiveInfo(apk.getPath(),
					PackageManager.GET_SIGNATURES);
			PackageInfo own = pm.getPackageInfo(getPackageName(),
					PackageManager.GET_SIGNATURES);
			if (archive == null || archive.signatures == null
					|| archive.signatures.length == 0 || own.signatures == null) {
				return false;
			}
			return new HashSet<Signature>(Arrays.asList(archive.signatures))
					.equals(new HashSet<Signature>(Arrays.asList(own.signatures)));
		} catch (Exception e) {
			return false;
		}
	}



}
