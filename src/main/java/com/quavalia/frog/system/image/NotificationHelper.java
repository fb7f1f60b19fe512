/*
 * Posts notifications with a custom layout showing a time, a title and a text; tapping one
 * launches the given activity intent and removes the notification. showNotification funnels into
 * showNotificationFull under one fixed id and request code 0, so each new call replaces the
 * previous notification. cancelNotification clears that fixed id as well as the one passed in.
 */
package com.quavalia.frog.system.image;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.quavalia.frog.R;

public final class NotificationHelper {

	private static final int NOTIFICATION_ID = 19900123;

	private NotificationManager manager;
	private Notification notification;

	public final void cancelNotification(Context context, int notificationId) {
		manager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// showNotification always posts under one fixed id, so that one is cancelled as well as
		// the given id.
		manager.cancel(NOTIFICATION_ID);
		manager.cancel(notificationId);
	}

	public final void showNotification(Context context, int singleId,
			String content, String alias, Intent intent, int requestCode) {
		// singleId and requestCode are not used here; content becomes both the ticker and the
		// title, and alias becomes the body text.
		showNotificationFull(context, NOTIFICATION_ID, content, content, alias,
				intent, 0);
	}

	public final void showNotificationFull(Context context, int singleId,
			String tickerText, String contentTitle, String contentText,
			Intent intent, int requestCode) {
		// FLAG_CANCEL_CURRENT cancels any existing PendingIntent with the same request code and an
		// equal intent before creating this one, so only the newest intent's extras are delivered.
		PendingIntent pendingIntent = PendingIntent.getActivity(context,
				requestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT);

		String serviceString = Context.NOTIFICATION_SERVICE;

		manager = (NotificationManager) context.getSystemService(serviceString);

		notification = new Notification();

		int icon = R.drawable.ic_launcher;
		CharSequence tickerTextSequence = tickerText;
		long when = System.currentTimeMillis();

		notification.icon = icon;
		// Only the default sound is requested, not the default vibration or lights.
		notification.defaults = Notification.DEFAULT_SOUND;
		notification.tickerText = tickerTextSequence;
		notification.when = when;

		notification.contentView = new RemoteViews(context.getPackageName(),
				R.layout.notifylayout);

		notification.contentView.setTextViewText(R.id.time,
				DateUtils.formatNow("MM-dd HH:mm"));
		notification.contentView.setTextViewText(R.id.tv_title, contentTitle);
		notification.contentView.setTextViewText(R.id.tv_alias, contentText);

		notification.contentIntent = pendingIntent;
		// FLAG_AUTO_CANCEL removes the notification when the user taps it.
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		// Posting with an id that is already showing updates that notification in place.
		manager.notify(singleId, notification);
	}

}
