/*
 * Sends a sign-up update with the value "1" for the id it was built with and, if the response
 * succeeds, shows that id's check point on the parent. A toast is shown before the request and
 * another after every response, successful or not.
 */
package com.quavalia.frog.activities.activity;

import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.BackgroundWorker;

final class SignInRequestTask extends BackgroundWorker {

    private SignInMessageActivity activity;
    /**
     * This id goes to updateUserSignup after the activity id and signup id, and to showCheckPoint
     * on success, so both calls use the same value.
     */
    private final String activityId;

    SignInRequestTask(SignInMessageActivity parent, String activityId) {
        super();
        this.activity = parent;
        this.activityId = activityId;
    }

    @Override
    protected final void onPrepare() {
        AppHelper.showToast(activity, "13212");
    }

    @Override
    protected final void onResult(Object result) {
        ResponseBean bean = (ResponseBean) result;
        if (bean.isSuccess()) {
            activity.showCheckPoint(activityId);
        }
        AppHelper.showToast(activity, "SDFDSF");
    }

    @Override
    protected final Object doInBackground() {
        return activity.activitiesManager.updateUserSignup(activity.activitiesBean.getActivitiesId(),
                activity.activitiesBean.getSignupId(), activityId, "1");
    }
}
