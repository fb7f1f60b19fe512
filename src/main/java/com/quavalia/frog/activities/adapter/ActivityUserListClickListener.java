/*
 * Opens UserListActivity for one activity when its participant area is tapped. The Bundle carries
 * the activity id under activitiesID, the my_activities_label string as the title, and the fixed
 * user type "2". The Context comes from the adapter's package-private context field.
 */
package com.quavalia.frog.activities.adapter;

import android.os.Bundle;
import android.view.View;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;
import com.quavalia.frog.activities.activity.UserListActivity;
import com.quavalia.frog.activities.bean.ActivitiesBean;

final class ActivityUserListClickListener implements View.OnClickListener {
    private ActivityListAdapter adapter;
    private final ActivitiesBean item;

    ActivityUserListClickListener(ActivityListAdapter adapter, ActivitiesBean item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("activitiesID", this.item.getId());
        bundle.putString("userlisttitle", this.adapter.context.getString(R.string.my_activities_label));
        bundle.putString("usertype", "2");
        AppUtils.startActivity(this.adapter.context, UserListActivity.class, bundle);
    }
}
