/*
 * Click listener that acts only while activitiesBean.getSportState() is 0: it starts the sign
 * task, reloads the sign points for the activity id and refreshes the sign state. For any other
 * sport state the click does nothing.
 */
package com.quavalia.frog.activities.activity;

import android.view.View;

final class SignInRefreshClickListener implements View.OnClickListener {

    private SignInMessageActivity activity;

    SignInRefreshClickListener(SignInMessageActivity parent) {
        this.activity = parent;
    }

    @Override
    public final void onClick(View view) {
        if (activity.activitiesBean.getSportState() == 0) {
            activity.startSignTask();

            activity.loadSignPoint(activity.activitiesBean.getActivitiesId());
            SignInMessageActivity.refreshSignState(activity);
        }
    }
}
