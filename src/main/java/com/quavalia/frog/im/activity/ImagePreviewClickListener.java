/*
 * Routes the preview screen's two buttons by view id. The enter button saves the image through
 * ImagePreviewActivity.saveImage, the cancel button closes the activity, and other views are
 * ignored.
 */
package com.quavalia.frog.im.activity;

import android.view.View;

import com.quavalia.frog.R;

/** 点击监听 */
final class ImagePreviewClickListener implements View.OnClickListener {

    private ImagePreviewActivity activity;

    ImagePreviewClickListener(final ImagePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        switch (v.getId()) {
            case R.id.btn_enter:
                ImagePreviewActivity.saveImage(this.activity);
                break;
            case R.id.btn_cancel:
                this.activity.finish();
                break;
            default:
                break;
        }
    }

}
