/*
 * Background task that marks the given id as read through ChatDao.markChatRead, then broadcasts
 * the updatemessageui action.
 */
package com.quavalia.frog.im.activity;

import android.content.Intent;

import com.quavalia.frog.im.data.ChatDao;

/**
 * 标记已读后发送广播通知列表刷新的后台 Runnable。
 */
final class NotifyUpdateRunnable implements Runnable {
    private ChatActivity activity;
    /** 传给 markChatRead 的 ID */
    private final String messageId;
    NotifyUpdateRunnable(ChatActivity activity, String messageId) {
        this.activity = activity;
        this.messageId = messageId;
    }

    /**
     * 后台线程：标记消息已读 + 发送广播通知刷新。
     */
    @Override
    public final void run() {
        ChatDao chatDao = new ChatDao();
        ChatDao.markChatRead(this.messageId);
        // The broadcast is sent only after markChatRead returns, so the read update is done before
        // receivers are told.
        Intent intent = new Intent();
        intent.setAction("com.quavalia.frog.im.service.IMService.updatemessageui");
        activity.sendBroadcast(intent);
    }
}
