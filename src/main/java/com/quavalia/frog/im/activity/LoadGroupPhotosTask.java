/*
 * Loads the group's album list by groupId and replaces the contents of the static
 * GroupPhotoActivity.selectedPhotos. It refreshes no view, and on failure the old contents stay.
 */
package com.quavalia.frog.im.activity;

import java.util.ArrayList;

import com.quavalia.frog.im.action.GroupApi;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.image.BackgroundWorker;

/** 获取相册列表 */
final class LoadGroupPhotosTask extends BackgroundWorker {

    private GroupPhotoActivity activity;

    LoadGroupPhotosTask(final GroupPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final void onPrepare() {
    }

    @Override
    protected final void onResult(final Object result) {
        ResponseBean response = (ResponseBean) result;
        if (response.isSuccess()) {
            // Clear then addAll keeps the same list object, so code holding the reference sees the
            // new data.
            GroupPhotoActivity.selectedPhotos.clear();
            ArrayList tempList = (ArrayList) response.getData();
            GroupPhotoActivity.selectedPhotos.addAll(tempList);
        }
    }

    @Override
    protected final Object doInBackground() {
        GroupApi action = new GroupApi();
        return action.getPhotoAlbumList(this.activity.groupId);
    }

}
