/*
 * Requests an SMS verification code for the activity's phone number and drives the resend
 * countdown on the code button. onPrepare resets the countdown, disables the button and schedules
 * the first tick one second later. doInBackground sends "userAction.getPhoneCode" with the phone
 * and user id. onResult only acts on failure: it cancels the countdown and re-enables the button.
 */
package com.quavalia.frog.system.activity;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.BackgroundWorker;
import com.quavalia.frog.system.interf.TApplication;
import com.quavalia.frog.system.user.AccountApi;

import java.util.HashMap;

final class PhoneCodeTask extends BackgroundWorker {
    private UpdatePhoneActivity activity;

    PhoneCodeTask(UpdatePhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final void onPrepare() {
        // Resetting to the total means each new request starts a full countdown, even if an
        // earlier one was still running.
        activity.countdownRemaining = activity.countdownTotal;
        activity.setCodeButtonEnabled(false);
        // The first tick runs 1000 ms later, and each later tick reposts itself, so the countdown
        // advances once per second.
        activity.handler.postDelayed(activity.countdownRunnable, 1000);
    }

    @Override
    protected final void onResult(Object result) {
        ResponseBean response = (ResponseBean) result;
        // On success nothing happens here; the countdown keeps running until it reaches zero and
        // re-enables the button itself.
        if (!response.isSuccess()) {
            AppHelper.showToast(activity, activity.getString(R.string.tip_sms_failed));
            // Removing the pending tick stops the countdown, so it cannot disable the button again
            // after it is re-enabled here.
            activity.handler.removeCallbacks(activity.countdownRunnable);
            activity.setCodeButtonEnabled(true);
        }
    }

    @Override
    protected final Object doInBackground() {
        AccountApi accountApi = activity.api;
        String phone = activity.phone;

        HashMap<String, String> params = AppUtils.createParams("userAction.getPhoneCode");
        params.put("phone", phone);
        params.put("c_user_id", TApplication.dataManager.getId());

        return AppUtils.request(params);

    }
}
