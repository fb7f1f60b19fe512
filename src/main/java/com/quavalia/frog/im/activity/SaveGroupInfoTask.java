/*
 * Sends a group's new name and description to GroupApi.updateRoom, passing the other four fields
 * empty. It shows no dialog of its own but dismisses the loading dialog in onResult. On success it
 * toasts, shows the image named by activity.tempName in portraitView and broadcasts a group-info
 * update; on failure it toasts the server message.
 */
package com.quavalia.frog.im.activity;

import android.content.Intent;

import com.quavalia.frog.R;
import com.quavalia.frog.im.action.GroupApi;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.BackgroundWorker;
import com.quavalia.frog.system.image.ImageDisplay;
import com.quavalia.frog.system.image.LoadingDialog;

/** 更新群组详情 */
final class SaveGroupInfoTask extends BackgroundWorker {

    private GroupAdminActivity activity;

    private final String groupName;

    private final String groupDescribe;

    SaveGroupInfoTask(final GroupAdminActivity activity, final String groupName, final String groupDescribe) {
        this.activity = activity;
        this.groupName = groupName;
        this.groupDescribe = groupDescribe;
    }

    @Override
    protected final void onPrepare() {
    }

    @Override
    protected final void onResult(final Object result) {
        LoadingDialog.dismissLoading();
        ResponseBean response = (ResponseBean) result;
        if (response.isSuccess()) {
            AppHelper.showToast(this.activity, this.activity.getString(R.string.string_save_success));
            ImageDisplay.display(this.activity.portraitView, 0, this.activity.tempName);
            Intent intent = new Intent();
            intent.setAction("com.quavalia.frog.im.service.group_info_update");
            // Receivers of this action learn that the group changed; the intent carries no extras.
            this.activity.sendBroadcast(intent);
        } else {
            AppHelper.showToast(this.activity, response.getInfo());
        }
    }

    @Override
    protected final Object doInBackground() {
        GroupApi actions = new GroupApi();
        return actions.updateRoom(this.groupName, "", "", "", "", this.groupDescribe);
    }

}
