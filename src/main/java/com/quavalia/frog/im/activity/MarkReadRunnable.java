/*
 * Background task that marks the chat with the given targetId as read through
 * ChatDao.markChatRead. The activity argument is not kept.
 */
package com.quavalia.frog.im.activity;

import com.quavalia.frog.im.data.ChatDao;

/**
 * 标记消息已读的后台 Runnable。
 */
final class MarkReadRunnable implements Runnable {
    /** 会话对象 ID */
    private final String targetId;
    MarkReadRunnable(ChatActivity activity, String targetId) {
        this.targetId = targetId;
    }

    /**
     * 后台线程：在数据库中标记该会话的消息为已读。
     */
    @Override
    public final void run() {
        ChatDao chatDao = new ChatDao();
        ChatDao.markChatRead(this.targetId);
    }
}
