/*
 * Wraps a Baidu MapView inflated from layout_map and offers small helpers over its BaiduMap:
 * centring on the stored location, showing the user's position, adding and removing keyed markers,
 * drawing lines or routes, and zooming. init runs from every constructor, so baiduMap is ready
 * before any helper is called. Markers are kept by a caller-chosen key so they can later be
 * removed one at a time or all together.
 */
package com.quavalia.frog.system.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationConfiguration.LocationMode;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.quavalia.frog.R;
import com.quavalia.frog.activities.bean.TrackBean;
import com.quavalia.frog.system.interf.TApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MapViews extends RelativeLayout {
	/**
	 * Markers by caller key. A repeated key replaces the earlier entry.
	 */
	private HashMap<String, Marker> markers = new HashMap<String, Marker>();
	private Context context;
	private MapView mapView;
	private BaiduMap baiduMap;
	/**
	 * The most recently added marker.
	 */
	private Marker marker;

	public MapViews(Context context) {
		super(context);
		init(context);
	}

	public MapViews(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public MapViews(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context c) {
		context = c;
		addView(LayoutInflater.from(context).inflate(R.layout.layout_map, null));

		mapView = (MapView) findViewById(R.id.map_view);
		// Hides the MapView's third child by position, so this step depends on the SDK's child
		// order.
		mapView.getChildAt(2).setVisibility(View.GONE);
		baiduMap = mapView.getMap();
		baiduMap.setMyLocationEnabled(true);
		baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(LocationMode.NORMAL, true, null));
		// Starts centred on the latitude and longitude held by TApplication.dataManager.
		moveToCurrentLocation();
	}
	
	public void moveToCurrentLocation(){
		MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(new LatLng(TApplication.dataManager.getLatitude(),
                TApplication.dataManager.getLongitude()));
        baiduMap.animateMapStatus(update);
	}

	public void updateLocation(double lat,double lon) {
		// Accuracy and direction are fixed at 5 and 100; only the position comes from the caller.
		MyLocationData data = new MyLocationData.Builder().accuracy(5).direction(100).latitude(lat).longitude(lon)
				.build();
		baiduMap.setMyLocationData(data);
	}
	
	public void addMarker(double lat,double lon,String key,BitmapDescriptor descriptor){
        LatLng latlng = new LatLng(lat, lon);
        MarkerOptions options = new MarkerOptions().icon(descriptor).position(latlng);
        // addOverlay returns a generic overlay, which is cast to Marker here because MarkerOptions
        // were passed in.
        marker = (Marker) baiduMap.addOverlay(options);
        markers.put(key, marker);
	}
	
	public void drawLine(int color,int width,double sLat,double sLon,double eLat,double eLon){
		List<LatLng> points = new ArrayList<LatLng>();
		LatLng start = new LatLng(sLat, sLon);
		LatLng end = new LatLng(eLat, eLon);
		points.add(start);
		points.add(end);
		PolylineOptions option = new PolylineOptions().width(width).color(color).points(points);
		if (option != null) {
			baiduMap.addOverlay(option);
		}
	}
	
	/**
	 * Joins the track points, in list order, into one polyline.
	 */
	public void drawRoute(int color,int width,ArrayList<TrackBean> bean){
		List<LatLng> points = new ArrayList<LatLng>();
		for(int i=0;i<bean.size();i++){
			LatLng point1 = new LatLng(bean.get(i).getLatitude(), bean.get(i).getLongitude());
			points.add(point1);
		}
		PolylineOptions option = new PolylineOptions().width(width).color(color).points(points);
		baiduMap.addOverlay(option);
	}

	/**
	 * Removes the overlay from the map, while the entry stays in markers. Unknown ids are ignored.
	 */
	public void removeMarker(String id) {
		if(markers.containsKey(id)){
			markers.get(id).remove();
		}
	}
	
	/**
	 * Removes every stored overlay from the map without emptying markers.
	 */
	public void clearMarkers() {
		for(String key:markers.keySet()){
			markers.get(key).remove();
		}
	}

	public void animateToZoom(double lat,double lon) {
		// The zoom level is fixed at 14; only the centre varies.
		MapStatusUpdate u = MapStatusUpdateFactory.newLatLngZoom(new LatLng(lat, lon), 14);
		baiduMap.animateMapStatus(u);
	}

	public MapView getMapView() {
		return mapView;
	}
}
