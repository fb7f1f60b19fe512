/*
 * On every touch it hides the chat activity's recordView if that view is showing, then consumes
 * the event so it goes no further.
 */
package com.quavalia.frog.im.activity;

import android.view.MotionEvent;
import android.view.View;

final class HideEmojiPanelOnTouchListener implements View.OnTouchListener {
    private ChatActivity chatActivity;

    HideEmojiPanelOnTouchListener(ChatActivity baseActivity) {
        chatActivity = baseActivity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (chatActivity.recordView.isShown()) {
            chatActivity.recordView.setVisibility(View.GONE);
        }
        return true;
    }
}
