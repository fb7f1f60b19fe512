/*
 * Runnable that deletes the stored messages and the chat-list entry for the activity's chatId,
 * then sends message 1 to the activity's handler. Because run is sequential, both deletions have
 * returned before the handler is notified.
 */
package com.quavalia.frog.im.activity;

import com.base.app.util.AppUtils;
import com.quavalia.frog.im.data.ChatDao;

final class UserInfoLoadTask implements Runnable {
    private ChatUserInfoActivity activity;

    UserInfoLoadTask(ChatUserInfoActivity activity1) {
        this.activity = activity1;
    }

    @Override
    public final void run() {
        new ChatDao();
        ChatDao.deleteChatMessages(this.activity.chatId);
        ChatDao.deleteChatListItem(this.activity.chatId);
        AppUtils.sendMessage(this.activity.handler, 1);
    }
}
