/*
 * Runnable that stores an ActivityExtraBean through ChatMessageDao.saveMessage when it runs;
 * MessageSender.runActivityTask creates it and hands it to AppUtils.execute.
 */
package com.quavalia.frog.im.data;

import com.quavalia.frog.activities.bean.ActivityExtraBean;
import com.quavalia.frog.activities.util.ChatMessageDao;

final class ActivityTask implements Runnable {
    private final ActivityExtraBean activityXmppBean;

    ActivityTask(MessageSender messagesender, ActivityExtraBean activityXmppBean) {
        this.activityXmppBean = activityXmppBean;
    }

    @Override
    public final void run() {
        new ChatMessageDao();
        ChatMessageDao.saveMessage(activityXmppBean);
    }
}
