/*
 * Background task that writes a new send_status into the tb_chat row with the given id. It uses
 * the database opened for the current user number from TApplication.dataManager.
 */
package com.quavalia.frog.im.activity;

import android.text.TextUtils;

import com.quavalia.frog.im.data.ChatDao;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.DatabaseHelper;
import com.quavalia.frog.system.interf.TApplication;

/**
 * 更新消息发送状态的后台 Runnable。
 */
final class UpdateSendStatusRunnable implements Runnable {
    /** 新的发送状态 */
    private final String status;
    /** 消息数据库 ID */
    private final String messageId;
    UpdateSendStatusRunnable(ChatActivity activity, String status, String messageId) {
        this.status = status;
        this.messageId = messageId;
    }

    /**
     * 后台线程：在数据库中更新指定消息的发送状态。
     */
    @Override
    public final void run() {
        ChatDao chatDao = new ChatDao();
        String newStatus = this.status;
        String id = this.messageId;
        // The database is chosen by user number, so the row must live in the logged-in user's
        // database.
        DatabaseHelper dbHelper = AppHelper.openDatabase(TApplication.dataManager.getUserNo());
        // A null or empty id skips the update, although the database is still opened first.
        if (!TextUtils.isEmpty(id)) {
            // The id is bound as a parameter to "id = ? " rather than joined into the SQL text.
            dbHelper.updateRow(true, "tb_chat", new String[]{"send_status"}, new String[]{newStatus}, "id = ? ", new String[]{id});
        }
    }
}
