/*
 * Submits a new signature with a loading dialog shown in onPrepare. On success it stores the
 * signature in the shared user bean, sets RESULT_OK and closes the page. Otherwise it shows the
 * server's info text as a toast.
 */
package com.quavalia.frog.system.activity;

import android.app.Activity;

import com.quavalia.frog.R;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.BackgroundWorker;
import com.quavalia.frog.system.image.LoadingDialog;
import com.quavalia.frog.system.interf.TApplication;
import com.quavalia.frog.system.user.AccountApi;

/**
 * 修改签名提交
 */
final class SignatureSubmitTask extends BackgroundWorker {
    /**
     * activity
     */
    private SignatureActivity activity;
    /**
     * 内容
     */
    private final String content;

    SignatureSubmitTask(SignatureActivity act, String ct) {
        this.activity = act;
        this.content = ct;
    }

    @Override
    protected final void onPrepare() {
        LoadingDialog.showLoadingCancelable(activity, activity.getString(R.string.signature_submit), false);
    }

    @Override
    protected final void onResult(Object result) {
        // The dialog is dismissed before the response is checked, so it closes on success and on
        // failure alike.
        LoadingDialog.dismissLoading();
        ResponseBean rp = (ResponseBean) result;
        if (rp.isSuccess()) {
            TApplication.dataManager.setSignature(content);
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } else {
            AppHelper.showToast(activity, rp.getInfo());
        }

    }

    @Override
    protected final Object doInBackground() {
        AccountApi ap = activity.request;
        // Only the sixth argument carries the signature and the seventh is "7"; every other
        // argument is an empty string.
        return AccountApi.updateSignupUserInfo("", "", "", "", "", content, "7", "", "");
    }

}
