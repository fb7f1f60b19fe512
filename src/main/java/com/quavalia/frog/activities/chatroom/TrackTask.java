/*
 * Fetches the participants the current user has signed at this activity, repaints them with the
 * signed icon, and decides whether the track upload keeps running. It also dismisses the loading
 * dialog that MapMarkersTask opened, whatever the outcome.
 */
package com.quavalia.frog.activities.chatroom;

import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.quavalia.frog.R;
import com.quavalia.frog.activities.bean.ParticipateBean;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.image.BackgroundWorker;
import com.quavalia.frog.system.image.LoadingDialog;

import java.util.ArrayList;

final class TrackTask extends BackgroundWorker {

	private ActivityDetailView owner;
	/**
	 * Activity id, passed in by MapMarkersTask.
	 */
	private final String keyword;
	/**
	 * User id from dataManager.
	 */
	private final String category;

	TrackTask(ActivityDetailView owner, String keyword, String category) {
		this.owner = owner;
		this.keyword = keyword;
		this.category = category;
	}

	@Override
	protected final void onPrepare() {
		
	}
	@Override
	protected final void onResult(Object result) {
		LoadingDialog.dismissLoading();
		ResponseBean responseBean = (ResponseBean) result;
		if (responseBean.isSuccess()) {
			ArrayList<ParticipateBean> tracks = new ArrayList<ParticipateBean>();
			tracks.addAll((ArrayList<ParticipateBean>) responseBean.getData());
			// Only an unfinished activity, with complete state 0, starts or stops tracking.
			if (0 == owner.activity.getCompleteState()) {
				// contains relies on ParticipateBean.equals. With markers A, B and C and C signed,
				// tracking stops; with a single marker this test fails, so locating starts.
				if((owner.markers.size() > 1) && (tracks.contains(owner.markers.get(owner.markers.size() - 1)))){
					if (owner.tracking) {
						owner.stopTrackService();
						owner.tracking = false;
					}
				} else {
					owner.tracking = true;
					owner.startLocating();
				}
			}
			for(int index = 0; index < tracks.size(); ++index){
				// The old marker is removed first so that each signed participant shows only once.
				owner.mapView.removeMarker(tracks.get(index).getParticipateId());
				owner.markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.ic_signed_user_location);
				owner.mapView.addMarker(tracks.get(index).getLatitude(), tracks.get(index).getLongitude(), tracks.get(index).getParticipateId(), owner.markerIcon);
			}
			if((owner.markers.size() > 1) && (tracks.contains(owner.markers.get(owner.markers.size() - 1)))){
				if(1 == owner.activity.getIsActivityVolunteer() && owner.activity.getPermissType() == 0){
				}
			}
		} 
	}

	@Override
	protected final Object doInBackground() {
		ResponseBean responseBean = owner.dataLoader.findUserActivityParticipate(keyword,category);
		return responseBean;
	}

}
