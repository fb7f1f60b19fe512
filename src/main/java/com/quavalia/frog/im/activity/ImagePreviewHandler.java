/*
 * Handles message 1, which DecodeBitmapRunnable posts after decoding, on the handler's thread. It
 * shows activity.bitmap and sets up the image matrix; other codes are ignored.
 */
package com.quavalia.frog.im.activity;

import android.os.Handler;
import android.os.Message;

/** 消息处理器 */
final class ImagePreviewHandler extends Handler {

    private ImagePreviewActivity activity;

    ImagePreviewHandler(final ImagePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(final Message msg) {
        switch (msg.what) {
            case 1:
                // A failed decode leaves bitmap null, in which case nothing is shown.
                if (null != this.activity.bitmap) {
                    this.activity.imageView.setImageBitmap(this.activity.bitmap);
                    ImagePreviewActivity.initMatrix(this.activity);
                }
                break;
            default:
                break;
        }
    }

}
