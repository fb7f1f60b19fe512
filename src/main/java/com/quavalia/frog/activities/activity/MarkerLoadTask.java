/*
 * Loads the check points of one activity while a cancelable loading dialog is shown. On success it
 * replaces the parent's checkPoints and draws one map marker per point, then calls
 * SignInMessageActivity.loadUserSignState for the current user id. On failure it only dismisses
 * the loading dialog; on success this class does not dismiss it.
 */
package com.quavalia.frog.activities.activity;

import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.quavalia.frog.R;
import com.quavalia.frog.activities.bean.ParticipateBean;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.interf.TApplication;
import com.quavalia.frog.system.image.BackgroundWorker;
import com.quavalia.frog.system.image.LoadingDialog;

import java.util.ArrayList;

final class MarkerLoadTask extends BackgroundWorker {

    private final String activityId;
    private SignInMessageActivity activity;

    MarkerLoadTask(SignInMessageActivity parent, String activityID) {
        super();
        this.activity = parent;
        this.activityId = activityID;
    }

    @Override
    protected final void onPrepare() {
        LoadingDialog.showLoadingCancelable(activity, activity.getString(2131231360), true);
    }

    @Override
    protected final void onResult(Object result) {
        ResponseBean bean = (ResponseBean) result;
        if (bean.isSuccess()) {
            // Clearing before addAll makes the list mirror this response exactly instead of
            // growing across reloads.
            activity.checkPoints.clear();
            activity.checkPoints.addAll((ArrayList<ParticipateBean>) bean.getData());
            activity.markerIcon = BitmapDescriptorFactory
                    .fromResource(R.drawable.activities_icon_point);
            // Existing markers are cleared first, so points missing from the new response leave no
            // marker behind; each new marker is keyed by its participate id.
            activity.mapView.clearMarkers();
            for (int i = 0; i < activity.checkPoints.size(); i++) {

                activity.mapView.addMarker(activity.checkPoints.get(i).getLatitude(),
                                activity.checkPoints.get(i).getLongitude(),
                                activity.checkPoints.get(i).getParticipateId(),
                                activity.markerIcon);
            }
            SignInMessageActivity.loadUserSignState(activity, activityId,
                    TApplication.dataManager.getId());
        } else {
            LoadingDialog.dismissLoading();
        }
    }

    @Override
    protected final Object doInBackground() {
        return activity.activitiesManager
                .findActivityParticipate(activityId);
    }
}
