/*
 * On click, and only while allSelected is set (at least one photo picked), this shows a cancelable
 * loading dialog and posts message code 1 to the activity's handler. SelectPhotoHandler turns that
 * message into sendSelectedPhotos.
 */
package com.quavalia.frog.im.activity;

import android.view.View;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;
import com.quavalia.frog.system.image.LoadingDialog;

final class SelectPhotoSendListener implements View.OnClickListener {

    /**
     * 选择照片
     */
    private SelectPhotoActivity activity;

    SelectPhotoSendListener(SelectPhotoActivity activity) {
        this.activity = activity;
    }

    @Override public final void onClick(View view) {
        if (activity.allSelected) {
            LoadingDialog.showLoadingCancelable(activity, activity.getString(R.string.loading_result), true);
            AppUtils.sendMessage(activity.handler, 1);
        }
    }
}
