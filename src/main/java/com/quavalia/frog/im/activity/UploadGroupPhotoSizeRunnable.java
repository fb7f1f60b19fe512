/*
 * Uploads the photo files through groupService one at a time and adds each file's size divided by
 * 1024 to photoCount. It then posts the comma-joined ids of the successful uploads to the
 * activity's handler with code 1.
 */
package com.quavalia.frog.im.activity;

import com.base.app.util.AppUtils;
import com.quavalia.frog.sns.bean.UploadImageBean;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.image.FileUtil;

final class UploadGroupPhotoSizeRunnable implements Runnable {

    /**
     * 群相册上传
     */
    private UploadGroupPhotoActivity activity;

    UploadGroupPhotoSizeRunnable(UploadGroupPhotoActivity activity) {
        this.activity = activity;
    }

    /**
     * 线程运行操作方法
     */
    public final void run() {
        String photoIds = "";
        // The last entry of photos is skipped; for example, with 4 entries only indexes 0 to 2 are
        // uploaded.
        for (int i = 0; i < activity.photos.size() - 1; i++) {
            // The size is added before the upload, so files whose upload fails still count toward
            // photoCount.
            activity.photoCount += FileUtil.getFileSize(((UploadImageBean) activity.photos.get(i)).getImagePath()) / 1024;
            ResponseBean response = activity.groupService.uploadPhotoFile(((UploadImageBean) activity.photos.get(i)).getImagePath());
            if (response.isSuccess()) {
                // Ids are joined with commas; a failed upload adds none. Example: ids a,b,c with
                // c failing gives "a,b".
                if (photoIds.isEmpty()) {
                    photoIds += response.getData().toString();
                } else {
                    photoIds += "," + response.getData().toString();
                }
            }
        }
        AppUtils.sendMessage(activity.handler, 1, photoIds);
    }
}
