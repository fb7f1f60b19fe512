/*
 * Spreads a new group portrait to every place that stores it. The tb_group row, and the group's
 * tb_chat_list entry when one exists, get the value encrypted under the current user number. The
 * open chat session is updated if it shows this group, and an updatagroup_portrait broadcast
 * carries the plain value. MessageSender.runGroupPortraitUpdate schedules this task and passes its
 * first argument as the group id.
 */
package com.quavalia.frog.im.data;

import com.quavalia.frog.R;
import android.content.Intent;
import android.database.Cursor;

import com.base.app.util.AppUtils;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.CryptUtils;
import com.quavalia.frog.system.image.DatabaseHelper;
import com.quavalia.frog.system.interf.TApplication;

final class GroupPortraitUpdater implements Runnable {
    private final String groupId;
    private final String portrait;

    GroupPortraitUpdater(MessageSender messagesender, String groupId, String string1) {

        this.groupId = groupId;
        this.portrait = string1;
    }

    @Override
    public final void run() {
        new ChatDao();
        DatabaseHelper database = AppHelper.openDatabase(TApplication.dataManager.getUserNo());
        database.updateRow(false, "tb_group", new String[]{"portrait"},
                new String[]{CryptUtils.encrypt(TApplication.dataManager.getUserNo(), portrait)}, "group_id = ? ",
                new String[]{groupId});
        Cursor cursor = database.query("tb_chat_list", new String[]{"*"}, "chat_object_id = ? ",
                new String[]{groupId}, null, null, null, null);
        // The chat-list update runs only when a row for this group exists.
        if (cursor.getCount() > 0) {
            cursor.moveToNext();
            database.updateRow(true, "tb_chat_list", new String[]{"chat_object_portrait"},
                    new String[]{CryptUtils.encrypt(TApplication.dataManager.getUserNo(), portrait)},
                    "chat_object_id = ? ", new String[]{groupId});
        }
        cursor.close();
        // Keeps an open chat on this group in step: the manager's portrait is replaced and the
        // manager is passed back to AppUtils.setChatObject. A null manager or a different current
        // group skips this step.
        if (TApplication.imManager != null && groupId.equals(TApplication.imManager.getCurrentGroupId())) {
            TApplication.imManager.setGroupPortrait(portrait);
            AppUtils.setChatObject(TApplication.imManager);
        }
        Intent intent = new Intent();
        intent.putExtra(TApplication.appContext.getString(R.string.intent_key_group_id), groupId);
        intent.putExtra(TApplication.appContext.getString(R.string.intent_key_group_portrait), portrait);
        intent.setAction("com.quavalia.frog.im.service.updatagroup_portrait");
        intent.setPackage(TApplication.appContext.getPackageName());
        TApplication.appContext.sendBroadcast(intent);
    }
}
