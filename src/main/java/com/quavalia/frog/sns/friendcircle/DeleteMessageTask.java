/*
 * Runnable that deletes rows of tb_friend_message whose message_id equals the stored id;
 * deleteFriendCircle gives it the article id.
 */
package com.quavalia.frog.sns.friendcircle;

import com.quavalia.frog.sns.message.MessageDao;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.interf.TApplication;

final class DeleteMessageTask implements Runnable {
    private final String messageId;

    DeleteMessageTask(FriendCircleApi friendCircleApi, String messageId) {
        this.messageId = messageId;
    }

    @Override
    public final void run() {
        String table = "tb_friend_message";
        new MessageDao();
        // The database is opened for whatever user number TApplication.dataManager holds when the
        // task runs.
        AppHelper.openDatabase(TApplication.dataManager.getUserNo())
                .deleteRows(true, table, "message_id = ? ", new String[]{this.messageId});

    }
}
