/*
 * Runnable whose run marks new-friend entries as read through a static chat DAO call, with no
 * result or callback sent back to the activity.
 */
package com.quavalia.frog.im.activity;

import com.quavalia.frog.im.data.ChatDao;

final class ContactsRefreshRunnable implements Runnable {
    private ContactsActivity activity;

    ContactsRefreshRunnable(ContactsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ChatDao.markNewFriendsRead();
    }
}
