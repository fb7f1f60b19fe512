/*
 * Keeps the activity's selectedPaths map in step with photo check states whenever a photo is
 * toggled, storing the photo URL by position. The confirm button text and the allSelected flag are
 * then updated from that map.
 */
package com.quavalia.frog.im.activity;

import com.quavalia.frog.R;
import com.quavalia.frog.im.adapter.PhotoSelectionListener;
import com.quavalia.frog.im.bean.PhotoBean;

final class SelectPhotoCheckListener implements PhotoSelectionListener {

    /**
     * 选择照片
     */
    private SelectPhotoActivity activity;

    SelectPhotoCheckListener(SelectPhotoActivity activity) {
        this.activity = activity;
    }

    /**
     * 选择照片
     *
     * @param position 照片位置
     */
    @Override public final void onItemToggled(int position) {

        if (((PhotoBean) activity.photos.get(position)).isCheck()) {
            activity.selectedPaths.put(position, ((PhotoBean) activity.photos.get(position)).getPhotoUrl());
        } else {
            activity.selectedPaths.remove(position);
        }

        if (activity.selectedPaths.size() == 0) {
            activity.allSelected = false;
            activity.confirmButton.setText(activity.getString(R.string.chat_confirm));
        } else {
            activity.allSelected = true;
            // allSelected is true whenever at least one photo is picked. The count shown comes
            // from the adapter's checkedPositions; for example, two checked photos give the
            // confirm label followed by " (2)".
            activity.confirmButton.setText(activity.getString(R.string.chat_confirm) + " (" + activity.adapter.checkedPositions.size() + ")");
        }
    }
}
