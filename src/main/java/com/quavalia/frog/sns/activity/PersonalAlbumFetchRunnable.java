/*
 * Reads the album owner's posts at the activity's current offset from the local MessageDao store.
 * It hands the list to the activity's handler as message 3, the same message
 * PersonalAlbumRefreshRunnable sends.
 */
package com.quavalia.frog.sns.activity;

import com.base.app.util.AppUtils;
import com.quavalia.frog.sns.bean.CircleBean;
import com.quavalia.frog.sns.message.MessageDao;

import java.util.ArrayList;

final class PersonalAlbumFetchRunnable implements Runnable {

    private PersonalAlbumActivity activity;

    PersonalAlbumFetchRunnable(PersonalAlbumActivity pa) {
        activity = pa;
    }

    @Override
    public final void run() {
        MessageDao dao = new MessageDao();
        // userId and offset are read when run executes, not when the runnable is created.
        ArrayList<CircleBean> friendCircle = dao.listMessagesBySender(activity.userId, activity.offset);
        AppUtils.sendMessage(activity.handler, 3,
                friendCircle);
    }

}
