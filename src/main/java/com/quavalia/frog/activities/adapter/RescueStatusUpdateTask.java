/*
 * Sends a rescue status change to the server for one row of RescueListAdapter and reacts to the
 * reply. onPrepare shows a loading dialog that onResult dismisses. doInBackground builds the
 * request and returns what AppUtils.request gives, which onResult treats as a ResponseBean. On
 * success the updated RescueBean is passed to RescueInfoActivity; otherwise the reply's info text
 * is shown as a toast.
 */
package com.quavalia.frog.activities.adapter;

import android.os.Bundle;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;
import com.quavalia.frog.activities.activity.RescueInfoActivity;
import com.quavalia.frog.activities.api.ActivityApi;
import com.quavalia.frog.activities.bean.RescueBean;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.interf.TApplication;
import com.quavalia.frog.system.image.BackgroundWorker;
import com.quavalia.frog.system.image.LoadingDialog;

import java.io.Serializable;
import java.util.HashMap;

final class RescueStatusUpdateTask extends BackgroundWorker {
    private RescueListAdapter adapter;
    private final int position;
    private final String rescueId;
    private final String status;

    RescueStatusUpdateTask(RescueListAdapter adapter, int position, String rescueId, String status) {
        this.adapter = adapter;
        this.position = position;
        this.rescueId = rescueId;
        this.status = status;
    }

    @Override
    protected final void onPrepare() {
        LoadingDialog.showLoadingCancelable(this.adapter.context, this.adapter.context.getString(R.string.loading), false);
    }

    @Override
    protected final void onResult(Object result) {
        // The bean at the stored position gets status 1 before the reply is checked, so that bean
        // is what RescueInfoActivity receives and what the next bind of that row shows.
        ResponseBean response;
        ((RescueBean) this.adapter.rescueItems.get(this.position)).setStatus(1);
        LoadingDialog.dismissLoading();
        response = (ResponseBean) result;
        if (response.isSuccess()) {
            Bundle param = new Bundle();
            param.putSerializable("rescueBean", (Serializable) this.adapter.rescueItems.get(this.position));
            AppUtils.startActivity(this.adapter.context, RescueInfoActivity.class, param);
            return;
        }
        AppHelper.showToast(this.adapter.context, response.getInfo());
    }

    @Override
    protected final Object doInBackground() {
        new ActivityApi();
        String rescueId = this.rescueId;
        String status = this.status;
        String userId = TApplication.dataManager.getId();
        // The request names the rescueAction.updateRescueStatus action and sends the rescue id,
        // the new status and the current user's id from TApplication.dataManager.
        HashMap<String, String> params = AppUtils.createParams("rescueAction.updateRescueStatus");
        params.put("n_rescue_id", rescueId);
        params.put("c_status", status);
        params.put("n_help_user_id", userId);
        return AppUtils.request(params);
    }
}
