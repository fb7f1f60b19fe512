/*
 * Clears one group's conversation from local storage. It removes the chat list entry first and
 * then the group chat list, then broadcasts the deletegroupchat_succees action through the
 * record's context so other components can react.
 */
package com.quavalia.frog.im.activity;

import android.content.Intent;

import com.quavalia.frog.im.data.ChatDao;

final class DeleteGroupChatTask implements Runnable {
    private GroupChatRecord record;

    DeleteGroupChatTask(GroupChatRecord record) {
        this.record = record;
    }

    @Override
    public final void run() {
        ChatDao chatDao = this.record.recordStore;
        ChatDao.deleteChatListItem(this.record.groupId);
        chatDao = this.record.recordStore;
        ChatDao.deleteGroupChatList(this.record.groupId);
        Intent intent = new Intent();
        intent.setAction("com.quavalia.frog.im.service.deletegroupchat_succees");
        this.record.sendBroadcast(intent);
    }
}
