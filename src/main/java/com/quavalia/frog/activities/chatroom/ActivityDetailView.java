/*
 * Shows one activity on a map with its route, participant markers and the user's position, plus
 * call, sign-up, scan and team buttons. The constructor creates the API and path helpers, then
 * creates RoutePointsTask, TrackLoader and MapMarkersTask; MapMarkersTask goes on to create
 * TrackTask once its markers are drawn. The package-visible fields are the state that those tasks
 * and ActivityButtonListener read and write on this view. resumeMap, pauseMap and destroyMap
 * forward the host's lifecycle to the underlying map view.
 */
package com.quavalia.frog.activities.chatroom;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.quavalia.frog.R;
import com.quavalia.frog.activities.api.ActivityApi;
import com.quavalia.frog.activities.bean.ActivitiesBean;
import com.quavalia.frog.activities.bean.ParticipateBean;
import com.quavalia.frog.activities.bean.TrackBean;
import com.quavalia.frog.system.database.ActivityPathDao;
import com.quavalia.frog.system.image.BackgroundWorker;
import com.quavalia.frog.system.interf.TApplication;
import com.quavalia.frog.system.view.MapViews;

import java.util.ArrayList;

public final class ActivityDetailView extends ActivitiesBaseView {

	Context context;

	MapViews mapView;

	BitmapDescriptor markerIcon;

	private Button callButton;

	private Button signButton;

	private Button scanButton;
	
	private Button teamButton;
	
	BackgroundWorker locateTask;

	BackgroundWorker trackTask;

	private BackgroundWorker markersTask;

	private BackgroundWorker routePointsTask;

	ActivitiesBean activity;

	ActivityApi dataLoader;

	ActivityPathDao locator;

	/**
	 * Participants loaded by MapMarkersTask; the last entry counts as the final one, and once it
	 * is signed the track upload service is stopped.
	 */
	ArrayList<ParticipateBean> markers = new ArrayList<ParticipateBean>();

	/**
	 * Points appended one by one through addRoutePoint and drawn as a whole by drawRoutePoints.
	 */
	ArrayList<TrackBean> routePoints = new ArrayList<TrackBean>();

	/**
	 * Filled only by RoutePointsTask with the fetched track.
	 */
	ArrayList<TrackBean> trackPoints = new ArrayList<TrackBean>();

	/**
	 * Set true when TrackTask starts locating and reset when it stops the service, so the service
	 * is stopped only once.
	 */
	boolean tracking = false;

	@Override
	public final void loadData() {

	}

	public ActivityDetailView(Context context, ActivitiesBean activity) {
		super(context);
		this.activity = activity;
		this.context = context;
		RelativeLayout.LayoutParams params = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		View rootView = LayoutInflater.from(context).inflate(
				R.layout.view_activity_detail, null);
		this.addView(rootView, params);
		dataLoader = new ActivityApi();
		locator = new ActivityPathDao();
		callButton = (Button) findViewById(R.id.activity_call);
		signButton = (Button) findViewById(R.id.activity_signup);
		scanButton = (Button) findViewById(R.id.activity_scan);
        teamButton = (Button) findViewById(R.id.activity_map_info);
        
        
        mapView = (MapViews) findViewById(R.id.activity_map_view);
		// The team button shows only when the flag is exactly "1"; an empty, null or any other
		// value hides it.
		if((!TextUtils.isEmpty(activity.getTeamFlag()))){
			if(activity!=null && activity.getTeamFlag().equals("1")){
				teamButton.setVisibility(View.VISIBLE);
			}else{
				teamButton.setVisibility(View.GONE);
			}
		}else{
			teamButton.setVisibility(View.GONE);
		}

		loadRoutePoints();
		new TrackLoader(this);
		loadMarkers(activity.getId());
		// the colour lookup's result is not used
		getResources().getColor(R.color.color_white);
		// The map starts at the position dataManager last held, before any route point arrives.
		mapView.updateLocation(TApplication.dataManager.getLatitude(),
				TApplication.dataManager.getLongitude());
		ActivityButtonListener listener = new ActivityButtonListener(this);
		callButton.setOnClickListener(listener);
		signButton.setOnClickListener(listener);
		scanButton.setOnClickListener(listener);
		teamButton.setOnClickListener(listener);
		
		
	}

	public final void addRoutePoint(TrackBean routePoint) {
		// the colour lookup's result is not used
		getResources().getColor(R.color.color_white);
		mapView.updateLocation(routePoint.getLatitude(),
				routePoint.getLongitude());
		mapView.animateToZoom(routePoint.getLatitude(),
				routePoint.getLongitude());
		// The first point only recenters the map; each later one adds a segment of width 8 from
		// the previous point, so adding A then B draws a single A-to-B line.
		if (routePoints.size() > 0) {
			TrackBean lastRoutePoint = routePoints.get(routePoints.size() - 1);
			mapView.drawLine(context.getResources().getColor(
					R.color.color_red_9), 8, lastRoutePoint.getLatitude(),
					lastRoutePoint.getLongitude(), routePoint.getLatitude(),
					routePoint.getLongitude());
		}
		routePoints.add(routePoint);
	}

	public final void highlightMarker(String keyword) {
		// Locating is started on every call, even when no marker matches.
		startLocating();
		for (int index = 0; index < markers.size(); ++index) {
			// keyword must be non-null, since equals is called on it.
			if (markers.size() > 0
					&& keyword.equals(markers.get(index).getParticipateId())) {
				mapView.removeMarker(keyword);
				markerIcon = BitmapDescriptorFactory
						.fromResource(R.drawable.ic_signed_user_location);
				mapView.addMarker(markers.get(index).getLatitude(), markers
						.get(index).getLongitude(), markers.get(index)
						.getParticipateId(), markerIcon);
				// With three markers, a match at index 2 stops the upload service; with a single
				// marker this never fires.
				if (index == markers.size() - 1 && markers.size() > 1) {
					stopTrackService();
				}
			}
		}
	}

	/**
	 * Draws the loaded route once it has at least two points; with one or none the map is left
	 * untouched.
	 */
	static void drawRoutePoints(ActivityDetailView view) {
		if (view.routePoints.size() > 1) {
			view.mapView.drawRoute(view.getResources().getColor(R.color._82c), 8, view.routePoints);
		}
	}

	public final void reloadMap() {
		loadRoutePoints();
		loadMarkers(activity.getId());
		new TrackLoader(this);
	}

	public final void signUp(String keyword) {
		new SignUpTask(this, keyword);
	}

	public final void resumeMap() {
		mapView.getMapView().onResume();
	}

	public final void pauseMap() {
		mapView.getMapView().onPause();
	}

	public final void destroyMap() {
		mapView.getMapView().onDestroy();
	}

	private void loadMarkers(String activitiesId) {
		// The old task is cancelled and dropped first, so at most one marker load is referenced at
		// a time.
		if (markersTask != null) {
			markersTask.cancel();
			markersTask = null;
		}
		markersTask = new MapMarkersTask(this, activitiesId);
	}

	private void loadRoutePoints() {
		if (routePointsTask != null) {
			routePointsTask.cancel();
			routePointsTask = null;
		}
		routePointsTask = new RoutePointsTask(this);
	}

	final void startLocating() {
		// Each call creates a new UploadTrackTask on the shared thread pool, and the task is not
		// kept.
		new UploadTrackTask(this, TApplication.threadPool);
	}

	final void stopTrackService() {
		Intent intent = new Intent();
		intent.setAction("com.quavalia.frog.system.service.UploadTrackService");
		// Restricting the intent to this package makes it explicit, which Android requires for
		// stopService.
		intent.setPackage(context.getPackageName());
		context.stopService(intent);
	}

	final void restartLocateTask() {
		if (locateTask != null) {
			locateTask.cancel();
			locateTask = null;
		}
		// Same cancel-then-replace pattern as loadMarkers, keeping one TrackRefresher.
		locateTask = new TrackRefresher(this, TApplication.threadPool);
	}

}
