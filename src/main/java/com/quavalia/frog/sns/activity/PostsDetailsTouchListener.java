/*
 * On any touch of the watched view, closes the keyboard through titleView and hides the emoticon
 * panel if it is shown.
 */
package com.quavalia.frog.sns.activity;

import android.view.MotionEvent;
import android.view.View;

final class PostsDetailsTouchListener implements View.OnTouchListener {

    private PostsDetailsActivity activity;

    PostsDetailsTouchListener(PostsDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        activity.titleView.hideKeyboard(false);
        if (activity.faceView.isShown()) {
            activity.faceView.setVisibility(View.GONE);
        }
        // Returning false leaves the touch unconsumed, so the view still gets its normal scroll
        // and click handling.
        return false;
    }
}
