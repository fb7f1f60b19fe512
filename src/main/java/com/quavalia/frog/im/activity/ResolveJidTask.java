/*
 * Looks up the no-disturb value for the activity's chat and posts it to the activity's handler as
 * message 4.
 */
package com.quavalia.frog.im.activity;

import com.base.app.util.AppUtils;
import com.quavalia.frog.im.data.ChatDao;

/**
 * @ClassName: ResolveJidTask
 * @Description:查询会话免打扰状态
 */
final class ResolveJidTask implements Runnable {
    /**
     * 详细资料界面
     */
    private ChatUserInfoActivity activity;

    ResolveJidTask(ChatUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // 查询会话免打扰
        new ChatDao();
        // Drops everything from the last "@" on, so "u123@host" becomes "u123". chatId must
        // contain "@"; otherwise substring receives -1 and throws.
        String noDisturb = ChatDao.getNoDisturb(activity.chatId.substring(0, activity.chatId.lastIndexOf("@")));
        AppUtils.sendMessage(activity.handler, 4, noDisturb);
    }
}
