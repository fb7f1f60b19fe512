/*
 * Reads the chat_stick column of tb_chat_list for the activity's chatId from the current user's
 * database. It posts the value to the activity's handler as message 3, or an empty string when no
 * row matches.
 */
package com.quavalia.frog.im.activity;

import android.database.Cursor;

import com.base.app.util.AppUtils;
import com.quavalia.frog.im.data.ChatDao;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.DatabaseHelper;
import com.quavalia.frog.system.interf.TApplication;

/**
 * @ClassName: LoadStickStateTask
 * @Description:加载会话置顶状态
 */
final class LoadStickStateTask implements Runnable {
    /**
     * 详细资料界面
     */
    private ChatUserInfoActivity activity;

    LoadStickStateTask(ChatUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        new ChatDao();
        String chatId = activity.chatId;
        String userId = TApplication.dataManager.getUserNo();
        // The database is opened by user number, so the lookup is per account.
        DatabaseHelper dbHelper = AppHelper.openDatabase(userId);
        String query = "chat_id =? ";
        String[] selectionArgs = {chatId};
        Cursor cursor = dbHelper.query("tb_chat_list", new String[]{"chat_stick"}, query, selectionArgs, null, null, null, null);
        String stick = "";
        // Only the first matching row is read.
        if (cursor.moveToNext()) {
            stick = cursor.getString(0);
        }
        // The cursor and the database are both closed before the result is posted.
        cursor.close();
        dbHelper.close();
        AppUtils.sendMessage(activity.handler, 3, stick);
    }
}
