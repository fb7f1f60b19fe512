/*
 * Uploads the image at TApplication.tempImagePath and, on success, chains into
 * GroupAdminActivity.updateGroupInfo. That call gets the group's existing admin and label plus the
 * upload's returned data as tempName. onPrepare shows the loading dialog, which this class
 * dismisses only on failure, so on success it stays up.
 */
package com.quavalia.frog.im.activity;

import android.app.Activity;

import com.quavalia.frog.R;
import com.quavalia.frog.im.action.ContactAction;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.BackgroundWorker;
import com.quavalia.frog.system.image.LoadingDialog;
import com.quavalia.frog.system.interf.TApplication;

/** 上传图片并更新群组信息 */
final class GroupAdminLoadTask extends BackgroundWorker {

    private GroupAdminActivity activity;

    GroupAdminLoadTask(final GroupAdminActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final void onPrepare() {
        LoadingDialog.showLoading(this.activity, this.activity.getString(R.string.string_saving_text));
    }

    @Override
    protected final void onResult(final Object result) {
        ResponseBean response = (ResponseBean) result;
        if (response.isSuccess()) {
            // RESULT_OK is set before the chained update runs, so the caller receives OK once the
            // upload alone succeeds.
            this.activity.setResult(Activity.RESULT_OK);
            // The upload's response data becomes tempName. SaveGroupInfoTask later displays it
            // in portraitView.
            this.activity.tempName = String.valueOf(response.getData());
            GroupAdminActivity.updateGroupInfo(this.activity, this.activity.groupInfo.getGroupAdmin(), this.activity.groupInfo.getGroupLabel(), this.activity.tempName);
        } else {
            LoadingDialog.dismissLoading();
            AppHelper.showToast(this.activity, response.getInfo());
        }
    }

    @Override
    protected final Object doInBackground() {
        ContactAction actions = new ContactAction();
        // This reads the same shared temp path that GroupAdminMenuListener hands to the camera
        // capture.
        return actions.uploadFile(TApplication.tempImagePath);
    }

}
