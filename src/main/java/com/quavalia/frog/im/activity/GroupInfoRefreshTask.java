/*
 * Deletes the local records tied to the activity's groupId through static ChatDao calls. It
 * removes the group row, new-friend entries with that jid, the group chat list and the chat list
 * item.
 */
package com.quavalia.frog.im.activity;

import com.quavalia.frog.im.data.ChatDao;

final class GroupInfoRefreshTask implements Runnable {
    private GroupInfoActivity activity;

    GroupInfoRefreshTask(GroupInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        new ChatDao();
        ChatDao.deleteGroup(activity.groupId);
        ChatDao.deleteNewFriendByJid(activity.groupId);
        ChatDao.deleteGroupChatList(activity.groupId);
        ChatDao.deleteChatListItem(activity.groupId);
    }
}
