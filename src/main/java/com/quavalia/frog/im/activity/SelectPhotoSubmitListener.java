/*
 * On click, calls SelectPhotoActivity.showSelectedPhotos, but only while allSelected is set, which
 * SelectPhotoCheckListener does when at least one photo is picked.
 */
package com.quavalia.frog.im.activity;

import android.view.View;

final class SelectPhotoSubmitListener implements View.OnClickListener {

    /**
     * 选择照片
     */
    private SelectPhotoActivity activity;

    SelectPhotoSubmitListener(SelectPhotoActivity activity) {
        this.activity = activity;
    }

    @Override public final void onClick(View view) {
        if (activity.allSelected) {
            SelectPhotoActivity.showSelectedPhotos(activity);
        }
    }
}
