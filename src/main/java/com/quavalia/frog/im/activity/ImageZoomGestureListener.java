/*
 * Toggles the preview image between activity.minScale and a fixed scale of 4 on each double tap.
 * The static ImagePreviewActivity.zooming flag holds the state, shared by every instance.
 */
package com.quavalia.frog.im.activity;

import android.view.GestureDetector;
import android.view.MotionEvent;

/** 图片双击缩放 */
final class ImageZoomGestureListener implements GestureDetector.OnDoubleTapListener {

    private ImagePreviewActivity activity;

    private ImageZoomGestureListener(final ImagePreviewActivity activity) {
        this.activity = activity;
    }

    ImageZoomGestureListener(final ImagePreviewActivity activity, final byte ignored) {
        this(activity);
    }

    @Override
    public final boolean onDoubleTap(final MotionEvent e) {
        if (ImagePreviewActivity.zooming) {
            this.activity.matrix.setScale(this.activity.minScale, this.activity.minScale);
            ImagePreviewActivity.zooming = false;
        } else {
            // 2 times 2 gives a scale of 4; setScale replaces the whole matrix, so any earlier
            // translation is dropped.
            this.activity.matrix.setScale(2.0f * 2.0f, 2.0f * 2.0f);
            ImagePreviewActivity.zooming = true;
        }
        this.activity.imageView.setImageMatrix(this.activity.matrix);
        // The matrix is applied, then constrained, then copied, so savedMatrix holds the
        // constrained result.
        this.activity.constrainMatrix();
        this.activity.savedMatrix.set(this.activity.matrix);
        return false;
    }

    @Override
    public final boolean onSingleTapConfirmed(final MotionEvent e) {
        return false;
    }

    @Override
    public final boolean onDoubleTapEvent(final MotionEvent e) {
        return false;
    }
}
