/*
 * Receives the loaded albums and stores them on the activity. It builds a new AlbumAdapter over
 * them, attaches it to the photo grid, and then removes the album loading view from the content
 * container.
 */
package com.quavalia.frog.im.activity;

import com.quavalia.frog.im.adapter.AlbumAdapter;
import com.quavalia.frog.im.bean.PhotoAlbumBean;
import com.quavalia.frog.system.image.ResultListener;

import java.util.ArrayList;

final class PhotoAlbumLoadCallback implements ResultListener {

    /**
     * 相册
     */
    private PhotoAlbumActivity activity;

    PhotoAlbumLoadCallback(PhotoAlbumActivity activity) {
        this.activity = activity;
    }

    @Override public final void onResult(ArrayList<PhotoAlbumBean> photos) {
        activity.photos = photos;
        activity.photoAdapter = new AlbumAdapter(activity, activity.photos);
        activity.photoGrid.setAdapter(activity.photoAdapter);
        PhotoAlbumActivity.removeViewSafely(activity.contentContainer, activity.albumView);
    }
}
