/*
 * Plain mutable holder for the left, top, right and bottom screen edges of the displayed image.
 */
package com.quavalia.frog.system.widget;

final class MatrixRect {

    float left;
    float top;
    float right;
    float bottom;

    private MatrixRect(ZoomImageView zoomImageView) {
    }

    MatrixRect(ZoomImageView zoomImageView, byte b) {
        this(zoomImageView);
    }
}
