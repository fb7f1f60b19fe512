/*
 * Runnable that marks new-friend entries as read through a static ChatDao call. It uses nothing
 * from the activity it holds.
 */
package com.quavalia.frog.im.activity;

import com.quavalia.frog.im.data.ChatDao;

final class NewFriendsSyncTask implements Runnable {
    private NewFriendsActivity activity;

    NewFriendsSyncTask(NewFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ChatDao.markNewFriendsRead();
    }
}
