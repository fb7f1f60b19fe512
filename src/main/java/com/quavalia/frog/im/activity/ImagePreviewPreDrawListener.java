/*
 * Before each draw, until activity.fitted is true, this records the container's measured size,
 * fits the image to it and turns zooming on. It does not set fitted itself.
 */
package com.quavalia.frog.im.activity;

import android.view.ViewTreeObserver;

/** 预览事件 */
final class ImagePreviewPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    private ImagePreviewActivity activity;

    ImagePreviewPreDrawListener(final ImagePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onPreDraw() {
        if (!this.activity.fitted) {
            this.activity.viewHeight = this.activity.container.getMeasuredHeight();
            this.activity.viewWidth = this.activity.container.getMeasuredWidth();
            ImagePreviewActivity.fitImage(this.activity);
            ImagePreviewActivity.setZoomEnabled(this.activity, true);
        }
        // Returning true lets the draw pass go ahead.
        return true;
    }

}
