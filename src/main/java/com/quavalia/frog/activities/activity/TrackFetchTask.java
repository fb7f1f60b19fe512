/*
 * Fetches the recorded track of the current activity. When the response succeeds with at least one
 * point, it stores the points in the parent's trackHistory and draws them as a blue line of width
 * 7.
 */
package com.quavalia.frog.activities.activity;

import com.quavalia.frog.R;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.image.BackgroundWorker;

import java.util.ArrayList;

final class TrackFetchTask extends BackgroundWorker {

    private SignInMessageActivity activity;

    TrackFetchTask(SignInMessageActivity parent) {
        super();
        this.activity = parent;
    }

    @Override
    protected final void onPrepare() {
    }

    @Override
    protected final void onResult(Object result) {
        ResponseBean bean = (ResponseBean) result;
        if (bean.isSuccess()) {
            ArrayList latLngs = (ArrayList) bean.getData();
            // An empty or failed result keeps the previous trackHistory and draws nothing, so an
            // empty reply does not wipe an earlier track.
            if (latLngs.size() > 0) {
                activity.trackHistory.clear();
                activity.trackHistory.addAll(latLngs);
                activity.mapView.drawTrack(activity.getResources().getColor(R.color.http_blue), 7, latLngs);
            }
        }
    }

    @Override
    protected final Object doInBackground() {
        return activity.activitiesManager.findActivityTrack(activity.activitiesBean.getActivitiesId());
    }
}
