/*
 * Saves a prepared GroupNotifyBean and broadcasts getnewgroup_notify; both steps always run. Only
 * when TApplication.isEnabled is true and the notice type is "3" does it also post a system
 * notification. Tapping that notification opens GroupNotifyActivity with the bean in a one-element
 * list under the extra "newfriendlist".
 */
package com.quavalia.frog.im.data;

import android.content.Intent;

import com.quavalia.frog.R;
import com.quavalia.frog.im.activity.GroupNotifyActivity;
import com.quavalia.frog.im.bean.GroupNotifyBean;
import com.quavalia.frog.system.image.NotificationHelper;
import com.quavalia.frog.system.interf.TApplication;

import java.util.ArrayList;

final class GroupNotifyTask implements Runnable {
	private final GroupNotifyBean groupRequest;

	GroupNotifyTask(MessageSender paramMessageSender,
			GroupNotifyBean friendRequest) {
		this.groupRequest = friendRequest;
	}

	@Override
	public final void run() {
		new ChatDao();
		ChatDao.saveGroupNotice(this.groupRequest);
		Intent localIntent = new Intent();
		localIntent
				.setAction("com.quavalia.frog.im.service.getnewgroup_notify");
		TApplication.appContext.sendBroadcast(localIntent);
		if (!TApplication.isEnabled)
			return;
		// getNoticeType() must not be null here, or equals throws NullPointerException.
		if (!this.groupRequest.getNoticeType().equals("3"))
			return;
		String str1 = TApplication.appContext.getString(R.string.text_information);
		String str2 = TApplication.appContext.getString(R.string.text_group_data_item_group_number)
				+ this.groupRequest.getGroupName();
		Intent localIntent2 = new Intent();
		localIntent2.setClass(TApplication.appContext,
				GroupNotifyActivity.class);
		// The list goes through the Serializable putExtra overload, so the bean inside must be
		// serializable at runtime.
		ArrayList localArrayList = new ArrayList();
		localArrayList.add(this.groupRequest);
		localIntent2.putExtra("newfriendlist", localArrayList);
		// Passes the same notification id as NewFriendNotifyTask.
		new NotificationHelper().showNotification(TApplication.appContext,
				19900123, str1, str2, localIntent2, 0);
	}
}
