/*
 * Removes all locally stored data tied to one id when run, deleting the group, its group chat
 * list, its chat list entry and its new-friend entry, in that order.
 */
package com.quavalia.frog.im.activity;

import com.quavalia.frog.im.data.ChatDao;

final class ClearGroupChatTask implements Runnable {
    private final String messageId;

    /**
     * The activity argument is accepted but not kept; only the id is stored.
     */
    ClearGroupChatTask(GroupChatActivity activity, String messageId) {
        this.messageId = messageId;
    }

    @Override
    public final void run() {
        ChatDao chatDao = new ChatDao();
        ChatDao.deleteGroup(this.messageId);
        ChatDao.deleteGroupChatList(this.messageId);
        ChatDao.deleteChatListItem(this.messageId);
        ChatDao.deleteNewFriendByJid(this.messageId);
    }
}
