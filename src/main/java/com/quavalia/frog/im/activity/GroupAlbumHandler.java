/*
 * Maps message codes to album list actions on the handler's thread. Code 1 updates the album from
 * msg.obj, and code 2 shows the photo download toast that DownloadPhotosRunnable triggers.
 */
package com.quavalia.frog.im.activity;

import android.os.Handler;
import android.os.Message;

import com.quavalia.frog.R;
import com.quavalia.frog.system.database.AppHelper;

/** 消息处理器 */
final class GroupAlbumHandler extends Handler {

    private GroupAlbumPhotoListActivity activity;

    GroupAlbumHandler(final GroupAlbumPhotoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(final Message msg) {
        switch (msg.what) {
            case 1:
                // msg.obj must be non-null here or toString throws.
                GroupAlbumPhotoListActivity.updateAlbum(this.activity, msg.obj.toString());
                break;
            case 2:
                AppHelper.showToast(this.activity, this.activity.getString(R.string.string_group_photo_download));
                break;
            default:
                break;
        }
    }

}
