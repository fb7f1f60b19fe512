/*
 * Click handler for the error view that LoadAlbumPhotosTask shows when the first page fails. It
 * replaces that view with a fresh loading view under the title bar.
 */
package com.quavalia.frog.im.activity;

import android.view.View;

import com.quavalia.frog.R;

final class AlbumRetryClickListener implements View.OnClickListener {
    private LoadAlbumPhotosTask loader;

    AlbumRetryClickListener(LoadAlbumPhotosTask loadAlbumPhotosTask) {
        this.loader = loadAlbumPhotosTask;
    }

    public final void onClick(View view) {
        GroupAlbumPhotoListActivity.removeViewSafely(this.loader.activity.contentLayout, this.loader.activity.footerView);
        // The new loading view is stored on the activity so that LoadAlbumPhotosTask.onResult can
        // remove it later.
        this.loader.activity.loadingView =this.loader.activity.createLoadingView();
        GroupAlbumPhotoListActivity.addViewBelow(this.loader.activity.contentLayout, this.loader.activity.loadingView, R.id.title);
    }
}
