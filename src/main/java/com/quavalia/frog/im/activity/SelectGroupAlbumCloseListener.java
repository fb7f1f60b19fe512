/*
 * Finishes the group album screen on any click without setting a result, so the caller receives
 * the default RESULT_CANCELED.
 */
package com.quavalia.frog.im.activity;

import android.view.View;

final class SelectGroupAlbumCloseListener implements View.OnClickListener {

    /**
     * 群相册
     */
    private SelectGroupAlbumActivity activity;

    SelectGroupAlbumCloseListener(SelectGroupAlbumActivity activity) {
        this.activity = activity;
    }

    @Override public final void onClick(View view) {
        activity.finish();
    }
}
