/*
 * Hides the emoticon panel when the watched size grows by more than 140 dp, converted to pixels
 * for the device. Growth of less than that amount, or any shrink, leaves the panel alone.
 */
package com.quavalia.frog.sns.activity;

import android.view.View;

import com.base.app.util.AppUtils;
import com.quavalia.frog.sns.view.ScrollSizeListener;

final class PostsDetailsScrollListener implements ScrollSizeListener {

    private PostsDetailsActivity activity;

    PostsDetailsScrollListener(PostsDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrollSizeChanged(int oldSize, int size) {
        if (size - oldSize > AppUtils.dip2px(activity, 140.0F) && activity.faceView.isShown()) {
            activity.faceView.setVisibility(View.GONE);
        }
    }
}
