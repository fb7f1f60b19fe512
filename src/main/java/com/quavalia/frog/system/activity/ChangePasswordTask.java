/*
 * Submits a password change to the server and, when it succeeds, stores the new password and
 * closes the screen. onPrepare shows a submit dialog. doInBackground reads both password fields
 * and the current user id into a "userAction.changePassword" request and returns its response.
 * onResult casts that response to ResponseBean, dismisses the dialog, and either shows the
 * server's message or finishes the activity.
 */
package com.quavalia.frog.system.activity;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.BackgroundWorker;
import com.quavalia.frog.system.image.LoadingDialog;
import com.quavalia.frog.system.image.Logger;
import com.quavalia.frog.system.interf.TApplication;
import com.quavalia.frog.system.user.AccountApi;

import java.util.HashMap;

final class ChangePasswordTask extends BackgroundWorker {
    private UpdatePasswordActivity activity;

    ChangePasswordTask(UpdatePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final void onPrepare() {
        LoadingDialog.showLoadingCancelable(activity, activity.getString(R.string.tip_submit), false);
    }

    @Override
    protected final void onResult(Object result) {
        ResponseBean response = (ResponseBean) result;
        Logger.logWithTag("requestUpdatePassword==>", response.toString());
        LoadingDialog.dismissLoading();
        // On failure the server's own info text is shown and the activity stays open, so the user
        // can correct the fields and submit again.
        if (!response.isSuccess()) {
            AppHelper.showToast(activity, response.getInfo());
            return;
        }
        // The new password is read from the input field again here rather than taken from the
        // request, and it is persisted only after the server reports success.
        TApplication.databaseHelper.putString("password", activity.newPassword.getText().toString());
        AppHelper.showToast(activity, activity.getString(R.string.tip_password_change_success));
        activity.finish();
    }

    @Override
    protected final Object doInBackground() {
        AccountApi accountApi = activity.api;
        String oldPassword = activity.oldPassword.getText().toString();
        String newPassword = activity.newPassword.getText().toString();

        HashMap<String, String> params = AppUtils.createParams("userAction.changePassword");
        // The user id comes from the shared dataManager, not from the activity, so a user must
        // already be loaded.
        params.put("n_user_id", TApplication.dataManager.getId());
        params.put("org_user_password", oldPassword);
        params.put("new_user_password", newPassword);

        return AppUtils.request(params);
    }
}
