/*
 * Shows the user's own activities in a pull-to-refresh list fed by ActivitiesTabLoadTask, which
 * shares page, items, adapter, listView, container and the overlay views through package access.
 * Pulling down resets page to 1 so the next result replaces the rows; pulling up fetches the
 * current page and appends it. The constructor wires the list and adapter before creating the
 * loading panel, because that call runs loadData and starts the first load.
 */
package com.quavalia.frog.activities.chatroom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.quavalia.frog.R;
import com.quavalia.frog.activities.adapter.MyActivitiesAdapter;
import com.quavalia.frog.activities.api.ActivityApi;
import com.quavalia.frog.activities.bean.ActivitiesBean;
import com.quavalia.frog.system.widget.pullview.OnPullRefreshListener;
import com.quavalia.frog.system.widget.pullview.PullToRefreshListView;

import java.util.ArrayList;

/** 加载活动页面 */
public final class ActivitiesTabView extends ActivitiesBaseView implements OnPullRefreshListener {
    Context context;

    ActivityApi service;

    ArrayList<ActivitiesBean> items;
    MyActivitiesAdapter adapter;

    PullToRefreshListView listView;
    /** 当前页数 */
    int page;

    /** 根容器 */
    RelativeLayout container;
    /*** 页面加载等待控件 */
    View loadingView, errorView, emptyView;

    @Override
    public void onPullDown() {
        // Reset before the task is created because the task reads page when it runs.
        page = 1;
        new ActivitiesTabLoadTask(this);
    }

    @Override
    public void onPullUp() {
        new ActivitiesTabLoadTask(this);
    }

    public ActivitiesTabView(Context context) {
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
        adapter = new MyActivitiesAdapter(context, items);
        ((ListView) listView.getContentView()).setAdapter(adapter);
        // Must stay after the fields above are set, since createLoadingView runs loadData.
        loadingView = super.createLoadingView();
        ActivitiesBaseView.addFullView(container, loadingView);
    }

    @Override
    public void loadData() {
        new ActivitiesTabLoadTask(this);
    }

    public void refreshAdapter() {
        // Hands the adapter the whole backing list that the load task fills.
        adapter.removeItem(items);
    }

}
