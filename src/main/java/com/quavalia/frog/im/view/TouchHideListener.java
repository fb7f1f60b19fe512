/*
 * Hides the keyboard on any touch of the conversation list and returns false, so the touch still
 * reaches the list for scrolling and clicks.
 */
package com.quavalia.frog.im.view;

import android.view.MotionEvent;
import android.view.View;

final class TouchHideListener implements View.OnTouchListener {
    private FriendsView chatList;

    TouchHideListener(FriendsView chatList) {
        this.chatList = chatList;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        chatList.titleView.hideKeyboard(false);
        return false;
    }
}
