/*
 * Shows the user's activities under two radio tabs that share one content area. showListTab
 * displays an ActivitiesTabView and showMapTab an ActivitiesReviewListView; each view is created
 * on demand and placed alone in contentContainer. Each switch drops the other tab's view
 * reference, so coming back to a tab builds a fresh view. The static currentTab, read in onResume,
 * decides which tab appears when the screen resumes, and MyActivitiesTabListener receives the
 * radio group's changes.
 */
package com.quavalia.frog.activities.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.quavalia.frog.R;
import com.quavalia.frog.activities.chatroom.ActivitiesReviewListView;
import com.quavalia.frog.activities.chatroom.ActivitiesTabView;
import com.quavalia.frog.system.activity.BaseActivity;
import com.quavalia.frog.system.view.TitleView;

public class MyActivitiesActivity extends BaseActivity {
	private RadioGroup tabGroup;
	private ImageView mapTabIcon;
	private ImageView listTabIcon;
	private TitleView titleView;
	private ActivitiesReviewListView mapFragment;
	private ActivitiesTabView listFragment;
	private RelativeLayout contentContainer;
	/**
	 * Static, so its value is shared by every instance; 1 selects the list tab in onResume, and
	 * any other value selects the map tab.
	 */
	static int currentTab = 1;

	private void showContent(View paramView) {
		contentContainer.removeAllViews();
		// -1 is MATCH_PARENT for both width and height, so the tab view fills the container.
		LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(-1, -1);
		contentContainer.addView(paramView, localLayoutParams);
	}

	final void showListTab() {
		listTabIcon.setVisibility(View.VISIBLE);
		mapTabIcon.setVisibility(View.INVISIBLE);
		if (listFragment == null) {
			listFragment = new ActivitiesTabView(this);
		}
		showContent(listFragment);
		mapFragment = null;
	}

	final void showMapTab() {
		mapTabIcon.setVisibility(View.VISIBLE);
		listTabIcon.setVisibility(View.INVISIBLE);
		if (mapFragment == null) {
			mapFragment = new ActivitiesReviewListView(this);
		}
		showContent(mapFragment);
		listFragment = null;
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.layout_myactivities_activity;
	}

	@Override
	protected final void initViews() {
	}

	@Override
	protected final void initListeners() {
		titleView = (TitleView) findViewById(R.id.titleView);
		mapTabIcon = (ImageView) findViewById(R.id.mapTabIcon);
		listTabIcon = (ImageView) findViewById(R.id.listTabIcon);
		contentContainer = (RelativeLayout) findViewById(R.id.contentContainer);
		tabGroup = (RadioGroup) findViewById(R.id.tabGroup);
		titleView.setTitleText(R.string.my_activities);
	}

	@Override
	protected final void initData() {
		titleView.showBackButton();
		tabGroup.setOnCheckedChangeListener(new MyActivitiesTabListener(this));
	}

	@Override
	protected final void loadData() {
	}
	@Override
	protected void onResume() {
		super.onResume();
		if (currentTab == 1) {
			// Clearing the reference first forces showListTab to build a new ActivitiesTabView, so
			// each resume on the list tab shows a freshly created list.
			listFragment = null;
			showListTab();
			tabGroup.check(R.id.listTab);
		} else {
			tabGroup.check(R.id.mapTab);
			showMapTab();
		}
	}
	@Override
	protected void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent) {
		// Request code 1 with RESULT_OK (-1) refreshes the list only while the list tab's view
		// exists; on the map tab listFragment is null and the result is ignored.
		if ((1 == paramInt1) && (-1 == paramInt2) && (listFragment != null)) {
			listFragment.refreshAdapter();
		}
		super.onActivityResult(paramInt1, paramInt2, paramIntent);
	}
}
