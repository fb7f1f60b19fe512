/*
 * Touch handler that hides the face panel and grid if they are shown, and asks titleView to hide
 * the keyboard on any touch action.
 */
package com.quavalia.frog.im.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * 隐藏面板的触摸监听器。
 * 用户触摸时，自动隐藏表情面板和表情 GridView。
 */
final class HidePanelTouchListener implements View.OnTouchListener {
    private ChatActivity activity;

    HidePanelTouchListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (activity.faceView.isShown()) {
            activity.faceView.setVisibility(View.GONE);
        }
        if (activity.faceGrid.isShown()) {
            activity.faceGrid.setVisibility(View.GONE);
        }
        activity.titleView.hideKeyboard(false);
        // Returning false leaves the event unconsumed, so the touched view still handles it as
        // usual.
        return false;
    }
}
