/*
 * Records a voice message as read in the current user's database by setting isvideoread to "1" on
 * the row whose id matches the message. Holders with showName set update tb_chat_group, and all
 * others update tb_chat.
 */
package com.quavalia.frog.im.adapter;

import com.quavalia.frog.im.data.ChatDao;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.interf.TApplication;

final class MarkReadTask implements Runnable {
    private ChatTextCard item;

    MarkReadTask(ChatTextCard item) {
        this.item = item;
    }

    @Override
    public final void run() {
        // 标记语音为已读
        if (item.showName) {
            new ChatDao();
            // The id comes from the holder's message at the moment the task runs, not when it was
            // created.
            String id = item.message.getId();
            AppHelper.openDatabase(TApplication.dataManager.getUserNo())
                    .updateRow(true, "tb_chat_group", new String[]{"isvideoread"}, new String[]{"1"}, "id = ? ",
                    new String[]{id});
        } else {
            new ChatDao();
            String id = item.message.getId();
            AppHelper.openDatabase(TApplication.dataManager.getUserNo())
                    .updateRow(true, "tb_chat", new String[]{"isvideoread"}, new String[]{"1"}, "id = ? ",
                    new String[]{id});
        }
    }
}
