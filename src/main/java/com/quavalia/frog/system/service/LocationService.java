/*
 * Background location service that combines the Baidu location client with system GPS. Each start
 * rebuilds the Baidu client with high-accuracy bd09ll options and a 60-second scan span, and
 * starts it if the options applied. It also registers a receiver for the two forced-location
 * broadcasts and an observer on the location-providers setting. The observer sets gpsEnabled and
 * provider, which GpsBaiduLocationThread reads to choose between GPS and Baidu. Each non-null fix
 * is stored in TApplication.dataManager, stops further updates and broadcasts a success or fail
 * action.
 */
package com.quavalia.frog.system.service;

import com.quavalia.frog.R;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.provider.Settings;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;
import com.quavalia.frog.system.image.Logger;
import com.quavalia.frog.system.interf.TApplication;

public class LocationService extends Service implements LocationListener,
		BDLocationListener {
	/**
	 * 百度地图定位客户端
	 */
	public LocationClient locationClient = null;
	/**
	 * 百度地图定位选项
	 */
	private LocationClientOption locationOption = null;
	/**
	 * 百度地图定位选项是否初始化成功
	 */
	private boolean optionReady = false;
	/**
	 * 接收强制定位广播的广播接收器
	 */
	private BroadcastReceiver requestReceiver;
	/**
	 * Declared before settingsObserver, so it is already set when that field's initializer hands
	 * it to the observer; onChange then runs on this handler's thread.
	 */
	Handler handler = new Handler();
	/**
	 * 是否开启GPS定位的标识
	 */
	boolean gpsEnabled = false;
	/**
	 * GPS定位提供者
	 */
	String provider;
	/**
	 * GPS定位线程
	 */
	GpsBaiduLocationThread locationThread;
	/**
	 * gps设置变动观察者
	 */
	private final ContentObserver settingsObserver = new LocationSettingsObserver(
			this, handler);
	
	/**
	 * 初始化百度地图定位选项
	 */
	private void initLocationOption() {
		// Any exception while building or applying the options leaves optionReady false, and
		// onStart then does not start the client.
		try {
			locationOption = new LocationClientOption();
			locationOption.setPriority(1);
			locationOption.setLocationMode(LocationMode.Hight_Accuracy);
			locationOption.setCoorType("bd09ll");
			locationOption.setScanSpan(60 * 1000); // 定时强制定位一次
			locationOption.setNeedDeviceDirect(true);//返回的定位结果包含手机机头的方向
			locationOption.setIsNeedAddress(true);
			// locationClient must already exist here; onStart creates it before calling this
			// method.
			locationClient.setLocOption(locationOption);
			optionReady = true;
		} catch (Exception e) {
			e.printStackTrace();
			optionReady = false;
		}
	}

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@Override
	public void onDestroy() {
		// The receiver is only registered in onStart, so it may be null if the service is
		// destroyed before a start.
		if(requestReceiver!=null){
			this.unregisterReceiver(requestReceiver);
		}
		if (locationClient != null) {
			locationClient.stop();
		}
		LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		// Removes any GPS updates still pending from GpsBaiduLocationThread, so this service stops
		// receiving callbacks once destroyed.
		lm.removeUpdates(this);
		getContentResolver().unregisterContentObserver(settingsObserver);
		super.onDestroy();
	}

	@Override
	/**
	 * GPS定位成功时保存数据
	 */
	public void onLocationChanged(Location location) {
		// Removing updates after one fix makes each GPS request deliver a single position; a new
		// one needs another request broadcast.
		if (location != null) {
			LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
			lm.removeUpdates(this);
			TApplication.dataManager.setLatitude(location.getLatitude());
			TApplication.dataManager.setLongitude(location.getLongitude());
			Intent i = new Intent();
			i.setAction("com.quavalia.frog.location.success");
			sendBroadcast(i);
		}else{
			Intent i = new Intent();
			i.setAction("com.quavalia.frog.location.fail");
			sendBroadcast(i);
		}
	}

	@Override
	public void onProviderDisabled(String provider) {
		Logger.log("GPS关闭----------");
	}

	@Override
	/**
	 * GPS打开时，保存最后已知的位置
	 */
	public void onProviderEnabled(String provider) {
		Logger.log("GPS打开----------");
		LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		// The last known location can be null right after GPS is switched on, in which case
		// nothing is stored.
		Location location = lm.getLastKnownLocation(provider);
		if (location != null) {
			TApplication.dataManager.setLatitude(location.getLatitude());
			TApplication.dataManager.setLongitude(location.getLongitude());
		}
	}

	@Override
	/**
	 * 百度定位结果返回时，保存数据
	 */
	public void onReceiveLocation(BDLocation location) {
		if (location != null) {
			// Stopping after every result means further Baidu fixes come only after the client is
			// started again, for example by a forced-location broadcast.
			locationClient.stop();
			// Without a dataManager the result is dropped and no broadcast is sent.
			if (TApplication.dataManager != null) {
				String province = "";
				String city = "";
				// A coordinate equal to Double.MIN_VALUE is treated as no valid fix and reported
				// with the fail action.
				if (location.getLatitude() == Double.MIN_VALUE
						|| location.getLongitude() == Double.MIN_VALUE) {
					Intent i = new Intent();
					i.setAction("com.quavalia.frog.location.fail");
					sendBroadcast(i);
				} else {
					TApplication.dataManager.setLatitude(location.getLatitude());
					TApplication.dataManager.setLongitude(location.getLongitude());
					if (location.getProvince() != null) {
						if (location.getProvince().endsWith(
								getString(R.string.province))) {
							// replace removes every occurrence of the suffix resource string, not
							// only the trailing one.
							province = location.getProvince().replace(
									getString(R.string.province), "");
						} else {
							province = location.getProvince();
						}
						TApplication.dataManager.setLocationProvince(province);
					}
					if (location.getCity() != null) {
						if (location.getCity().endsWith(
								getString(R.string.city))) {
							city = location.getCity().replace(
									getString(R.string.city), "");
						} else {
							city = location.getCity();
						}
						TApplication.dataManager.setLocationCity(city);
					}
					Intent i = new Intent();
					i.setAction("com.quavalia.frog.location.success");
					sendBroadcast(i);
				}
			}
		}
	}

	@Override
	public void onReceivePoi(BDLocation arg0) {
		
	}

	@Override
	public void onStart(Intent intent, int startId) {
		// A repeated start stops the old client and builds a fresh one, so only the newest client
		// keeps delivering results.
		if (locationClient != null) {
			locationClient.stop();
		}
		locationClient = new LocationClient(getApplicationContext());
		// 注册定位监听
		locationClient.registerLocationListener(this);
		initLocationOption();
		// A new thread object is made on each start; it is posted to the handler as a Runnable,
		// never started as a thread.
		locationThread = new GpsBaiduLocationThread(this);
		// 开启定位
		if (optionReady) {
			locationClient.start();
		}
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.quavalia.frog.requestlocation");
		filter.addAction("com.quavalia.frog.requestgpslocation");
		// Unregistering the previous receiver keeps repeated starts from leaving duplicate
		// receivers that would each post the location thread.
		if (requestReceiver != null) {
			unregisterReceiver(requestReceiver);
		}
		requestReceiver = new LocationRequestReceiver(this);
		registerReceiver(requestReceiver, filter);
		ContentResolver resolver = getContentResolver();
		Uri locationUri = Settings.Secure
				.getUriFor(Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
		// Registering does not call onChange, so gpsEnabled stays false and provider stays null
		// until the setting first changes.
		resolver.registerContentObserver(locationUri, false, settingsObserver);
		super.onStart(intent, startId);
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
		
	}
	
}
