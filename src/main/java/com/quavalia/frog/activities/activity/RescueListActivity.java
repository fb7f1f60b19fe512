/*
 * Lists the rescue requests of one activity in a pull-to-refresh list backed by rescues and
 * RescueListAdapter. The activity id comes from the "activitiesID" extra. RescueListLoadTask does
 * the loading and is started by loadData, by both pulls and by a userHelp broadcast. The static
 * helpers let other classes in the package merge loaded items and clear the loading flag. A
 * volunteersHelp broadcast for this activity marks the matching rescue as signed up.
 */
package com.quavalia.frog.activities.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.quavalia.frog.R;
import com.quavalia.frog.activities.adapter.RescueListAdapter;
import com.quavalia.frog.activities.bean.RescueBean;
import com.quavalia.frog.system.activity.BaseActivity;
import com.quavalia.frog.system.view.TitleView;
import com.quavalia.frog.system.widget.pullview.OnPullRefreshListener;
import com.quavalia.frog.system.widget.pullview.PullToRefreshListView;

import java.util.ArrayList;

public class RescueListActivity extends BaseActivity implements
		OnPullRefreshListener {
	private TitleView titleView;

	PullToRefreshListView listView;

	RelativeLayout containerLayout;

	ArrayList<RescueBean> rescues = new ArrayList<RescueBean>();

	RescueListAdapter adapter;

	View emptyView;

	View loadingView;

	String activitiesId;

	boolean loading = false;

	int page;

	// Puts loaded rescues that are not yet listed at the top of the list
	static void addNewRescues(RescueListActivity activity, ArrayList list) {
		// Each new item is inserted at index 0, so a batch ends up reversed: loading [A, B] into
		// [C] gives [B, A, C]. Items already listed are detected through RescueBean's equals.
		for (int i = 0; i < list.size(); i++) {
			if (!activity.rescues.contains(list.get(i))) {
				activity.rescues.add(0, (RescueBean) list.get(i));
			}
		}
		activity.adapter.notifyDataSetChanged();
	}

	/**
	 * Sets loading to false whatever value is passed in.
	 */
	static void resetLoading(RescueListActivity activity, boolean loading) {
		activity.loading = false;
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.activity_rescue_list;
	}

	@Override
	protected final void handleBroadcast(Context context, Intent intent) {
		if (intent.getAction().equals("com.quavalia.frog.volunteersHelp")) {
			String activitiesId = intent.getStringExtra("activitiesId");
			String rescueId = intent.getStringExtra("rescueId");
			// Broadcasts for other activities are ignored. For this activity, every rescue with a
			// matching id gets signUpNumber 1 and the list is redrawn.
			if (activitiesId.equals(this.activitiesId)) {
				for (int i = 0; i < rescues.size(); i++) {
					if (rescueId.equals(rescues.get(i).getRescueId())) {
						rescues.get(i).setSignUpNumber(1);
					}
				}
				adapter.notifyDataSetChanged();
			}
		} else if (intent.getAction().equals(
				"com.quavalia.frog.userHelp")) {
			// Marks a load as in progress before starting a new task.
			loading = true;
			new RescueListLoadTask(this);
		} else if (intent.getAction().equals(
				"com.quavalia.frog.volunteersHelpComplete")) {

		}
		super.handleBroadcast(context, intent);
	}

	@Override
	protected final void initViews() {
		activitiesId = getIntent().getStringExtra("activitiesID");
	}

	@Override
	protected final void initListeners() {
		page = 1;
		containerLayout = (RelativeLayout) findViewById(R.id.container_layout);
		titleView = (TitleView) findViewById(R.id.title_view);
		listView = (PullToRefreshListView) findViewById(R.id.rescue_list_view);
		titleView.setTitleText(R.string.title_rescue);
		listView.setRefreshListener(this);
		adapter = new RescueListAdapter(this, rescues);
		((ListView) listView.getContentView()).setAdapter(adapter);
		emptyView = createLoadingView();
		addViewBelow(containerLayout, emptyView, R.id.title_view);
	}

	@Override
	protected final void initData() {
		titleView.showBackButton();
	}

	@Override
	protected final void loadData() {
		new RescueListLoadTask(this);
	}

	@Override
	public final void onPullDown() {
		// Pulling down restarts from page 1. Pulling up loads with page left as it is.
		page = 1;
		new RescueListLoadTask(this);
	}

	@Override
	public final void onPullUp() {
		new RescueListLoadTask(this);
	}
}
