/*
 * Sends the uploaded photos to the group album on a background thread through
 * groupService.addGroupPhoto. It passes the activity's groupId, the string given to the
 * constructor, albumId, and photoCount as text. On return it resets photoCount, closes the loading
 * dialog and shows the server message; on success it sets RESULT_OK and finishes.
 */
package com.quavalia.frog.im.activity;

import android.app.Activity;

import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.BackgroundWorker;
import com.quavalia.frog.system.image.LoadingDialog;

final class UploadGroupPhotoTask extends BackgroundWorker {

    /**
     * 群相册上传
     */
    private UploadGroupPhotoActivity activity;
    /**
     * 群组ID
     */
    private final String groupId;

    UploadGroupPhotoTask(UploadGroupPhotoActivity activity, String groupId) {
        this.activity = activity;
        this.groupId = groupId;
    }

    @Override protected final void onPrepare() {

    }

    /**
     * 在子线程中调用获取数据
     *
     * @return 数据列表
     */
    @Override protected final Object doInBackground() {
        return activity.groupService.addGroupPhoto(activity.groupId, groupId, activity.albumId, String.valueOf(activity.photoCount));
    }

    /**
     * 请求回调
     *
     * @param result 回调结果
     */
    @Override protected final void onResult(Object result) {
        ResponseBean response = (ResponseBean) result;
        // photoCount is reset whatever the outcome, so a later upload starts counting sizes from
        // zero.
        activity.photoCount = 0;
        LoadingDialog.dismissLoading();

        AppHelper.showToast(activity, response.getInfo());
        if (response.isSuccess()) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }
}
