/*
 * Reads posts from the local MessageDao store for the given sender id at the activity's current
 * offset. It posts the list to the activity's handler as message 2, unlike the message 3 that the
 * fetch and refresh runnables send.
 */
package com.quavalia.frog.sns.activity;

import com.base.app.util.AppUtils;
import com.quavalia.frog.sns.bean.CircleBean;
import com.quavalia.frog.sns.message.MessageDao;

import java.util.ArrayList;

final class PersonalAlbumPageRunnable implements Runnable {

    private PersonalAlbumActivity activity;

    private final String userId;

    PersonalAlbumPageRunnable(PersonalAlbumActivity pa, String id) {
        activity = pa;
        userId = id;
    }

    @Override
    public final void run() {
        MessageDao dao = new MessageDao();
        ArrayList<CircleBean> friendCircle = dao.listMessagesBySender(userId, activity.offset);
        AppUtils.sendMessage(activity.handler, 2,
                friendCircle);
    }

}
