/*
 * Removes the photo at the given position from the activity's photos list and redraws the adapter
 * so the item disappears at once.
 */
package com.quavalia.frog.im.activity;

import com.quavalia.frog.im.adapter.OnItemRemoveListener;

final class UploadGroupPhotoRemoveListener implements OnItemRemoveListener {

    /**
     * 群相册上传
     */
    private UploadGroupPhotoActivity activity;

    UploadGroupPhotoRemoveListener(UploadGroupPhotoActivity activity) {
        this.activity = activity;
    }

    /**
     * 移除事件
     *
     * @param position 位置
     */
    @Override public final void onItemRemove(int position) {
        activity.photos.remove(position);
        activity.photoAdapter.notifyDataSetChanged();
    }
}
