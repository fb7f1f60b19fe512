/*
 * Starts the group photo upload on every click by calling UploadGroupPhotoActivity.uploadPhotos
 * with the held activity; the clicked view is not used.
 */
package com.quavalia.frog.im.activity;

import android.view.View;

final class UploadGroupPhotoClickListener implements View.OnClickListener {

    /**
     * 群相册上传
     */
    private UploadGroupPhotoActivity activity;

    UploadGroupPhotoClickListener(UploadGroupPhotoActivity activity) {
        this.activity = activity;
    }

    /**
     * 点击事件
     *
     * @param view View
     */
    @Override public final void onClick(View view) {
        UploadGroupPhotoActivity.uploadPhotos(activity);
    }
}
