/*
 * Removes the current user from a group on the server. doInBackground calls GroupApi.removeMembers
 * with one-element lists holding the user's number and nickname. On success, onResult clears local
 * group data, toasts, broadcasts leavegroup_succees with the group bean, sets the OK result and
 * finishes the activity. A failure only shows a toast and keeps the screen open.
 */
package com.quavalia.frog.im.activity;

import com.quavalia.frog.R;
import android.content.Intent;

import com.quavalia.frog.im.action.GroupApi;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.BackgroundWorker;
import com.quavalia.frog.system.image.LoadingDialog;
import com.quavalia.frog.system.interf.TApplication;

import java.util.ArrayList;

final class LeaveGroupTask extends BackgroundWorker {
    private GroupInfoActivity activity;
    private final String groupId;

    LeaveGroupTask(GroupInfoActivity activity, String groupId) {
        this.activity = activity;
        this.groupId = groupId;
    }

    @Override
    protected final void onPrepare() {
        LoadingDialog.showLoading(this.activity, this.activity.getString(R.string.wait));
    }

    @Override
    protected final void onResult(Object result) {
        // The loading dialog is closed before the response is checked, so it also closes on
        // failure.
        LoadingDialog.dismissLoading();
        ResponseBean responseBean = (ResponseBean) result;
        LoadingDialog.dismissLoading();
        if (responseBean.isSuccess()) {
            this.activity.clearGroupData();
            AppHelper.showToast(this.activity, this.activity.getString(R.string.toast_leave_group_succees));
            Intent intent = new Intent();
            intent.setAction("com.quavalia.frog.im.service.leavegroup_succees");
            // groupData is read after clearGroupData has run, so receivers get whatever that call
            // leaves in the field.
            intent.putExtra(this.activity.getString(R.string.intent_key_group_bean), this.activity.groupData);
            this.activity.sendBroadcast(intent);
            // -1 is Activity.RESULT_OK, which tells the opening screen that the user left.
            this.activity.setResult(-1);
            this.activity.finish();
            return;
        }
        AppHelper.showToast(this.activity, this.activity.getString(R.string.toast_leave_group_fail));
    }

    @Override
    protected final Object doInBackground() {
        // The two lists are parallel: entry 0 of each describes the same member, here the current
        // user.
        ArrayList<String> removeUserNos = new ArrayList<>();
        ArrayList<String> removeProfiles = new ArrayList<>();
        removeUserNos.add(TApplication.dataManager.getUserNo());
        removeProfiles.add(TApplication.dataManager.getNickname());
        return GroupApi.removeMembers(this.groupId, removeUserNos, removeProfiles, "");
    }
}
