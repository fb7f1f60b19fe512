/*
 * Counts unread new-friend requests through ChatDao and stores the count in
 * FriendsView.newFriendCount. It then starts the group notice count, so the badge decision sees
 * the new value.
 */
package com.quavalia.frog.im.view;

import android.content.Intent;

import com.quavalia.frog.im.data.ChatDao;
import com.quavalia.frog.system.image.BackgroundWorker;

import java.util.concurrent.ExecutorService;

final class NewFriendCountLoader extends BackgroundWorker {
    private FriendsView chatList;

    NewFriendCountLoader(FriendsView chatList, ExecutorService threadPool) {
        super(threadPool);
        this.chatList = chatList;
    }

    @Override
    protected final void onPrepare() {
    }

    @Override
    protected final Object doInBackground() {
        ChatDao chatDao = this.chatList.chatDao;
        return ChatDao.countUnreadNewFriends();
    }

    @Override
    protected final void onResult(Object result) {
        this.chatList.newFriendCount = 0;
        int newRequestFriendCount = (int) result;
        // The broadcast is sent only for a positive count, and its action string is what receivers
        // must register for.
        if (newRequestFriendCount > 0) {
            Intent intent = new Intent();
            intent.setAction("com.quavalia.frog.im.getnewfriend");
            this.chatList.context.sendBroadcast(intent);
        }
        this.chatList.newFriendCount = newRequestFriendCount;
        // Called only after newFriendCount is set, because GroupNoticeLoader adds that field to
        // its own count.
        this.chatList.refreshGroups();
    }
}
