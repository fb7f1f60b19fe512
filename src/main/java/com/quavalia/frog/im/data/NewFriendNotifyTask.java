/*
 * Stores a friend request through ChatDao.saveNewFriend and broadcasts getnewfriend; both steps
 * always run. If TApplication.isEnabled, it also posts a notification whose text is the
 * requester's nickname (the bean's url field) plus the content string. Tapping the notification
 * opens NewFriendsActivity with the bean in a one-element "newfriendlist" extra.
 */
package com.quavalia.frog.im.data;

import android.content.Intent;

import com.quavalia.frog.R;
import com.quavalia.frog.im.activity.NewFriendsActivity;
import com.quavalia.frog.im.bean.NoticeBean;
import com.quavalia.frog.system.image.NotificationHelper;
import com.quavalia.frog.system.interf.TApplication;

import java.util.ArrayList;

final class NewFriendNotifyTask implements Runnable {
	private final NoticeBean friendRequest;

	NewFriendNotifyTask(MessageSender paramMessageSender,
			NoticeBean friendRequest) {
		this.friendRequest = friendRequest;
	}

	@Override
	public final void run() {
		new ChatDao();
		ChatDao.saveNewFriend(this.friendRequest);
		Intent localIntent = new Intent();
		localIntent.setAction("com.quavalia.frog.im.getnewfriend");
		TApplication.appContext.sendBroadcast(localIntent);
		if (!TApplication.isEnabled)
			return;
		String str1 = TApplication.appContext.getString(R.string.text_new_friend_notifycation_title);
		String str2 = this.friendRequest.getUrl() + TApplication.appContext.getString(R.string.text_new_friend_notifycation_content);
		Intent localIntent2 = new Intent();
		localIntent2.setClass(TApplication.appContext,
				NewFriendsActivity.class);
		ArrayList localArrayList = new ArrayList();
		localArrayList.add(this.friendRequest);
		localIntent2.putExtra("newfriendlist", localArrayList);
		// Passes the same notification id as GroupNotifyTask.
		new NotificationHelper().showNotification(TApplication.appContext,
				19900123, str1, str2, localIntent2, 0);
	}
}
