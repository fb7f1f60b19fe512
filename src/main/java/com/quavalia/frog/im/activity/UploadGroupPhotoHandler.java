/*
 * On message code 1, which UploadGroupPhotoSizeRunnable posts with the comma-joined ids of the
 * uploaded photos, stores those ids in photoIds and passes them to addGroupPhotos. Other codes are
 * ignored.
 */
package com.quavalia.frog.im.activity;

import android.os.Handler;
import android.os.Message;

final class UploadGroupPhotoHandler extends Handler {

    /**
     * 群相册上传
     */
    private UploadGroupPhotoActivity activity;

    UploadGroupPhotoHandler(UploadGroupPhotoActivity activity) {
        this.activity = activity;
    }

    /**
     * 根据消息标识完成操作
     *
     * @param msg 信息
     */
    @Override public final void handleMessage(Message msg) {

        switch (msg.what) {
            case 1:
                activity.photoIds = "";
                activity.photoIds = msg.obj.toString();
                UploadGroupPhotoActivity.addGroupPhotos(activity, activity.photoIds);
                break;
        }
    }
}
