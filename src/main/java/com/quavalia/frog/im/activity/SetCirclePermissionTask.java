/*
 * Sends one friend-circle setting for a contact. doInBackground posts
 * friendCircleAction.setFriendCircleInfo with the current user, the activity's groupId as roster
 * id, its userId and the config type, logs the call and returns the response. Success is silent;
 * only a failure shows a toast.
 */
package com.quavalia.frog.im.activity;

import com.base.app.util.AppUtils;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.BackgroundWorker;
import com.quavalia.frog.system.image.Logger;
import com.quavalia.frog.system.interf.TApplication;

import java.util.HashMap;

/** 设定发圈权限 */
final class SetCirclePermissionTask extends BackgroundWorker {

    private DataSetActivity activity;

    private final String configType;

    SetCirclePermissionTask(final DataSetActivity activity, final String configType) {
        this.activity = activity;
        this.configType = configType;
    }

    @Override
    protected final void onPrepare() {
    }

    @Override
    protected final void onResult(final Object result) {
        ResponseBean response = (ResponseBean) result;
        if (!response.isSuccess()) {
            AppHelper.showToast(this.activity, response.getInfo());
        }
    }

    @Override
    protected final Object doInBackground() {
        String userId = TApplication.dataManager.getId();
        String rosterId = this.activity.groupId;
        String rosterUserId = this.activity.userId;
        String configType = this.configType;
        HashMap<String, String> params = AppUtils.createParams("friendCircleAction.setFriendCircleInfo");
        params.put("n_user_id", userId);
        params.put("n_roster_id", rosterId);
        params.put("n_roser_user_id", rosterUserId);
        // configType is passed through unchanged; this task does not check its value.
        params.put("c_config_type", configType);
        ResponseBean response = AppUtils.request(params);
        Logger.logWithTag("requestSetCirclePermission==>>",
                userId + "==" + rosterId + "==" + rosterUserId + "====" + configType + response.toString());
        return response;
    }

}
