/*
 * Sets a loaded bitmap on an ImageView only if its tag is null or equals the token; arg is boxed
 * to Integer, so a tag of another type never matches.
 */
package com.quavalia.frog.system.image;

import android.graphics.Bitmap;
import android.widget.ImageView;

final class PlainImageCallback implements BitmapCallback {
    private final ImageView view;

    PlainImageCallback(ImageView view) {
        this.view = view;
    }

    @Override
    public final void onBitmapLoaded(int arg, Bitmap bitmap) {
        Object tag = view.getTag();
        if ((tag == null) || tag.equals(arg)) {
            view.setImageBitmap(bitmap);
        }
    }

}
