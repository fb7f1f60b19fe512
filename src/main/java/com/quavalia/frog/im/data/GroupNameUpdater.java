/*
 * Renames a group locally and announces the change. ChatDao updates the chat nickname, the
 * tb_group row is rewritten with the name encrypted under the current user number, and a
 * changegroupname broadcast carries the id and the plain name. MessageSender.runGroupNameUpdate
 * schedules this task and passes its first argument as the group id.
 */
package com.quavalia.frog.im.data;

import com.quavalia.frog.R;
import android.content.Intent;
import android.database.Cursor;

import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.CryptUtils;
import com.quavalia.frog.system.image.DatabaseHelper;
import com.quavalia.frog.system.interf.TApplication;

final class GroupNameUpdater implements Runnable {
    private final String groupId;
    private final String groupName;

    GroupNameUpdater(MessageSender messagesender, String groupId, String name) {

        this.groupId = groupId;
        this.groupName = name;
    }

    @Override
    public final void run() {
        new ChatDao();
        ChatDao.updateChatNickname(groupId, groupName);
        DatabaseHelper database = AppHelper.openDatabase(TApplication.dataManager.getUserNo());
        // Only rename groups that are already stored locally
        Cursor cursor = database.query("tb_group", new String[]{"*"}, "group_id = ?", new String[]{groupId}, null, null, null,
                null);
        // The count is read and the cursor closed before writing; the broadcast below is sent
        // whether or not a row existed.
        boolean stored = cursor.getCount() > 0;
        cursor.close();
        if (stored) {
            // Only group_name changes, and CryptUtils.encrypt keys the value with the same user
            // number that selects the database.
            database.updateRow(true, "tb_group", new String[]{"group_name"},
                    new String[]{CryptUtils.encrypt(TApplication.dataManager.getUserNo(), groupName)}, "group_id = ? ",
                    new String[]{groupId});
        }
        Intent intent = new Intent();
        intent.putExtra(TApplication.appContext.getString(R.string.intent_key_group_id), groupId);
        intent.putExtra(TApplication.appContext.getString(R.string.intent_key_group_name), groupName);
        intent.setAction("com.quavalia.frog.im.service.changegroupname");
        intent.setPackage(TApplication.appContext.getPackageName());
        TApplication.appContext.sendBroadcast(intent);
    }
}
