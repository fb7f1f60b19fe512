/*
 * Opens the album menu through GroupAlbumPhotoListActivity.showAlbumMenu whenever the attached
 * view is clicked.
 */
package com.quavalia.frog.im.activity;

import android.view.View;

final class AlbumRefreshClickListener implements View.OnClickListener {
    private GroupAlbumPhotoListActivity activity;

    AlbumRefreshClickListener(GroupAlbumPhotoListActivity groupAlbumPhotoListActivity) {
        this.activity = groupAlbumPhotoListActivity;
    }

    public final void onClick(View paramView) {
        GroupAlbumPhotoListActivity.showAlbumMenu(this.activity);
    }
}
