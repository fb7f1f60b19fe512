/*
 * Fetches the photo album list for the activity's groupId through its helper on a background
 * thread. On success it replaces the albums list and redraws the adapter; a failed response
 * changes nothing.
 */
package com.quavalia.frog.im.activity;

import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.image.BackgroundWorker;

import java.util.ArrayList;

final class SelectGroupAlbumLoadTask extends BackgroundWorker {

    /**
     * 群相册
     */
    private SelectGroupAlbumActivity activity;

    SelectGroupAlbumLoadTask(SelectGroupAlbumActivity activity) {
        this.activity = activity;
    }

    @Override protected final void onPrepare() {

    }

    /**
     * 在子线程中调用获取数据
     *
     * @return 数据列表
     */
    @Override protected final Object doInBackground() {
        return activity.helper.getPhotoAlbumList(activity.groupId);
    }

    /**
     * 请求回调
     *
     * @param result 回调结果
     */
    @Override protected final void onResult(Object result) {

        ResponseBean response = (ResponseBean) result;

        if (response.isSuccess()) {
            // Clearing before adding keeps a reload from duplicating albums.
            activity.albums.clear();
            activity.albums.addAll((ArrayList) response.getData());
            activity.adapter.notifyDataSetChanged();
        }
    }
}
