/*
 * Fetches room info using the activity's roomId, which LoadGroupMembersTask fills in, and the
 * current user number. It then removes the loading banner and picks one of three outcomes. Success
 * stores the GroupBean and refreshes the avatars and views. Status 60143 shows an empty
 * placeholder with the group-destroyed hint. Any other failure shows an error view whose click
 * goes to RetryLoadGroupInfoListener.
 */
package com.quavalia.frog.im.activity;

import com.quavalia.frog.R;
import com.quavalia.frog.im.bean.GroupBean;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.image.BackgroundWorker;
import com.quavalia.frog.system.interf.TApplication;

final class LoadGroupInfoTask extends BackgroundWorker {
    /**
     * Package-visible so that RetryLoadGroupInfoListener can reach the activity through this task.
     */
    final GroupInfoActivity activity;

    LoadGroupInfoTask(GroupInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final void onPrepare() {
    }

    @Override
    protected final void onResult(Object result) {
        ResponseBean responseBean = (ResponseBean) result;
        GroupInfoActivity.removeViewSafely(this.activity, this.activity.bannerView);
        if (responseBean.isSuccess()) {
            activity.groupData = (GroupBean) responseBean.getData();
            activity.refreshMemberAvatars();
            activity.refreshViews();
        } else if (responseBean.getStatus() == 60143) {
            activity.placeholderView = activity.createPlaceholderView(R.drawable.placeholder_empty, activity.getString(R.string.hint_group_destroy));
            activity.addBelowTitle(activity.placeholderView);
        } else {
            activity.footerView = activity.createErrorView();
            activity.footerView.setOnClickListener(new RetryLoadGroupInfoListener(this));
            activity.addBelowTitle(activity.footerView);
        }
    }

    @Override
    protected final Object doInBackground() {
        return activity.chatManager.getRoomInfo(activity.roomId, TApplication.dataManager.getUserNo());
    }
}
