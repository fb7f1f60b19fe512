/*
 * Shows one rescue request taken from the RescueBean in the "rescueBean" extra. The screen shows a
 * title with the requester's phone, the sign-up number, the distance from the device's stored
 * position, and a map marker at the request. initListeners fills the views and starts a
 * MapRefreshThread, and initData wires the title button and the four bottom buttons to shared
 * listeners. Request code 0 returning RESULT_OK closes the screen, and onPause and onResume manage
 * the refresh thread.
 */
package com.quavalia.frog.activities.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.base.app.util.AppUtils;
import com.quavalia.frog.R;
import com.quavalia.frog.activities.bean.RescueBean;
import com.quavalia.frog.system.activity.BaseActivity;
import com.quavalia.frog.system.interf.TApplication;
import com.quavalia.frog.system.view.MapViews;
import com.quavalia.frog.system.view.TitleView;

public class RescueInfoActivity extends BaseActivity {
	private TitleView titleView;

	MapViews mapView;

	private TextView timeText;

	private TextView distanceText;

	private Button actionButton;

	private ImageButton phoneButton;

	private ImageButton routeButton;

	private ImageButton favoriteButton;

	RescueBean rescue;

	private MapRefreshThread refreshTask;

	private BitmapDescriptor markerIcon;

	Handler handler = new Handler();

	@Override
	protected final int getLayoutId() {
		return R.layout.activity_rescue_info;
	}

	@Override
	protected final void initViews() {
		Intent intent = getIntent();
		rescue = new RescueBean();
		// The fresh bean is replaced by the extra, so rescue is whatever the caller stored under
		// "rescueBean". Every later call on it needs that extra to be present.
		rescue = (RescueBean) intent.getSerializableExtra("rescueBean");
	}

	@Override
	protected final void initListeners() {
		titleView = (TitleView) findViewById(R.id.title_view);
		mapView = (MapViews) findViewById(R.id.rescue_mapview);
		timeText = (TextView) findViewById(R.id.rescue_time_text);
		distanceText = (TextView) findViewById(R.id.rescue_distance_text);
		actionButton = (Button) findViewById(R.id.rescue_action_button);
		phoneButton = (ImageButton) findViewById(R.id.rescue_help_phone);
		routeButton = (ImageButton) findViewById(R.id.rescue_help_route);
		favoriteButton = (ImageButton) findViewById(R.id.rescue_help_favorite);
		// 设置title
		titleView.setTitle(String.format(getString(R.string.rescue_title),
				rescue.getUserPhone()));
		// The distance runs from TApplication.dataManager's latitude and longitude to the rescue's
		// coordinates. It is then formatted into rescue_distance_text.
		String distance = AppUtils.getDistance(TApplication.dataManager.getLatitude(),
				TApplication.dataManager.getLongitude(), rescue.getLatitude(),
				rescue.getLongitude());
		timeText.setText(String.format(getString(R.string.rescue_time_text),
				rescue.getSignUpNumber()));
		String distanceString = String.format(
				getString(R.string.rescue_distance_text), distance);
		// g.a receives the text, deep_orange, the big text size and the range 0 to length - 2. The
		// last two characters of the string fall outside that range.
		distanceText.setText(com.github.mikephil.charting.charts.g.a(distanceString,
				getResources().getColor(R.color.deep_orange),
				getResources()
						.getDimensionPixelOffset(R.dimen.text_size_big), 0,
				distanceString.length() - 2));

		mapView.moveToCurrentLocation();
		markerIcon = BitmapDescriptorFactory
				.fromResource(R.drawable.map_marker_sos);
		mapView.addMarker(rescue.getLatitude(), rescue.getLongitude(),
				rescue.getRescueId(), markerIcon);
		refreshTask = new MapRefreshThread(this, (byte) 0);
		refreshTask.start();
	}

	@Override
	protected final void initData() {
		titleView.showBackButton();
		titleView.setRightButtonWithText(R.string.rescue_result,
				new OpenRescueResultListener(this));
		// 页面底部按钮事件
		CallClickListener clickListener = new CallClickListener(this);
		actionButton.setOnClickListener(clickListener);
		phoneButton.setOnClickListener(clickListener);
		routeButton.setOnClickListener(clickListener);
		favoriteButton.setOnClickListener(clickListener);

	}

	@Override
	protected final void loadData() {

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 0 returning RESULT_OK closes this screen as well. super is called in every
		// case.
		if (requestCode == 0 && Activity.RESULT_OK == resultCode) {
			finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		// While pausing, takes the thread out of the handler's queue, unless the thread has been
		// interrupted.
		if (null != refreshTask && !refreshTask.isInterrupted()) {
			handler.removeCallbacks(refreshTask);
		}
		super.onPause();

	}

	@Override
	protected void onResume() {
		// A new refresh thread is started only when refreshTask is null.
		if (null == refreshTask) {
			refreshTask = new MapRefreshThread(this, (byte) 0);
			refreshTask.start();
		}
		super.onResume();
	}

}
