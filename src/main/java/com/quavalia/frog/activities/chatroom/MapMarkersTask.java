/*
 * Loads the participants of an activity, draws them as unsigned markers on the owner's map, then
 * chains a TrackTask. The loading dialog opened before the request is closed here only on failure;
 * on success it stays up until TrackTask returns.
 */
package com.quavalia.frog.activities.chatroom;

import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.quavalia.frog.R;
import com.quavalia.frog.activities.bean.ParticipateBean;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.image.BackgroundWorker;
import com.quavalia.frog.system.image.LoadingDialog;
import com.quavalia.frog.system.interf.TApplication;

import java.util.ArrayList;

final class MapMarkersTask extends BackgroundWorker {

	private ActivityDetailView owner;
	/**
	 * Holds the activity id passed by loadMarkers, not a city.
	 */
	private final String cityName;

	MapMarkersTask(ActivityDetailView owner, String cityName) {
		this.owner = owner;
		this.cityName = cityName;
	}

	@Override
	protected final void onPrepare() {
		LoadingDialog.showLoadingCancelable(owner.context, owner.context.getString(R.string.str_all_loading),true);
	}

	@Override
	protected final void onResult(Object result) {
	
		ResponseBean responseBean = (ResponseBean) result;
		if (responseBean.isSuccess()) {
			// Clearing first keeps reloads from duplicating markers.
			owner.markers.clear();
			owner.markers.addAll((ArrayList<ParticipateBean>) responseBean.getData());
			owner.markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.ic_unsigned_marker);
			// Removes every old marker, signed ones included, before redrawing; TrackTask then
			// repaints the signed ones.
			owner.mapView.clearMarkers();
			for(int index = 0; index < owner.markers.size(); ++index){
				owner.mapView.addMarker(owner.markers.get(index).getLatitude(),
						owner.markers.get(index).getLongitude(), owner.markers.get(index).getParticipateId(),
						owner.markerIcon);
			}
			if (owner.trackTask != null) {
				owner.trackTask.cancel();
				owner.trackTask = null;
			}
			// TrackTask gets the same activity id plus the user id from dataManager.
			owner.trackTask = new TrackTask(owner,cityName,TApplication.dataManager.getId());
		} else {
			LoadingDialog.dismissLoading();
		}
	}

	@Override
	protected final Object doInBackground() {
		ResponseBean responseBean = owner.dataLoader.findActivityParticipate(cityName);
		return responseBean;
	}

}
