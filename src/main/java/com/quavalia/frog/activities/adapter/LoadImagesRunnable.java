/*
 * Opens the image browser at the tapped chat photo. It reads every photo message of the same
 * activity from the user's local database and publishes their full URLs in TApplication.recentIds.
 * It then sets TApplication.unreadCount to the tapped image's index before starting
 * ImageBrowseActivity.
 */
package com.quavalia.frog.activities.adapter;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;
import com.quavalia.frog.activities.bean.ActivityExtraBean;
import com.quavalia.frog.activities.util.ChatMessageDao;
import com.quavalia.frog.sns.activity.ImageBrowseActivity;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.interf.TApplication;

import java.util.ArrayList;
import java.util.Collections;

final class LoadImagesRunnable implements Runnable {

	private ChatMessageListAdapter adapter;
	private final ActivityExtraBean item;

	LoadImagesRunnable(ChatMessageListAdapter adapter, ActivityExtraBean item) {
		this.adapter = adapter;
		this.item = item;
	}
	@Override
	public final void run() {
		new ChatMessageDao();
		String itemid = item.getActivityId();
		ArrayList<String> otherBigList = new ArrayList<String>();
		// Selects the images column of message_type 1 rows for this activity, newest id first.
		Cursor cursor2 = AppHelper.openDatabase(TApplication.dataManager.getUserNo())
				.query("activitylivechat", new String[] { "images"},
				"activitiesid =?  and message_type =? ",
				new String[] { itemid ,"1"}, null, null, "id desc", null);

		while (cursor2.moveToNext()) {
			String imageUrl = TApplication.fileUrl + cursor2.getString(cursor2.getColumnIndex("images"));
			otherBigList.add(imageUrl);
		}
		cursor2.close();
		// Reversing gives oldest first: ids 7, 5, 3 become the order 3, 5, 7, so an image from id
		// 5 sits at index 1.
		Collections.reverse(otherBigList);
		TApplication.recentIds.clear();
		TApplication.recentIds.addAll(otherBigList);
		if (otherBigList.contains(TApplication.fileUrl + item.getImagePath())) {
			// If the tapped image is not found, unreadCount keeps its earlier value.
			TApplication.unreadCount = otherBigList.indexOf(TApplication.fileUrl + item.getImagePath());
		}
		Bundle bundle = new Bundle();
		bundle.putBoolean(adapter.context.getString(R.string.should_show_del_or_share), false);
		// The context must be an Activity for this cast. 13 is the request code, and the bundle
		// carries false under the should_show_del_or_share key.
		AppUtils.startActivityForResult((Activity) adapter.context, ImageBrowseActivity.class, bundle, 13);

	}
}
