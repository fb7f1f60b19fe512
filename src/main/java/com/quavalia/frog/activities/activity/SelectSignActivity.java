/*
 * Lists the sign-in records of one activity, reusing the rescue list layout and its list id. The
 * title is built from the activity name. SelectSignLoadTask starts in initListeners with the
 * activity id, so loading begins as soon as the views are bound, and loadData does nothing. Row
 * clicks go to SelectSignItemClickListener.
 */
package com.quavalia.frog.activities.activity;

import android.content.Intent;
import android.widget.ListView;

import com.quavalia.frog.R;
import com.quavalia.frog.activities.adapter.TimelineAdapter;
import com.quavalia.frog.activities.bean.ParticipateBean;
import com.quavalia.frog.system.activity.BaseActivity;
import com.quavalia.frog.system.view.TitleView;
import com.quavalia.frog.system.widget.pullview.PullToRefreshListView;

import java.util.ArrayList;

public class SelectSignActivity extends BaseActivity {
	private TitleView titleView;

	private String activitiesId;

	String activitiesName;

	PullToRefreshListView listView;

	TimelineAdapter adapter;

	ArrayList<ParticipateBean> signs = new ArrayList<ParticipateBean>();

	int signType;

	@Override
	protected final int getLayoutId() {
		return R.layout.activity_rescue_list;
	}

	@Override
	protected final void initViews() {
		Intent intent = getIntent();
		activitiesId = intent.getStringExtra("activitiesID");
		activitiesName = intent.getStringExtra("activitiesName");
		// Defaults to 0 when the caller sends no "signtype".
		signType = intent.getIntExtra("signtype", 0);
	}

	@Override
	protected final void initListeners() {
		titleView = (TitleView) findViewById(R.id.title_view);
		listView = (PullToRefreshListView) findViewById(R.id.rescue_list_view);
		titleView.setTitle(String.format(getString(R.string.menu_select_sign),
				activitiesName));
		adapter = new TimelineAdapter(this, signs);
		((ListView) listView.getContentView()).setAdapter(adapter);
		new SelectSignLoadTask(this, activitiesId);
	}

	@Override
	protected final void initData() {
		titleView.showBackButton();
		((ListView) listView.getContentView())
				.setOnItemClickListener(new SelectSignItemClickListener(this));
	}

	@Override
	protected final void loadData() {

	}

}
