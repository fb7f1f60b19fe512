/*
 * Moves the rescue map to the current latitude and longitude from the shared data manager. It then
 * posts itself to the activity's handler after 15000 ms, so each run schedules the next one 15
 * seconds later.
 */
package com.quavalia.frog.activities.activity;

import com.quavalia.frog.R;
import com.quavalia.frog.system.interf.TApplication;
import com.quavalia.frog.system.view.MapViews;

final class MapRefreshThread extends Thread
{
	
	private RescueInfoActivity activity;
	
	private MapRefreshThread(RescueInfoActivity activity){
		this.activity = activity;
	}
	
	// The byte argument is ignored.
	MapRefreshThread(RescueInfoActivity activity, byte marker){
		this(activity);
	}
	
	@Override
	public final void run(){
		MapViews mapView = this.activity.mapView;
		double latitude = TApplication.dataManager.getLatitude();
		double longitude = TApplication.dataManager.getLongitude();
		this.activity.getResources().getColor(R.color.main_blue);
		mapView.updateLocation(latitude, longitude);
		// Because it is posted as a Runnable, later runs execute on the handler's thread and do
		// not start a new thread.
		this.activity.handler.postDelayed(this, 15000);
	}

}
