/*
 * Shows the members of one activity in a list backed by members and an ApplicantListAdapter; the
 * activity id comes from the "activitiesID" extra. The list is filled by the TeamListTask started
 * in loadData, and TeamMemberItemClickListener handles taps on a member. A loading view is placed
 * below the title in headerLayout while the views are set up.
 */
package com.quavalia.frog.activities.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.quavalia.frog.R;
import com.quavalia.frog.activities.adapter.ApplicantListAdapter;
import com.quavalia.frog.activities.api.ActivityApi;
import com.quavalia.frog.system.activity.BaseActivity;
import com.quavalia.frog.system.bean.UserBean;
import com.quavalia.frog.system.view.TitleView;
import com.quavalia.frog.system.widget.pullview.PullToRefreshListView;

import java.util.ArrayList;

public class MyTeamActivity extends BaseActivity {

	int page;

	ApplicantListAdapter memberAdapter;

	ActivityApi activitiesManager;

	ArrayList<UserBean> members = new ArrayList<UserBean>();
	private TitleView titleView;
	RelativeLayout headerLayout;
	PullToRefreshListView listView;
	View emptyView;
	View loadingView;

	String activitiesId;

	@Override
	protected final int getLayoutId() {
		return R.layout.layout_myteam_activity;
	}

	@Override
	protected final void initViews() {
		Bundle bundle = getIntent().getExtras();
		if (null != bundle) {
			// Defaults to an empty string when the key is missing, but stays null when the intent
			// carries no extras at all.
			activitiesId = bundle.getString("activitiesID", "");
		}
	}

	@Override
	protected final void initListeners() {
		// page starts at 1 before any load, and the API helper is created before the list task can
		// run.
		page = 1;
		activitiesManager = new ActivityApi();
		headerLayout = (RelativeLayout) findViewById(R.id.headerLayout);
		titleView = (TitleView) findViewById(R.id.titleView);
		listView = (PullToRefreshListView) findViewById(R.id.listView);
		titleView.setTitleText(R.string.activiteis_team);
		// The pull behaviour of the list is configured here, before the adapter is attached.
		listView.disablePull(false);
		memberAdapter = new ApplicantListAdapter(this, members);
		((ListView) listView.getContentView()).setAdapter(memberAdapter);
		emptyView = createLoadingView();
		addViewBelow(headerLayout, emptyView, R.id.titleView);
	}

	@Override
	protected final void initData() {
		titleView.showBackButton();
		((ListView) listView.getContentView())
				.setOnItemClickListener(new TeamMemberItemClickListener(this));
	}

	@Override
	protected final void loadData() {
		new TeamListTask(this);
	}

}
