/*
 * Fallback used after a failed page load. It reaches the activity through the load task, reads the
 * album owner's cached posts at the current offset from MessageDao, and sends them to the handler
 * as message 3.
 */
package com.quavalia.frog.sns.activity;

import com.base.app.util.AppUtils;
import com.quavalia.frog.sns.bean.CircleBean;
import com.quavalia.frog.sns.message.MessageDao;

import java.util.ArrayList;

final class PersonalAlbumRefreshRunnable implements Runnable {

    private PersonalAlbumPageLoadTask loadTask;

    PersonalAlbumRefreshRunnable(PersonalAlbumPageLoadTask loadTask) {
        this.loadTask = loadTask;
    }

    @Override
    public final void run() {
        MessageDao dao = new MessageDao();
        ArrayList<CircleBean> friendCircle = dao.listMessagesBySender(loadTask.activity.userId, loadTask.activity.offset);
        AppUtils.sendMessage(loadTask.activity.handler, 3,
                friendCircle);
    }

}
