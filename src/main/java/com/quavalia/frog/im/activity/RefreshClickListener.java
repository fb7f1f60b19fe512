/*
 * Reloads the album photo list through GroupAlbumPhotoListActivity.loadPhotos whenever the
 * attached view is clicked.
 */
package com.quavalia.frog.im.activity;

import android.view.View;

/** 重试按钮 */
final class RefreshClickListener implements View.OnClickListener {

    private GroupAlbumPhotoListActivity activity;

    RefreshClickListener(final GroupAlbumPhotoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        GroupAlbumPhotoListActivity.loadPhotos(this.activity);
    }

}
