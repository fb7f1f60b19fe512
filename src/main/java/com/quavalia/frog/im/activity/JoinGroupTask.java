/*
 * Fetches a group's room info for the add-group screen using the activity's groupManager, its
 * groupId and the current user number. Both outcomes remove the loading view. Only on success is
 * the data stored as groupInfo, the members refreshed and the group info shown.
 */
package com.quavalia.frog.im.activity;

import com.quavalia.frog.im.bean.GroupBean;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.image.BackgroundWorker;
import com.quavalia.frog.system.interf.TApplication;

final class JoinGroupTask extends BackgroundWorker {
    private AddGroupActivity activity;

    JoinGroupTask(AddGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final void onPrepare() {
    }

    @Override
    protected final void onResult(Object result) {
        ResponseBean responseBean = (ResponseBean) result;
        if (responseBean.isSuccess()) {
            AddGroupActivity.removeLoadingView(this.activity, this.activity.contentView);
            // The response data must be a GroupBean, or this cast throws ClassCastException.
            this.activity.groupInfo = (GroupBean) responseBean.getData();
            this.activity.refreshMembers();
            AddGroupActivity.showGroupInfo(this.activity);
            return;
        }
        AddGroupActivity.removeLoadingView(this.activity, this.activity.contentView);
    }

    @Override
    protected final Object doInBackground() {
        return this.activity.groupManager.getRoomInfo(activity.groupId, TApplication.dataManager.getUserNo());
    }
}
