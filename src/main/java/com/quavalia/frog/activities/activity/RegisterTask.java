/*
 * Submits the RegistrationActivity sign-up form in the background, reading the certificate type,
 * id number, clothing size, name, clothes and insurance flags, and insurance text straight from
 * the activity's fields. On success it copies the entered values into TApplication.dataManager. It
 * then shows a non-cancelable dialog holding an ActivitiesInfoPanel whose button ends the activity
 * through SetResultClickListener. A failed response shows the server's info text as a toast.
 */
package com.quavalia.frog.activities.activity;

import com.quavalia.frog.R;
import com.quavalia.frog.activities.chatroom.ActivitiesInfoPanel;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.interf.TApplication;
import com.quavalia.frog.system.image.BackgroundWorker;
import com.quavalia.frog.system.image.DateUtils;
import com.quavalia.frog.system.image.LoadingDialog;
import com.quavalia.frog.system.widget.CustomDialog;

final class RegisterTask extends BackgroundWorker {

    /**
     * Package-visible so SetResultClickListener can reach the activity to set its result and
     * finish it.
     */
    final RegistrationActivity activity;

    RegisterTask(RegistrationActivity registrationActivity) {
        super();
        this.activity = registrationActivity;
    }

    @Override
    protected final void onPrepare() {
        LoadingDialog.showLoadingCancelable(activity, activity.getString(2131231360), false);
    }

    @Override
    protected final void onResult(Object result) {
        ResponseBean bean = (ResponseBean) result;
        LoadingDialog.dismissLoading();
        // The status is only checked after isSuccess, so status 60074 is looked at only on a
        // successful response, and in that case no user data is saved.
        if (!bean.isSuccess()) {
            AppHelper.showToast(activity, bean.getInfo());
        } else if (bean.getStatus() == 60074) {
            AppHelper.showToast(activity, "验证信息");
        } else {
            TApplication.dataManager.setName(activity.nameEdit.getText().toString());
            TApplication.dataManager.setIdcard(activity.idEdit.getText().toString());
            // The cert type is 1 when the label text equals the cert_idcard string and 0 for any
            // other label. doInBackground applies the same rule and sends the value as "1" or "0".
            TApplication.dataManager.setCertType((activity.getString(R.string.cert_idcard).equals(activity.certTypeText
                    .getText().toString())) ? 1 : 0);
            TApplication.dataManager.setPhone(activity.phoneEdit.getText().toString());

            if (activity.issueClothes) {
                TApplication.dataManager.setClothesSize(activity.selectedType);
            }
            final CustomDialog dialog = new CustomDialog(activity);
            ActivitiesInfoPanel panel = new ActivitiesInfoPanel(activity);
            // startTime is parsed with Long.valueOf, so a non-numeric value throws
            // NumberFormatException here.
            panel.setDetails(DateUtils.formatTime(Long.valueOf(activity.startTime), "yyyy-MM-dd"),
                    activity.activityName, String.valueOf(bean.getData()));
            panel.setButtonClickListener(new SetResultClickListener(this, dialog));
            dialog.setDialogContent(panel, false);
            dialog.show();
        }
    }


    @Override
    protected final Object doInBackground() {
        return activity.apiClient.addSignupDetails(activity.activitiesId,
                String.valueOf((activity.getString(R.string.cert_idcard).equals(activity.certTypeText.getText()
                        .toString())) ? 1 : 0),
                activity.idEdit.getText().toString(),
                String.valueOf(activity.selectedType),
                activity.nameEdit.getText().toString(),
                 activity.issueClothes, activity.needInsurance,
               activity.insuranceEdit.getText().toString()
        );
    }
}
