package com.quavalia.frog.associtation.activity;

import com.quavalia.frog.R;
import com.quavalia.frog.associtation.service.AssociationApi;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.BackgroundWorker;

/**
 * Submits a join request with the verification text in the background, shows a toast with the
 * outcome, and closes AssociationVerifyActivity.
 */
final class VerifySubmitTask extends BackgroundWorker {

    private AssociationVerifyActivity activity;

    VerifySubmitTask(AssociationVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final void onPrepare() {
    }

    @Override
    protected final void onResult(Object result) {
        ResponseBean response = (ResponseBean) result;
        if (response.isSuccess()) {
            AppHelper.showToast(activity, activity.getString(R.string.submission_succeed));
        } else {
            AppHelper.showToast(activity, response.getInfo().toString());
        }
        // Result code 2 is set and the screen finishes whatever the outcome. The code is neither
        // RESULT_OK (-1) nor RESULT_CANCELED (0).
        activity.setResult(2);
        activity.finish();
    }

    @Override
    protected final Object doInBackground() {
        // The raw text is sent untrimmed; VerifyClickListener trims only to check that it is not
        // empty.
        String verify = activity.verifyEdit.getText().toString();
        AssociationApi associationApi = activity.associationService;
        // Sends associationId, fromType and the verification text. applyToJoinAssociation is static, so the
        // associationApi instance is not used.
        return AssociationApi.applyToJoinAssociation(activity.associationId, activity.fromType, verify);
    }

}
