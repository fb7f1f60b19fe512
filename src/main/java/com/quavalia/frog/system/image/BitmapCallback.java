package com.quavalia.frog.system.image;

import android.graphics.Bitmap;

/**
 * 图片解析回调
 */
public interface BitmapCallback {
    /**
     * 加载图片
     */
    void onBitmapLoaded(int index, Bitmap bitmap);
}
