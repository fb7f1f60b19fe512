/*
 * Shows live activities in a pull-to-refresh list and keeps their message counts and status in
 * step with stored chat messages. loadData either starts an ActivitiesListLoadTask with the user
 * number or runs a LoginTask with a stored token. The list task fills items and, on its first
 * success, starts one message lookup per activity whose result returns through applyMessage. The
 * click listener records selectedPosition so markSelectedItem can set that row's switch to "1".
 */
package com.quavalia.frog.activities.chatroom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.charts.g;
import com.quavalia.frog.R;
import com.quavalia.frog.activities.adapter.LiveChatAdapter;
import com.quavalia.frog.activities.api.ActivityApi;
import com.quavalia.frog.activities.bean.ActivitiesBean;
import com.quavalia.frog.activities.bean.ActivityExtraBean;
import com.quavalia.frog.system.image.AsyncHelper;
import com.quavalia.frog.system.image.Logger;
import com.quavalia.frog.system.interf.TApplication;
import com.quavalia.frog.system.widget.pullview.OnPullRefreshListener;
import com.quavalia.frog.system.widget.pullview.PullToRefreshListView;

import java.util.ArrayList;

/** 加载活动列表页面 */
public final class LiveActivitiesListView extends ActivitiesBaseView implements OnPullRefreshListener {
	/** 根容器 */
	RelativeLayout container;
	/*** 页面加载等待控件 */
	View loadingView, errorView, emptyView;

	/** 封装的分页列表 */
	PullToRefreshListView listView;

	Context context;

	ActivityApi service;
	int page;

	ArrayList<ActivitiesBean> items;
	LiveChatAdapter adapter;

	/**
	 * Row count before the latest append, set by ActivitiesListLoadTask to tell whether a page
	 * added rows.
	 */
	int previousCount;

	/**
	 * Stays -1 until a row is tapped.
	 */
	int selectedPosition = -1;
	/**
	 * Cleared by the first successful list load after it queues the message lookups.
	 */
	boolean pendingSync = true;

	@Override
	public void onPullDown() {
		// Reset first because the task reads page when it runs; on success page 1 also clears the
		// old rows.
		page = 1;
		startListLoad(TApplication.dataManager.getUserNo());
	}

	@Override
	public void onPullUp() {
		startListLoad(TApplication.dataManager.getUserNo());
	}

	public LiveActivitiesListView(Context context) {
		super(context);
		this.context = context;
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		addView(
				LayoutInflater.from(context).inflate(R.layout.layout_list_view,
						null), params);
		container = (RelativeLayout) findViewById(R.id.container);
		listView = (PullToRefreshListView) findViewById(R.id.activities_list);
		page = 1;
		service = new ActivityApi();
		items = new ArrayList<ActivitiesBean>();

		adapter = new LiveChatAdapter(context, items);
		((ListView) listView.getContentView()).setAdapter(adapter);

		// Runs loadData, so the fields above must already be set.
		loadingView = super.createLoadingView();
		ActivitiesBaseView.addFullView(container, loadingView);

		listView.setRefreshListener(this);
		((ListView) listView.getContentView())
				.setOnItemClickListener(new LiveActivitiesItemClickListener(this));
	}

	void startListLoad(String token) {
		new ActivitiesListLoadTask(this, token);
	}

	@Override
	public void loadData() {
		// A logged-in user, or a session token that passes g.b, loads the list directly; otherwise
		// a LoginTask gets the token from AsyncHelper.
		if (TApplication.dataManager.isLogin()
				|| g.b(TApplication.dataManager.getSessionToken()))
			startListLoad(TApplication.dataManager.getUserNo());
		else if (!g.b(TApplication.dataManager.getSessionToken())) {
			String username = AsyncHelper.loadToken(context);
			new LoginTask(this, username);
		}
	}

	/**
	 * Every row whose id matches is updated, but a matching row with switch "0" returns at once,
	 * skipping later rows and the adapter refresh.
	 */
	public void applyMessage(ActivityExtraBean activityBean) {
		for (int i = 0; i < items.size(); i++) {
			if (activityBean.getActivityId().equals(items.get(i).getId())) {
				if ("0".equals(items.get(i).getSwitch())) return;
				// Example: a count of 3 becomes 4, and the last time takes the message's time.
				items.get(i).setCount(items.get(i).getCount() + 1);
				items.get(i).setLastTime(activityBean.getTime());
				// A live URL marks the row live with the in-progress text; the message's own
				// status text, checked next, overrides that text when present.
				if (!g.a(activityBean.getLiveUrl())) {
					items.get(i).setLive(true);
					items.get(i).setLiveUrl(activityBean.getLiveUrl());
					items.get(i).setStatusText(
							context.getString(R.string.activities_making));
				} else items.get(i).setLive(false);
				if (!g.a(activityBean.getStatusText()))
					items.get(i).setStatusText(activityBean.getStatusText());
			}
		}
		// 设置状态
		adapter.notifyDataSetChanged();
	}

	/**
	 * Only valid after a row has been tapped: while selectedPosition is -1, get throws
	 * IndexOutOfBoundsException.
	 */
	public void markSelectedItem() {
		items.get(selectedPosition).setSwitch("1");
		Logger.log("更新活动直播开关状态。。。。。。。。。。。" + selectedPosition);
		adapter.notifyDataSetChanged();
	}
}
