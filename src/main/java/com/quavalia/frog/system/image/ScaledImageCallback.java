/*
 * Applies a loaded bitmap to an ImageView with an optional scale type, but only while the view's
 * tag is null or still equals the load token.
 */
package com.quavalia.frog.system.image;

import android.graphics.Bitmap;
import android.widget.ImageView;

final class ScaledImageCallback implements BitmapCallback {

    private final ImageView view;
    private final ImageView.ScaleType scaleType;

    ScaledImageCallback(ImageView view, ImageView.ScaleType scaleType) {
        this.view = view;
        this.scaleType = scaleType;
    }

    @Override
    public final void onBitmapLoaded(int token, Bitmap bitmap) {
        Object tag = view.getTag();

        if ((tag == null) || tag.equals(token)) {
            if (scaleType != null) {
                // The scale type is set before the bitmap so the first draw already uses it; a
                // null type keeps the view's current scaling.
                view.setScaleType(scaleType);
            }

            view.setImageBitmap(bitmap);
        }
    }

}
