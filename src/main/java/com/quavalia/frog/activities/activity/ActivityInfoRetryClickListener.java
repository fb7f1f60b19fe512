/*
 * A click asks the trackView held by MyActivitiesInfoActivity to reload its map, and nothing else
 * on the activity is changed.
 */
package com.quavalia.frog.activities.activity;

import android.view.View;

final class ActivityInfoRetryClickListener implements View.OnClickListener {
    private MyActivitiesInfoActivity activity;

    ActivityInfoRetryClickListener(MyActivitiesInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.trackView.reloadMap();
    }
}
