/*
 * Wraps one message returned from a successful send. SendMessageTask passes it to
 * AppUtils.execute, and run stores the message through the ChatView's chatApi.
 */
package com.quavalia.frog.activities.chatroom;

import com.quavalia.frog.activities.bean.ActivityExtraBean;

final class SaveMessageRunnable implements Runnable {

    private ChatView chatView;
    private final ActivityExtraBean message;

    SaveMessageRunnable(final ChatView chatView1, final ActivityExtraBean activityExtraBean) {

        this.chatView = chatView1;
        message = activityExtraBean;
    }

    @Override
    public final void run() {

        /*
         * 保存从网络获取的最新消息。
		 */
        chatView.chatApi.saveMessage(message);
    }
}
