/*
 * Fetches the activity's path points on the given executor and stores them in the parent
 * SignInMessageActivity's trackPoints when the fetched list is longer. Once at least two points
 * are held, it draws them on mapView as an orange track of width 8 and refreshes the map. The
 * fetch reads userSession and activitiesBean from the same parent whose trackPoints and mapView it
 * later updates.
 */
package com.quavalia.frog.activities.activity;

import com.quavalia.frog.R;
import com.quavalia.frog.system.image.BackgroundWorker;
import com.quavalia.frog.system.image.Logger;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

final class ActivityPathLoadTask extends BackgroundWorker {

    private SignInMessageActivity activity;

    ActivityPathLoadTask(SignInMessageActivity parent, ExecutorService executorService) {
        super(executorService);
        this.activity = parent;
    }

    @Override
    protected final void onPrepare() {
    }

    @Override
    protected final void onResult(Object result) {
        ArrayList latLngs = (ArrayList) result;
        // Only a strictly longer list replaces the held points, so a fetch of 3 points leaves a
        // held list of 5 as it is.
        if (latLngs.size() > activity.trackPoints.size()) {
            activity.trackPoints.clear();
            activity.trackPoints.addAll(latLngs);
        }
        if (activity.trackPoints.size() > 1) {
            activity.mapView.drawTrack(activity.getResources().getColor(R.color.http_orange), 8, activity.trackPoints);
            activity.mapView.refresh();
        }
        if (activity.trackPoints.size() == 0) {
            Logger.debug("\u8f68\u8ff9\u70b9\u6ca1\u6709\u6570\u636e\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002");
        }
    }

    @Override
    protected final Object doInBackground() {
        return activity.userSession.queryActivityPaths(activity.activitiesBean.getActivitiesId(),
                "", "0");
    }
}
