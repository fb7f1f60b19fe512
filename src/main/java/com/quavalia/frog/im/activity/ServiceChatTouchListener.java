/*
 * Hides the keyboard through the title view whenever the chat area is touched. It returns false,
 * so the touch is not consumed and still reaches the view's normal handling.
 */
package com.quavalia.frog.im.activity;

import android.view.MotionEvent;
import android.view.View;

final class ServiceChatTouchListener implements View.OnTouchListener {

    /**
     * 用户服务
     */
    private ServiceChatActivity activity;

    ServiceChatTouchListener(ServiceChatActivity activity) {
        this.activity = activity;
    }

    /**
     * 触摸监听
     *
     * @param view View
     * @param event Event
     *
     * @return 是否响应操作
     */
    @Override public final boolean onTouch(View view, MotionEvent event) {
        activity.titleView.hideKeyboard(false);
        return false;
    }
}
