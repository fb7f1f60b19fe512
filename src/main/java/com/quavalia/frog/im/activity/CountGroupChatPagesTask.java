/*
 * Counts the group's stored chat rows and turns that count into the page total on the shared
 * GroupChatRecord. It opens the current user's database and runs a count(1) query on tb_chat_group
 * filtered by chat_group_id. It then closes the cursor and the database before writing totalPages
 * and logging it.
 */
package com.quavalia.frog.im.activity;

import android.database.Cursor;

import com.quavalia.frog.im.data.ChatDao;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.DatabaseHelper;
import com.quavalia.frog.system.image.Logger;
import com.quavalia.frog.system.interf.TApplication;

final class CountGroupChatPagesTask implements Runnable {
    private GroupChatRecord record;

    CountGroupChatPagesTask(GroupChatRecord record) {
        this.record = record;
    }

    @Override
    public final void run() {
        ChatDao chatDao = this.record.recordStore;
        String groupId = this.record.groupId;
        int count = 0;
        DatabaseHelper dbHelper = AppHelper.openDatabase(TApplication.dataManager.getUserNo());
        Cursor cursor = dbHelper.query("tb_chat_group", new String[]{"count(1)"}, "chat_group_id =? ", new String[]{groupId}, null, null, null, null);
        cursor.moveToFirst();
        if (cursor != null) {
            count = cursor.getInt(0);
        }
        cursor.close();
        dbHelper.close();
        // Ten records per page, rounded up
        if (count % 10 > 0) {
            this.record.totalPages = (count / 10) + 1;
        } else {
            this.record.totalPages = count / 10;
        }
        Logger.log("" + this.record.totalPages);
    }
}
