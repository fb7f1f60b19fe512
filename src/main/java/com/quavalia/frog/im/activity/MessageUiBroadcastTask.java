/*
 * Marks the chat for the given userNo as read in the local store and then sends a broadcast with
 * the IMService update-message-UI action. Because the update comes first, receivers that redraw on
 * the broadcast see the read state.
 */
package com.quavalia.frog.im.activity;

import android.content.Intent;

import com.quavalia.frog.im.data.ChatDao;

final class MessageUiBroadcastTask implements Runnable {
    private NotifacationTransitActivity activity;

    private final String userNo;

    MessageUiBroadcastTask(NotifacationTransitActivity activity, String userNo) {
        this.activity = activity;
        this.userNo = userNo;
    }

    @Override
    public final void run() {
        new ChatDao();
        ChatDao.markChatRead(this.userNo);
        Intent intent = new Intent();
        intent.setAction("com.quavalia.frog.im.service.IMService.updatemessageui");
        this.activity.sendBroadcast(intent);
    }
}
