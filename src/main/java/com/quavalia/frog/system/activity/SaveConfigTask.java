/*
 * Saves the push setting for the current user off the main thread. On success it stores the new
 * status in the shared user bean; on failure it shows the server's info text as a toast. The
 * status string comes from SettingActivity, which passes "1" or "0".
 */
package com.quavalia.frog.system.activity;

import com.base.app.util.AppUtils;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.BackgroundWorker;
import com.quavalia.frog.system.interf.TApplication;
import com.quavalia.frog.system.user.Initializer;

import java.util.HashMap;

/**
 * 保存配置请求并链接网络
 */
final class SaveConfigTask extends BackgroundWorker {
    /**
     * activity
     */
    private SettingActivity activity;
    /**
     * 状态
     */
    private final String status;

    SaveConfigTask(SettingActivity act, String st) {
        this.activity = act;
        this.status = st;
    }

    @Override
    protected final void onPrepare() {
    }

    @Override
    protected final void onResult(Object result) {
        ResponseBean rp = (ResponseBean) result;
        if (rp.isSuccess()) {
            // The stored setting changes only when the response reports success, so a failed save
            // leaves dataManager's value as it was while the check box keeps its new state.
            TApplication.dataManager.setIsVoice(status);
        } else {
            AppHelper.showToast(activity, rp.getInfo());
        }
    }

    @Override
    protected final Object doInBackground() {
        Initializer ap = activity.userInfo;
        String userId = TApplication.dataManager.getId();
        String state = this.status;
        // The request names the userAction.saveUserConfig action and sends the user id, config
        // type "0" and the status, for example c_status "1" when push is turned on.
        HashMap<String, String> params = AppUtils.createParams("userAction.saveUserConfig");
        params.put("n_user_id", userId);
        params.put("c_user_config_type", "0");
        params.put("c_status", state);
        return AppUtils.request(params);
    }

}
