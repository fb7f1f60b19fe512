package com.quavalia.frog.system.activity;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

import com.quavalia.frog.im.bean.ChatListBean;
import com.quavalia.frog.im.data.ChatDao;
import com.quavalia.frog.system.image.BackgroundWorker;

/**
 * 获取未读消息：聊天列表的未读条数合计显示在消息角标上；没有未读聊天但有新朋友或群通知时只显示小圆点(-1)。
 */
final class MainImListTask extends BackgroundWorker {
	private MainActivity activity;

	MainImListTask(MainActivity activity, ExecutorService threadPool) {
		super(threadPool);
		this.activity = activity;
	}

	@Override
	protected void onPrepare() {

	}

	@Override
	protected Object doInBackground() {
		// Same sum as the chat list's own badge: not-read counts of every conversation.
		int unread = 0;
		ArrayList<ChatListBean> chats = ChatDao.getChatList();
		for (int i = 0; i < chats.size(); i++) {
			unread += chats.get(i).getNotReadNum();
		}
		// New-friend requests plus unread group notices, as the chat list's title tip counts them.
		int tips = ChatDao.countUnreadNewFriends() + ChatDao.countUnreadGroupNotices();
		return new int[] { unread, tips };
	}

	@Override
	protected void onResult(Object obj) {
		int[] counts = (int[]) obj;
		if (counts[0] > 0) {
			activity.updateMessageCount(counts[0]);
		} else if (counts[1] > 0) {
			activity.updateMessageCount(-1);
		} else {
			activity.updateMessageCount(0);
		}
	}

}
