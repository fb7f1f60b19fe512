/*
 * Shows the user's reviews in a pull-to-refresh list. It shares its package-visible fields with
 * ActivitiesReviewLoadTask, which reads page and service and writes items, page and the overlay
 * views. Pulling down resets page to 1 so the next result replaces the rows; pulling up requests
 * the current page and appends it.
 */
package com.quavalia.frog.activities.chatroom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.quavalia.frog.R;
import com.quavalia.frog.activities.adapter.ActivitiesListAdapter;
import com.quavalia.frog.activities.api.ActivityApi;
import com.quavalia.frog.activities.bean.ActivitiesBean;
import com.quavalia.frog.system.widget.pullview.OnPullRefreshListener;
import com.quavalia.frog.system.widget.pullview.PullToRefreshListView;

import java.util.ArrayList;

/** 加载点评列表页面 */
public final class ActivitiesReviewListView extends ActivitiesBaseView implements OnPullRefreshListener {
    /** 根容器 */
    RelativeLayout container;
    /*** 页面加载等待控件 */
    View loadingView, errorView, emptyView;

    PullToRefreshListView listView;

    Context context;

    ActivityApi service;
    int page;

    ArrayList<ActivitiesBean> items;
    ActivitiesListAdapter adapter;

    public ActivitiesReviewListView(Context context) {
        super(context);
        this.context = context;
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(LayoutInflater.from(context).inflate(R.layout.layout_generic_list_view, null), params);
        service = new ActivityApi();
        page = 1;
        items = new ArrayList<ActivitiesBean>();
        container = (RelativeLayout) findViewById(R.id.container);
        listView = (PullToRefreshListView) findViewById(R.id.list);
        listView.setRefreshListener(this);
        adapter = new ActivitiesListAdapter(context, items);
        ((ListView) listView.getContentView()).setAdapter(adapter);

        // Must follow the listView and adapter setup: createLoadingView calls loadData, which uses
        // listView and starts the first load.
        loadingView = super.createLoadingView();
        ActivitiesBaseView.addFullView(container, loadingView);
    }

    @Override
    public void onPullDown() {
        // Reset before the task is created because the task reads page when it runs.
        page = 1;
        new ActivitiesReviewLoadTask(this);
    }

    @Override
    public void onPullUp() {
        new ActivitiesReviewLoadTask(this);
    }

    @Override
    public void loadData() {
        // loadData runs again on every retry, so the click listener is set afresh each time,
        // replacing the previous one.
        new ActivitiesReviewLoadTask(this);
        ((ListView) listView.getContentView()).setOnItemClickListener(new ActivitiesReviewItemClickListener(this));
    }
}
