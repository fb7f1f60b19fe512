/*
 * Queries participation records by a search key and type, then dismisses the loading dialog. On
 * success the records both steer track recording and refresh the map markers. While sportState is
 * 0, if the last of the parent's checkPoints is among the records, a running track service is
 * stopped. Otherwise tracking is switched on and the track history is reloaded. Each returned
 * record then replaces its own marker on the map, keyed by participate id.
 */
package com.quavalia.frog.activities.activity;

import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.quavalia.frog.R;
import com.quavalia.frog.activities.bean.ParticipateBean;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.image.BackgroundWorker;
import com.quavalia.frog.system.image.LoadingDialog;

import java.util.ArrayList;

final class TrackUpdateTask extends BackgroundWorker {

    private SignInMessageActivity activity;
    private final String searchKey;
    private final String searchType;

    TrackUpdateTask(SignInMessageActivity parent, String key, String type) {
        super();
        this.activity = parent;
        this.searchKey = key;
        this.searchType = type;
    }

    @Override
    protected final void onPrepare() {
    }

    @Override
    protected final void onResult(Object result) {
        LoadingDialog.dismissLoading();

        ResponseBean bean = (ResponseBean) result;
        if (bean.isSuccess()) {
            ArrayList<ParticipateBean> participateList = new ArrayList<ParticipateBean>();
            participateList
                    .addAll((ArrayList<ParticipateBean>) bean.getData());
            // 运动中
            if (activity.activitiesBean.getSportState() == 0) {
                // The last checkPoints entry is matched with contains, which uses
                // ParticipateBean's equals. With 3 held points the check looks at index 2; with
                // one point or none, the else branch is always taken.
                if (activity.checkPoints.size() > 1
                        && participateList
                        .contains(activity.checkPoints.get(activity.checkPoints
                                .size() - 1))) {
                    // 已经签到。判断是否是在开始签到后，结束运动签到状态
                    if (activity.isTracking) {
                        activity.stopTrackService();
                        activity.isTracking = false;
                    }

                } else {
                    // 没有签到
                    activity.isTracking = true;
                    activity.loadTrackHistory();
                }
            }

            // 更新于添加新的采集点
            for (int i = 0; i < participateList.size(); i++) {
                // Removing before adding keeps a single marker per participate id when a record
                // already on the map comes back.
                activity.mapView.removeMarker(participateList.get(i).getParticipateId());

                activity.markerIcon = BitmapDescriptorFactory
                        .fromResource(R.drawable.activities_icon_point);

                activity.mapView.addMarker(participateList.get(i).getLatitude(),
                                participateList.get(i).getLongitude(),
                                participateList.get(i).getParticipateId(),
                                activity.markerIcon);

            }

            if (activity.checkPoints.size() > 1 && participateList
                    .contains(activity.checkPoints.get(activity.checkPoints
                            .size() - 1))) {

                if (1 == activity.activitiesBean.getSignType()
                        && activity.activitiesBean.getSignStatus() == 0) {
                    return;
                }
            }
        }
    }

    @Override
    protected final Object doInBackground() {
        return activity.activitiesManager.findUserActivityParticipate(
                searchKey, searchType);
    }
}
