/*
 * Hides the soft keyboard on any touch of the attached view. Returning false leaves the touch
 * unconsumed, so the view still handles it as usual.
 */
package com.quavalia.frog.im.activity;

import android.view.MotionEvent;
import android.view.View;

final class DismissOnTouchListener implements View.OnTouchListener {
    private CreateGroupActivity activity;

    DismissOnTouchListener(CreateGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        this.activity.titleView.hideKeyboard(false);
        return false;
    }
}
