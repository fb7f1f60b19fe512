/*
 * Dispatches clicks from three SignInMessageActivity views by view id. One view opens the check-in
 * entry; the other two start signing in, one by a dialog and one by scanning. For both sign-in
 * views, a sign type of 0 or a sign status of 1 takes the direct route. Sign type 1 with any other
 * status opens SelectSignActivity with the activity id, the activity name and a signtype extra of
 * 1 or 2, depending on which view was clicked.
 */
package com.quavalia.frog.activities.activity;

import android.os.Bundle;
import android.view.View;

import com.base.app.util.AppUtils;
import com.quavalia.frog.system.activity.ScanActivity;

final class SignInMenuClickListener implements View.OnClickListener {

    private SignInMessageActivity activity;

    SignInMenuClickListener(SignInMessageActivity parent) {
        this.activity = parent;
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case 2131165807:
                SignInMessageActivity.onCheckinEntryClick(activity);
                break;

            case 2131165811:

                // For example, sign type 1 with sign status 1 still shows the dialog, because the
                // status test matches first. A sign type other than 0 or 1 with status 0 matches
                // neither branch, so nothing happens.
                if (activity.activitiesBean.getSignType() == 0
                        || 1 == activity.activitiesBean.getSignStatus()) {
                    activity.showSignDialog();
                } else if (1 == activity.activitiesBean.getSignType()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("activitiesID", activity.activitiesBean.getActivitiesId());
                    bundle.putString("activitiesName",
                            activity.activitiesBean.getActivitiesName());
                    bundle.putInt("signtype", 1);
                    AppUtils.startActivity(activity, SelectSignActivity.class, bundle);

                }

                break;

            case 2131165812:
                if (activity.activitiesBean.getSignType() == 0
                        || 1 == activity.activitiesBean.getSignStatus()) {
                    AppUtils.startActivityForResult(activity, ScanActivity.class,
                            152);
                } else if (1 == activity.activitiesBean.getSignType()) {
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("activitiesID", activity.activitiesBean.getActivitiesId());
                    bundle2.putString("activitiesName",
                            activity.activitiesBean.getActivitiesName());
                    bundle2.putInt("signtype", 2);
                    AppUtils.startActivity(activity, SelectSignActivity.class, bundle2);
                }

                break;
            default:
                break;
        }
    }
}
