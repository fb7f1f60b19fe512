/*
 * Opens a detail screen for the tapped review row: kind "1" opens the review detail screen by
 * review id, any other kind opens the activity detail screen with id, status and name.
 */
package com.quavalia.frog.activities.chatroom;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.base.app.util.AppUtils;
import com.quavalia.frog.activities.activity.ActivitiesInfoActivity;
import com.quavalia.frog.activities.activity.ActivitiesReviewInfoActivity;

final class ActivitiesReviewItemClickListener implements AdapterView.OnItemClickListener {
    private ActivitiesReviewListView outer;

    ActivitiesReviewItemClickListener(ActivitiesReviewListView outer) {
        this.outer = outer;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes outer.items directly, so list rows and entries must line up one to one.
        if (outer.items.get(position).getKind().equals("1")) {
            Bundle bundle = new Bundle();
            bundle.putString("reviewId", outer.items.get(position).getReviewId());
            AppUtils.startActivity(outer.context, ActivitiesReviewInfoActivity.class, bundle);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("activitiesID", outer.items.get(position).getId());
            bundle.putInt("activitiesStatus", outer.items.get(position).getStatus());
            bundle.putString("activitiesName", outer.items.get(position).getName());
            AppUtils.startActivity(outer.context, ActivitiesInfoActivity.class, bundle);
        }
    }
}
