/*
 * Posts a rescue result to the server behind a non-cancelable loading dialog and, on success,
 * finishes EditRescueResultActivity with RESULT_OK. The request is built with
 * AppUtils.createParams for the rescueAction.updateRescue action and sent with AppUtils.request.
 * The server message is toasted on both outcomes.
 */
package com.quavalia.frog.activities.activity;

import com.quavalia.frog.R;
import android.app.Activity;

import com.base.app.util.AppUtils;
import com.quavalia.frog.activities.api.ActivityApi;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.BackgroundWorker;
import com.quavalia.frog.system.image.LoadingDialog;
import com.quavalia.frog.system.interf.TApplication;

import java.util.HashMap;

final class UpdateRescueTask extends BackgroundWorker {
    private EditRescueResultActivity activity;
    /**
     * result is the rescue text given to the constructor. onResult's parameter of the same name is
     * the server response, not this field.
     */
    private final String result;

    UpdateRescueTask(EditRescueResultActivity activity, String result) {
        this.activity = activity;
        this.result = result;
    }

    @Override
    protected final void onPrepare() {
        LoadingDialog.showLoadingCancelable(activity, activity.getString(R.string.wait), false);
    }

    @Override
    protected final void onResult(Object result) {
        LoadingDialog.dismissLoading();
        ResponseBean responseBean = (ResponseBean) result;
        AppHelper.showToast(activity, responseBean.getInfo());
        if (responseBean.isSuccess()) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }

    @Override
    protected final Object doInBackground() {
        new ActivityApi();
        String rescueId = activity.rescueId;
        String rescueResult = this.result;
        // The helper is the signed-in user. That user's id from dataManager fills n_help_user_id,
        // next to the activity's rescueId and the result text.
        String helpUserId = TApplication.dataManager.getId();
        HashMap<String, String> params = AppUtils.createParams("rescueAction.updateRescue");
        params.put("n_rescue_id", rescueId);
        params.put("c_result", rescueResult);
        params.put("n_help_user_id", helpUserId);
        return AppUtils.request(params);
    }
}
