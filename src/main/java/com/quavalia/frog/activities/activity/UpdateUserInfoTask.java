/*
 * Saves edited user details from ValidationUserInfoActivity. The background step sends the user
 * id, name, id card, card type and size under the signupAction.updateUserInfo action. A successful
 * response copies the same values into TApplication.dataManager and finishes the activity. A
 * failure leaves the activity open and shows the server's info text. A non-cancelable loading
 * dialog covers the request in both cases.
 */
package com.quavalia.frog.activities.activity;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;
import com.quavalia.frog.system.user.AccountApi;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.interf.TApplication;
import com.quavalia.frog.system.image.BackgroundWorker;
import com.quavalia.frog.system.image.LoadingDialog;

import java.util.HashMap;

final class UpdateUserInfoTask extends BackgroundWorker {

    private ValidationUserInfoActivity activity;
    private final String operation;

    UpdateUserInfoTask(ValidationUserInfoActivity parent, String operation) {
        super();
        this.activity = parent;
        this.operation = operation;
    }

    @Override
    protected final void onPrepare() {
        LoadingDialog.showLoadingCancelable(activity,
                activity.getString(R.string.wait), false);
    }

    @Override
    protected final void onResult(Object result) {
        ResponseBean bean = (ResponseBean) result;
        LoadingDialog.dismissLoading();
        if (bean.isSuccess()) {
            AppHelper.showToast(activity,
                    activity.getString(R.string.update_userinfo_success));
            // The values are read again from the activity fields at response time, and idCard is
            // stored both as the original and as the current id card, so the two start out equal
            // after an update.
            TApplication.dataManager.setSize(activity.selectedType);
            TApplication.dataManager.setName(activity.name);
            TApplication.dataManager.setIdcardOriginal(activity.idCard);
            TApplication.dataManager.setIdcard(activity.idCard);
            TApplication.dataManager.setCardType(activity.cardType);
            activity.finish();
        } else {
            AppHelper.showToast(activity, bean.getInfo());
        }
    }

    @Override
    protected final Object doInBackground() {
        new AccountApi();
        HashMap<String, String> params = AppUtils.createParams("signupAction.updateUserInfo");
        params.put("n_user_id", TApplication.dataManager.getId());
        params.put("c_user_name", activity.name);
        params.put("c_user_idcard", activity.idCard);
        params.put("c_idcard_type", activity.cardType);
        params.put("c_size", String.valueOf(activity.selectedType));
        // The operation entry is added only when g.a(operation) returns false; otherwise the
        // request carries no operation key.
        if (!com.github.mikephil.charting.charts.g.a(operation)) {
            params.put("operation", operation);
        }
        return AppUtils.request(params);
    }
}
