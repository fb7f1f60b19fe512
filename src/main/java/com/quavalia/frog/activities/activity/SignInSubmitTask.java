/*
 * Submits a sign-up with the given user name, password and invite code through
 * signHelper.updateUserSignup, behind a cancelable loading dialog. Whatever the outcome, the
 * server's message is toasted and SignInActivity returns to entry: codeEdit is cleared, resultView
 * is hidden and the keypad is shown again.
 */
package com.quavalia.frog.activities.activity;

import com.quavalia.frog.R;
import android.view.View;

import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.BackgroundWorker;
import com.quavalia.frog.system.image.LoadingDialog;

final class SignInSubmitTask extends BackgroundWorker {
    private final String userName;
    private final String password;
    private final String inviteCode;
    private SignInActivity activity;

    SignInSubmitTask(SignInActivity activity, String userName, String password, String inviteCode) {
        this.activity = activity;
        this.userName = userName;
        this.password = password;
        this.inviteCode = inviteCode;
    }

    @Override
    protected final void onPrepare() {
        LoadingDialog.showLoadingCancelable(activity, activity.getString(R.string.wait), true);
    }

    @Override
    protected final void onResult(Object result) {
        LoadingDialog.dismissLoading();
        ResponseBean responseBean = (ResponseBean) result;
        AppHelper.showToast(activity, responseBean.getInfo());
        responseBean.isSuccess();
        // The reset runs on success and failure alike, so a failed attempt also loses the typed
        // code.
        activity.codeEdit.setText("");
        activity.resultView.setVisibility(View.GONE);
        activity.keypadContainer.setVisibility(View.VISIBLE);
    }

    @Override
    protected final Object doInBackground() {
        return activity.signHelper.updateUserSignup(userName, password,
                inviteCode, "");
    }

}
