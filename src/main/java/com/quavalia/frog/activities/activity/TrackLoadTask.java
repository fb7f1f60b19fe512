/*
 * Loads the recorded track of one activity and draws it on the track screen's map. On success with
 * points, the route is drawn in light black at width 7 and the map zooms to the first point. An
 * empty list moves the map to the current location instead. A failed response leaves the map
 * unchanged and shows no message.
 */
package com.quavalia.frog.activities.activity;

import com.quavalia.frog.R;
import com.quavalia.frog.activities.api.ActivityApi;
import com.quavalia.frog.activities.bean.TrackBean;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.image.BackgroundWorker;

import java.util.ArrayList;

/**
 * 活动轨迹加载
 */
final class TrackLoadTask extends BackgroundWorker {

    private ActivityTrackActivity activity;

    TrackLoadTask(ActivityTrackActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final void onPrepare() {
    }

    @Override
    protected final void onResult(Object result) {
        ResponseBean responseBean = (ResponseBean) result;
        if (responseBean.isSuccess()) {
            ArrayList<TrackBean> units = (ArrayList<TrackBean>) responseBean.getData();
            if (units.size() > 0) {
                activity.mapView.drawRoute(activity.getResources().getColor(R.color.light_black), 7, units);
                activity.mapView.animateToZoom(units.get(0).getLatitude(), units.get(0).getLongitude());
            } else {
                activity.mapView.moveToCurrentLocation();
            }
        }
    }

    @Override
    protected final Object doInBackground() {
        new ActivityApi();
        // findActivityTrack is called statically with the screen's activityId.
        return ActivityApi.findActivityTrack(activity.activityId);
    }
}
