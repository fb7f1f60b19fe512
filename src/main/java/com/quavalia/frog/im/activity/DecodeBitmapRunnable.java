/*
 * Background job that compresses the preview image named by the activity's imagePath and fileName
 * and decodes the compressed file into activity.bitmap. It then posts message 1 to the activity's
 * handler so the image can be shown.
 */
package com.quavalia.frog.im.activity;

import android.graphics.BitmapFactory;

import com.base.app.util.AppUtils;
import com.quavalia.frog.system.image.ImageUtils;

/** 加载预览图片 */
final class DecodeBitmapRunnable implements Runnable {

    private ImagePreviewActivity activity;

    DecodeBitmapRunnable(final ImagePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ImageUtils images = new ImageUtils();
        String imageName = images.compressImage(this.activity.imagePath, this.activity.fileName);
        // decodeFile returns null when the file cannot be decoded, and message 1 is still sent, so
        // the receiver must check for null as ImagePreviewHandler does.
        this.activity.bitmap = BitmapFactory.decodeFile(imageName);
        AppUtils.sendMessage(this.activity.handler, 1);
    }

}
