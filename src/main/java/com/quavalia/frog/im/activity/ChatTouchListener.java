/*
 * Touch listener that hands every touch event to ChatActivity.onTouchEvent and returns its result,
 * so the activity decides whether the event is consumed.
 */
package com.quavalia.frog.im.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * 聊天列表触摸监听器。
 * 将触摸事件转发给 ChatActivity 的 onTouchEvent 由其统一处理。
 */
final class ChatTouchListener implements View.OnTouchListener {
    private ChatActivity activity;

    ChatTouchListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return activity.onTouchEvent(event);
    }
}
