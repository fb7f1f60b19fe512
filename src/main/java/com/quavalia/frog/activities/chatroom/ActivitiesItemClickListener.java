/*
 * Opens the detail screen for a tapped row of ActivitiesListView. It records the row in the
 * owner's selectedPosition, which updateSelectedCount reads later, and passes the row's position,
 * id, status and name to ActivitiesInfoActivity.
 */
package com.quavalia.frog.activities.chatroom;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.base.app.util.AppUtils;
import com.quavalia.frog.activities.activity.ActivitiesInfoActivity;

/**
 * describe: 活动项单击事件
 */
final class ActivitiesItemClickListener implements AdapterView.OnItemClickListener {

    private ActivitiesListView owner;

    ActivitiesItemClickListener(final ActivitiesListView owner) {

        this.owner = owner;
    }

    @Override
    public final void onItemClick(final AdapterView<?> parent,
                                  final View view, final int position, final long id) {

        // This must be set before the screen opens, because updateSelectedCount has no other way
        // to find the row.
        owner.selectedPosition = position;

        Bundle extras = new Bundle();
        extras.putInt(ActivitiesListView.positionKey, position);
        extras.putString("activitiesID", owner.activities.get(position).getId());
        extras.putInt("activitiesStatus", owner.activities.get(position).getStatus());
        extras.putString("activitiesName", owner.activities.get(position).getName());
        // Starts the screen for a result with request code 14. owner.context2 must be an Activity
        // or the cast throws.
        AppUtils.startActivityForResult((Activity) owner.context2, ActivitiesInfoActivity.class, extras, 14);

    }
}
