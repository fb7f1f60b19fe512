/*
 * Runs off the UI thread to upload each comma-separated path in the activity's newPhotoPath. The
 * server ids of successful uploads are joined with commas into placeholder. Each file's size in
 * kilobytes is added to selectedIndex. After every path has been tried, the id string goes to the
 * activity's handler as message 1.
 */
package com.quavalia.frog.im.activity;

import com.base.app.util.AppUtils;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.image.FileUtil;

final class AlbumPhotoIdsRunnable implements Runnable {
    private GroupAlbumPhotoListActivity activity;

    AlbumPhotoIdsRunnable(GroupAlbumPhotoListActivity groupAlbumPhotoListActivity) {
        this.activity = groupAlbumPhotoListActivity;
    }

    public final void run() {
        String[] photoPath = this.activity.newPhotoPath.split(",");
        // placeholder is reset first, so ids from an earlier batch are not carried over.
        this.activity.placeholder = "";
        for (int i = 0; i < photoPath.length; i++) {
            // Integer division truncates each file separately, so a 1500-byte file adds 1.
            this.activity.selectedIndex += FileUtil.getFileSize(photoPath[i]) / 1024;
            ResponseBean result = this.activity.photoLoader.uploadPhotoFile(photoPath[i]);
            if (result.isSuccess()) {
                // A comma is written only between ids, so failed uploads leave no gap. If files a,
                // b and c are tried and b fails, the result is "idA,idC".
                if (this.activity.placeholder.isEmpty()) {
                    this.activity.placeholder+= result.getData().toString();
                } else {
                    this.activity.placeholder+=","+result.getData().toString();
                }
            }
        }
        AppUtils.sendMessage(this.activity.handler, 1, this.activity.placeholder);
    }
}
