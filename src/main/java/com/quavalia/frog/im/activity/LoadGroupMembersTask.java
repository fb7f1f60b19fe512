/*
 * Resolves the group's room id from its uuid. doInBackground calls getGroupIdByUuid with the
 * activity's groupId. On success, the returned GroupBean's group admin value is stored as roomId
 * and loadRoomInfo is called. On failure, the loading banner is replaced with an error view wired
 * to RetryLoadGroupMembersListener.
 */
package com.quavalia.frog.im.activity;

import com.quavalia.frog.im.bean.GroupBean;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.image.BackgroundWorker;

final class LoadGroupMembersTask extends BackgroundWorker {
    final GroupInfoActivity activity;

    LoadGroupMembersTask(GroupInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final void onPrepare() {
    }

    @Override
    protected final void onResult(Object result) {
        ResponseBean responseBean = (ResponseBean) result;
        if (responseBean.isSuccess()) {
            GroupBean group = (GroupBean) responseBean.getData();
            // roomId is assigned before loadRoomInfo is called, and LoadGroupInfoTask reads this
            // field for its request.
            activity.roomId = group.getGroupAdmin();
            GroupInfoActivity.loadRoomInfo(this.activity);
            return;
        }
        GroupInfoActivity.removeViewSafely(this.activity, this.activity.bannerView);
        activity.footerView = activity.createErrorView();
        activity.footerView.setOnClickListener(new RetryLoadGroupMembersListener(this));
        activity.addBelowTitle(activity.footerView);
    }

    @Override
    protected final Object doInBackground() {
        return activity.chatManager.getGroupIdByUuid(activity.groupId);
    }
}
