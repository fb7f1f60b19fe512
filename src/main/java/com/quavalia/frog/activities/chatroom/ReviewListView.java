/*
 * Pull-to-refresh list of activity reviews, loaded page by page. The constructor shows a loading
 * view, and loadData, pull-down and pull-up each create a ReviewListTask. That task reads page,
 * fills reviews and then notifies the adapter. Pull-down resets page to 1, which makes the task
 * clear the list before appending.
 */
package com.quavalia.frog.activities.chatroom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.quavalia.frog.R;
import com.quavalia.frog.activities.adapter.ReviewListAdapter;
import com.quavalia.frog.activities.api.ActivityApi;
import com.quavalia.frog.activities.bean.ActivitiesBean;
import com.quavalia.frog.system.widget.pullview.OnPullRefreshListener;
import com.quavalia.frog.system.widget.pullview.PullToRefreshListView;

import java.util.ArrayList;

public final class ReviewListView extends ActivitiesBaseView implements OnPullRefreshListener{

	Context context;
	
	ReviewListAdapter adapter;

	PullToRefreshListView listView;
	
	RelativeLayout contentLayout;
	
	/**
	 * The list handed to the adapter; ReviewListTask mutates it and then calls
	 * notifyDataSetChanged.
	 */
	ArrayList<ActivitiesBean> reviews;
	
	ActivityApi dataLoader;
	
	View emptyView;
	
	View errorView;
	
	/**
	 * The loading view currently shown, removed when a task result arrives.
	 */
	View statusView;
	
	/**
	 * Size before the last append, compared with the new size to spot a page that added nothing.
	 */
	int previousSize;
	
	/**
	 * Next page number to request; starts at 1 and rises after each successful load.
	 */
	int page;

	
	public ReviewListView(Context context) {
		super(context);
		this.context = context;
		RelativeLayout.LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		View rootView = LayoutInflater.from(context).inflate(R.layout.view_activity_review, null);
		this.addView(rootView,params);
		dataLoader = new ActivityApi();
		page = 1;
		reviews = new ArrayList<ActivitiesBean>();
		contentLayout = (RelativeLayout)findViewById(R.id.view_all);
		listView = (PullToRefreshListView)findViewById(R.id.lv_activities_info);
		adapter = new ReviewListAdapter(context, reviews);
		((ListView)listView.getContentView()).setAdapter(adapter);
		listView.setRefreshListener(this);
		((ListView)listView.getContentView()).setOnItemClickListener(new ReviewItemClickListener(this));
		statusView = createLoadingView();
		addFullView(contentLayout, statusView);
	}

	@Override
	public final void loadData() {	
		new ReviewListTask(this);
	}

	@Override
	public final void onPullDown() {
		page = 1;
		new ReviewListTask(this);		
	}

	@Override
	public final void onPullUp() {
		// Pull-up keeps the current page number, so it requests the next one.
		new ReviewListTask(this);
	}

}
