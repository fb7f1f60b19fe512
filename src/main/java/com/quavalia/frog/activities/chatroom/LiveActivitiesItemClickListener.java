/*
 * Opens a screen for the tapped live activity and records which row it was. Registered activities
 * open the personal activity screen with the whole bean when the user is logged in; every other
 * case opens the live chat screen with id, switch and name. Both are started for a result with
 * request code 0x10.
 */
package com.quavalia.frog.activities.chatroom;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.base.app.util.AppUtils;
import com.quavalia.frog.activities.activity.ActivitiesLiveChatActivity;
import com.quavalia.frog.activities.activity.MyActivitiesInfoActivity;
import com.quavalia.frog.system.interf.TApplication;

import java.io.Serializable;

final class LiveActivitiesItemClickListener implements AdapterView.OnItemClickListener {
    private LiveActivitiesListView outer;

    LiveActivitiesItemClickListener(LiveActivitiesListView outer) {
        this.outer = outer;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Kept so markSelectedItem can later update this row.
        outer.selectedPosition = position;
        if (outer.items.get(position).isRegistration() && TApplication.dataManager.isLogin()) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("activitiesBean", (Serializable) outer.items.get(position));
            // outer.context is cast to Activity, so the list view must be built with an Activity
            // context; the bean must also implement Serializable.
            AppUtils.startActivityForResult((Activity) outer.context, MyActivitiesInfoActivity.class, bundle, 0x10);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("activitiesID", outer.items.get(position).getId());
            bundle.putString("switch", outer.items.get(position).getSwitch());
            bundle.putString("activitiesName", outer.items.get(position).getName());
            AppUtils.startActivityForResult((Activity) outer.context, ActivitiesLiveChatActivity.class, bundle, 0x10);
        }
    }
}
