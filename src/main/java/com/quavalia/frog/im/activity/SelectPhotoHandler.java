/*
 * Handles message code 1, which SelectPhotoSendListener posts after showing the loading dialog, by
 * calling SelectPhotoActivity.sendSelectedPhotos; other codes are ignored.
 */
package com.quavalia.frog.im.activity;

import android.os.Handler;
import android.os.Message;

final class SelectPhotoHandler extends Handler {

    /**
     * 选择照片
     */
    private SelectPhotoActivity activity;

    SelectPhotoHandler(SelectPhotoActivity activity) {
        this.activity = activity;
    }

    /**
     * 线程消息处理方法
     *
     * @param msg 信息
     */
    @Override public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                SelectPhotoActivity.sendSelectedPhotos(activity);
                break;
        }
    }
}
