/*
 * Loads the user's footprint for the current activity and, on success, replaces the parent's
 * trackPoints with it. refreshTrackPoints is called in every case, so after a failure the view is
 * refreshed with the points already held.
 */
package com.quavalia.frog.activities.activity;

import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.image.BackgroundWorker;

import java.util.ArrayList;

final class SignInListLoadTask extends BackgroundWorker {

    private SignInMessageActivity activity;

    SignInListLoadTask(SignInMessageActivity signInMessageActivity) {
        super();
        this.activity = signInMessageActivity;
    }

    @Override
    protected final void onPrepare() {

    }

    @Override
    protected final void onResult(Object result) {
        ResponseBean responseBean = (ResponseBean) result;
        if (responseBean.isSuccess()) {
            // Clearing first makes a successful response replace the list rather than extend it,
            // even when the new list is shorter.
            activity.trackPoints.clear();
            activity.trackPoints.addAll((ArrayList) responseBean.getData());
        }
        SignInMessageActivity.refreshTrackPoints(activity);
    }

    @Override
    protected final Object doInBackground() {
        return activity.activitiesManager.findUserFootprint(String.valueOf(1),
                activity.activitiesBean.getActivitiesId(), "");
    }
}
