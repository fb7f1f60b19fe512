/*
 * Refreshes the new group's details by calling GroupApi.getGroupIdByUuid with the current
 * groupInfo's group id. On success it replaces groupInfo with the returned bean and redraws
 * through showGroupInfo; a failure only closes the loading dialog.
 */
package com.quavalia.frog.im.activity;

import com.quavalia.frog.R;
import com.quavalia.frog.im.action.GroupApi;
import com.quavalia.frog.im.bean.GroupBean;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.image.BackgroundWorker;
import com.quavalia.frog.system.image.LoadingDialog;

/** 更新群组详情 */
final class GroupSucceedLoadTask extends BackgroundWorker {

    private CreateGroupSucceedActivity activity;

    GroupSucceedLoadTask(final CreateGroupSucceedActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final void onPrepare() {
        LoadingDialog.showLoading(this.activity, this.activity.getString(R.string.string_loading_text));
    }

    @Override
    protected final void onResult(final Object result) {
        LoadingDialog.dismissLoading();
        ResponseBean response = (ResponseBean) result;
        if (response.isSuccess()) {
            this.activity.groupInfo = (GroupBean) response.getData();
            CreateGroupSucceedActivity.showGroupInfo(this.activity);
        }
    }

    @Override
    protected final Object doInBackground() {
        GroupApi actions = new GroupApi();
        // groupInfo must be non-null before the task runs, since its group id is read here.
        return actions.getGroupIdByUuid(this.activity.groupInfo.getGroupId());
    }

}
