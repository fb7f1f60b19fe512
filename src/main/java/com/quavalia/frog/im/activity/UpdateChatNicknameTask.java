/*
 * Runnable that passes the group id and the current group name from activity.groupData to
 * ChatDao.updateChatNickname when it runs.
 */
package com.quavalia.frog.im.activity;

import com.quavalia.frog.im.data.ChatDao;

final class UpdateChatNicknameTask implements Runnable {
    private GroupInfoActivity activity;

    UpdateChatNicknameTask(GroupInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ChatDao chatDao = new ChatDao();
        ChatDao.updateChatNickname(this.activity.groupData.getGroupId(), this.activity.groupData.getGroupName());
    }
}
