/*
 * Reloads the album photos for the activity held by the given AlbumModeClickListener, which
 * installs this as the title's right button.
 */
package com.quavalia.frog.im.activity;

import android.view.View;

/** 重试点击事件 */
final class RetryClickListener implements View.OnClickListener {

    private AlbumModeClickListener listener;

    RetryClickListener(final AlbumModeClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(final View v) {
        GroupAlbumPhotoListActivity.loadPhotos(this.listener.activity);
    }

}
