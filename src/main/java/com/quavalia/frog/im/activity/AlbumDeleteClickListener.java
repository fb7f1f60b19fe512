/*
 * Deletes the album being edited when its button is clicked. It passes the activity's current
 * group and album ids to EditGroupAlbumActivity.deleteAlbum.
 */
package com.quavalia.frog.im.activity;

import android.view.View;

/** 删除按钮点击事件 */
final class AlbumDeleteClickListener implements View.OnClickListener {

    private EditGroupAlbumActivity activity;

    AlbumDeleteClickListener(final EditGroupAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        // The ids are read from the activity on each click, not captured when the listener is
        // built.
        EditGroupAlbumActivity.deleteAlbum(this.activity, this.activity.groupId, this.activity.albumId);
    }

}
