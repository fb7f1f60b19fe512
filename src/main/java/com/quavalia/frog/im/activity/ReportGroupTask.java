/*
 * Sends a group report in the background and shows the outcome as a long toast. A success shows
 * the report_succeed text, and a failure shows the server's info text. doInBackground passes the
 * group data's groupAdmin value and "0" to the static GroupApi.reportGroup.
 */
package com.quavalia.frog.im.activity;

import com.quavalia.frog.R;
import com.quavalia.frog.im.action.GroupApi;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.BackgroundWorker;

final class ReportGroupTask extends BackgroundWorker {
    private GroupInfoActivity activity;

    ReportGroupTask(GroupInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final void onPrepare() {
    }

    @Override
    protected final void onResult(Object result) {
        ResponseBean response = (ResponseBean) result;
        if (response.isSuccess()) {
            AppHelper.showLongToast(this.activity, this.activity.getString(R.string.report_succeed));
            return;
        }
        AppHelper.showLongToast(this.activity, response.getInfo());
    }

    @Override
    protected final Object doInBackground() {
        GroupApi api = this.activity.chatManager;
        return GroupApi.reportGroup(this.activity.groupData.getGroupAdmin(), "0");
    }
}
