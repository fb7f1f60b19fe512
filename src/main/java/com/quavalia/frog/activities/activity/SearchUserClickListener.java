/*
 * Click listener that opens SearchUserActivity, passing the current UserListActivity's user type,
 * activity id and list title under the keys usertype, activitiesID and userlisttitle.
 */
package com.quavalia.frog.activities.activity;

import android.os.Bundle;
import android.view.View;

import com.base.app.util.AppUtils;

final class SearchUserClickListener implements View.OnClickListener {

    private UserListActivity activity;

    SearchUserClickListener(UserListActivity parent) {
        this.activity = parent;
    }

    @Override
    public final void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("usertype", activity.userType);
        bundle.putString("activitiesID", activity.activitiesId);
        bundle.putString("userlisttitle", activity.listTitle);

        AppUtils.startActivity(activity, SearchUserActivity.class, bundle);
    }
}
