/*
 * Counts unread group notices through ChatDao. It turns on FriendsView's title badge when that
 * count plus the stored newFriendCount is above zero, and turns it off otherwise.
 */
package com.quavalia.frog.im.view;

import com.quavalia.frog.im.data.ChatDao;
import com.quavalia.frog.system.image.BackgroundWorker;

import java.util.concurrent.ExecutorService;

final class GroupNoticeLoader extends BackgroundWorker {
    private FriendsView chatList;

    GroupNoticeLoader(FriendsView chatList, ExecutorService threadPool) {
        super(threadPool);
        this.chatList = chatList;
    }

    @Override
    protected final void onPrepare() {
    }

    @Override
    protected final Object doInBackground() {
        ChatDao chatDao = this.chatList.chatDao;
        return ChatDao.countUnreadGroupNotices();
    }

    @Override
    protected final void onResult(Object result) {
        int groupNoticeCount = (int) result;
        // For example, 0 notices and 2 friend requests give 2, which shows the badge; two zeros
        // hide it.
        int totalCount = groupNoticeCount + this.chatList.newFriendCount;
        if (totalCount > 0) {
            this.chatList.titleView.setBadgeVisible(true);
        } else {
            this.chatList.titleView.setBadgeVisible(false);
        }
    }
}
