/*
 * Swallows every touch on the view it is set on by always returning true, so the view beneath gets
 * none; the ChatActivity argument is ignored.
 */
package com.quavalia.frog.im.activity;

import android.view.MotionEvent;
import android.view.View;

final class ConsumeTouchListener implements View.OnTouchListener {

    ConsumeTouchListener(ChatActivity baseActivity) {
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
