/*
 * Writes a new send_status value into tb_chat_group for the row whose id equals messageId, using a
 * database opened for the current user's number.
 */
package com.quavalia.frog.im.activity;

import com.quavalia.frog.im.data.ChatDao;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.interf.TApplication;

final class UpdateSendStatusTask implements Runnable {
    private final String sendStatus;
    private final String messageId;

    /**
     * The activity argument is not stored; only the status and the message id are kept.
     */
    UpdateSendStatusTask(GroupChatActivity activity, String sendStatus, String messageId) {
        this.sendStatus = sendStatus;
        this.messageId = messageId;
    }

    @Override
    public final void run() {
        ChatDao chatDao = new ChatDao();
        String[] updateColumns = new String[]{"send_status"};
        String[] newValues = new String[]{this.sendStatus};
        AppHelper.openDatabase(TApplication.dataManager.getUserNo())
                .updateRow(true, "tb_chat_group", updateColumns, newValues, "id = ? ", new String[]{this.messageId});
    }
}
