/*
 * Deletes a group album on the server across the BackgroundWorker stages. onPrepare shows a
 * loading dialog, and doInBackground posts roomAction.delGroupAlbum with the current user, group
 * and album ids. onResult dismisses the dialog and either closes the activity with RESULT_OK or
 * toasts the server message. The group and album ids are fixed when the task is built.
 */
package com.quavalia.frog.im.activity;

import android.app.Activity;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;
import com.quavalia.frog.im.action.GroupApi;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.BackgroundWorker;
import com.quavalia.frog.system.image.LoadingDialog;
import com.quavalia.frog.system.interf.TApplication;

import java.util.HashMap;

/** 执行删除相册任务 */
final class DeleteGroupAlbumTask extends BackgroundWorker {

    private EditGroupAlbumActivity activity;

    private final String groupId;

    private final String albumId;

    DeleteGroupAlbumTask(final EditGroupAlbumActivity activity, final String groupId, final String albumId) {
        this.activity = activity;
        this.groupId = groupId;
        this.albumId = albumId;
    }

    @Override
    protected final void onPrepare() {
        LoadingDialog.showLoading(this.activity, this.activity.getString(R.string.string_saving_text));
    }

    @Override
    protected final void onResult(final Object result) {
        LoadingDialog.dismissLoading();
        ResponseBean response = (ResponseBean) result;
        if (response.isSuccess()) {
            // RESULT_OK tells the caller the album is gone; on failure the activity stays open and
            // only a toast is shown.
            this.activity.setResult(Activity.RESULT_OK);
            this.activity.finish();
        } else {
            AppHelper.showToast(this.activity, response.getInfo());
        }
    }

    @Override
    protected final Object doInBackground() {
        new GroupApi();
        // The user id is read from the global data manager when the request runs, not when the
        // task is built.
        String userId = TApplication.dataManager.getId();
        String groupId = this.groupId;
        String albumId = this.albumId;
        HashMap<String, String> params = AppUtils.createParams("roomAction.delGroupAlbum");
        params.put("n_user_id", userId);
        params.put("n_group_id", groupId);
        params.put("n_photo_album_id", albumId);
        return AppUtils.request(params);
    }

}
