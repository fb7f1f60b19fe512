/*
 * Receives load results on the thread that created it and routes them to the view or the callback:
 * what 1 means the load failed and carries the placeholder, what 2 carries the loaded bitmap.
 */
package com.quavalia.frog.system.image;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

final class ResultHandler extends Handler {
    private final int index;
    private ImageLoader loader;
    private final String url;
    private final ImageView view;
    private final BitmapCallback callback;

    ResultHandler(ImageLoader loader, ImageView imageView, BitmapCallback callback,
            final int index, final String u) {
        this.loader = loader;
        this.view = imageView;
        this.callback = callback;
        this.index = index;
        this.url = u;
    }

    @Override
    public final void handleMessage(Message msg) {

        switch (msg.what) {
            case 1:
                // Without a view the callback receives the placeholder; with one, the view shows
                // the placeholder and the callback is not called.
                if (view == null) {
                    callback
                            .onBitmapLoaded(this.index, (Bitmap) msg.obj);
                    return;
                }

                loader.showPlaceholder(this.view);
                break;
            case 2:
                callback.onBitmapLoaded(this.index, (Bitmap) msg.obj);
                break;
        }
    }
}
