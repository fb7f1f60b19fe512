/*
 * Renames an album and changes its description on the server with roomAction.updGroupAlbum, using
 * the activity's group and album ids and the current user id. Success closes the activity and
 * hands the new name back to the caller. Failure toasts the server message and keeps the screen
 * open, and no loading dialog is shown.
 */
package com.quavalia.frog.im.activity;

import android.content.Intent;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;
import com.quavalia.frog.im.action.GroupApi;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.BackgroundWorker;
import com.quavalia.frog.system.interf.TApplication;

import java.util.HashMap;

/** 修改相册信息 */
final class UpdateGroupAlbumTask extends BackgroundWorker {

    private EditGroupAlbumActivity activity;

    private final String albumName;

    private final String albumDescribe;

    UpdateGroupAlbumTask(final EditGroupAlbumActivity activity, final String albumName, final String albumDescribe) {
        this.activity = activity;
        this.albumName = albumName;
        this.albumDescribe = albumDescribe;
    }

    @Override
    protected final void onPrepare() {
    }

    @Override
    protected final void onResult(final Object result) {
        ResponseBean response = (ResponseBean) result;
        if (response.isSuccess()) {
            // The result code is 2, not RESULT_OK as in DeleteGroupAlbumTask, so the caller must
            // test for 2. The new name travels under the intent_key_group_album_name key.
            this.activity.setResult(2, new Intent().putExtra(this.activity.getString(R.string.intent_key_group_album_name), this.albumName));
            this.activity.finish();
        } else {
            AppHelper.showToast(this.activity, response.getInfo());
        }
    }

    @Override
    protected final Object doInBackground() {
        new GroupApi();
        // The group and album ids are read from the activity when the request runs; the name and
        // description were fixed when the task was built.
        String groupId = this.activity.groupId;
        String albumId = this.activity.albumId;
        String albumName = this.albumName;
        String albumDescribe = this.albumDescribe;
        HashMap<String, String> params = AppUtils.createParams("roomAction.updGroupAlbum");
        params.put("n_user_id", TApplication.dataManager.getId());
        params.put("n_group_id", groupId);
        params.put("n_photo_album_id", albumId);
        params.put("c_photo_album_name", albumName);
        params.put("c_photo_album_describe", albumDescribe);
        return AppUtils.request(params);
    }

}
