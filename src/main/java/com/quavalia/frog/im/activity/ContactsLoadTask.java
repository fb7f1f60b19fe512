/*
 * Background worker that counts unread new-friend entries on the executor it is given. It hands
 * the count back to the contacts activity, which writes it into item index 0.
 */
package com.quavalia.frog.im.activity;

import java.util.concurrent.ExecutorService;

import com.quavalia.frog.im.data.ChatDao;
import com.quavalia.frog.system.image.BackgroundWorker;

final class ContactsLoadTask extends BackgroundWorker {
    private ContactsActivity activity;

    ContactsLoadTask(ContactsActivity activity, ExecutorService threadPool) {
        super(threadPool);
        this.activity = activity;
    }

    @Override
    protected final void onPrepare() {
    }

    @Override
    protected final void onResult(Object result) {
        // The result is the boxed count from doInBackground, unboxed here. A null result skips the
        // update, so the shown count stays as it was.
        if(result != null) {
            int count = ((int)((Integer)result));
            ContactsActivity.updateItemCount(this.activity, 0, count);
        }
    }

    @Override
    protected final Object doInBackground() {
        int unreadCount = ChatDao.countUnreadNewFriends();
        return Integer.valueOf(unreadCount);
    }
}
