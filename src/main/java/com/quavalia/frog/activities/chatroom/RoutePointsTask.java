/*
 * Fetches the activity's recorded track, stores the points in trackPoints and draws them on the
 * owner's map in red at width 7. A failed or empty response leaves both the stored points and the
 * map as they were.
 */
package com.quavalia.frog.activities.chatroom;

import com.quavalia.frog.R;
import com.quavalia.frog.activities.bean.TrackBean;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.image.BackgroundWorker;

import java.util.ArrayList;

final class RoutePointsTask extends BackgroundWorker {

	private ActivityDetailView owner;

	RoutePointsTask(ActivityDetailView owner) {
		this.owner = owner;
	}

	@Override
	protected final void onPrepare() {

	}

	@Override
	protected final void onResult(Object result) {
	
		ResponseBean responseBean = (ResponseBean) result;
		if (responseBean.isSuccess()) {
			// This local list is the response data, not the owner's routePoints field.
			ArrayList<TrackBean> routePoints = (ArrayList<TrackBean>) responseBean.getData();
			if (routePoints.size() > 0) {
				owner.trackPoints.clear();
				owner.trackPoints.addAll(routePoints);
				if (routePoints.size() > 0) {
					owner.mapView.drawRoute(owner.getResources().getColor(
							R.color.color_red), 7, routePoints);
				}
			}
		}
	}

	@Override
	protected final Object doInBackground() {
		ResponseBean responseBean = owner.dataLoader.findActivityTrack(owner.activity.getId());
		return responseBean;
	}

}
