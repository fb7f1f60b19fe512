/*
 * Shows the track of one activity on a map. initViews takes the id from the "activitiesID" extra,
 * and initListeners binds the title and MapViews before starting TrackLoadTask with this activity.
 */
package com.quavalia.frog.activities.activity;

import android.os.Bundle;

import com.quavalia.frog.R;
import com.quavalia.frog.system.activity.BaseActivity;
import com.quavalia.frog.system.view.MapViews;
import com.quavalia.frog.system.view.TitleView;

public class ActivityTrackActivity extends BaseActivity {

	private TitleView titleView;
	String activityId;
	MapViews  mapView;
	@Override
	protected final int getLayoutId() {
		return R.layout.activity_pathway_view;
	}

	@Override
	protected final void initViews() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {

			activityId = bundle.getString("activitiesID");

		}
	}

	@Override
	protected final void initListeners() {
		titleView = (TitleView) findViewById(R.id.titleView);
		mapView = (MapViews) findViewById(R.id.mapView);
		titleView.setTitleText(R.string.title_activities);
		// Created only after mapView and activityId are set, since the task is given this
		// activity.
		new TrackLoadTask(this);
	}

	@Override
	protected final void initData() {
		titleView.showBackButton();
	}

	@Override
	protected final void loadData() {

	}
}
