/*
 * Pull-to-refresh list of activities that loads page by page. The constructor inflates the layout,
 * hands the activities list to an ActivityListAdapter and shows a loading view. Each loadData call
 * starts an ActivitiesLoadTask, which reads pageIndex, fills activities and advances the page.
 * Pull-down restarts from page 1 and pull-up fetches the current pageIndex. The load task and the
 * click listeners read and write the package-private fields directly.
 */
package com.quavalia.frog.activities.chatroom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.quavalia.frog.R;
import com.quavalia.frog.activities.adapter.ActivityListAdapter;
import com.quavalia.frog.activities.api.ActivityApi;
import com.quavalia.frog.activities.bean.ActivitiesBean;
import com.quavalia.frog.system.widget.pullview.OnPullRefreshListener;
import com.quavalia.frog.system.widget.pullview.PullToRefreshListView;

import java.util.ArrayList;

/**
 * describe: 展示活动列表
 */
public final class ActivitiesListView extends ActivitiesBaseView implements OnPullRefreshListener {

    /**
     * Extras key under which ActivitiesItemClickListener stores the tapped row position.
     */
    public static String positionKey = "position";
    Context context2;
    ActivityApi activitiesRepository;
    PullToRefreshListView listView;
    ArrayList<ActivitiesBean> activities;
    ActivityListAdapter adapter;
    View loadingView;
    View emptyView;
    View errorView;
    int pageIndex;
    RelativeLayout contentLayout;
    /**
     * Row last opened by ActivitiesItemClickListener, or -1 until a row is tapped.
     */
    int selectedPosition = -1;

    public ActivitiesListView(final Context context) {

        super(context);

        context2 = context;

        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(LayoutInflater.from(context).inflate(R.layout.act_activitylist_view, null), p);

        activitiesRepository = new ActivityApi();

        // Pages start at 1, and ActivitiesLoadTask clears the list only when it loads page 1.
        pageIndex = 1;
        activities = new ArrayList<ActivitiesBean>();

        contentLayout = (RelativeLayout) findViewById(R.id.rl_activities_content);
        listView = (PullToRefreshListView) findViewById(R.id.tm_activities_listview);
        listView.setRefreshListener(this);

        adapter = new ActivityListAdapter(context, activities);
        ((ListView) listView.getContentView()).setAdapter(adapter);
        ((ListView) listView.getContentView()).setOnItemClickListener(new ActivitiesItemClickListener(this));

        // 加载等待
        loadingView = createLoadingView();
        addFullView(contentLayout, loadingView);
    }

    /**
     * Writes count into the last opened row, so a row must have been tapped first because
     * selectedPosition starts at -1. A count of zero or below leaves the row unchanged.
     */
    public final void updateSelectedCount(int count) {

        if (count > 0) {

            ActivitiesBean cad = activities.get(selectedPosition);
            cad.setSelectCount(count);

            adapter.notifyDataSetChanged();
        }

    }

    public final void markItemRead(int position) {

        if (-1 != position) {
            activities.get(position).setRead(true);
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public final void loadData() {

        new ActivitiesLoadTask(this);
    }

    /**
     * Resetting to page 1 makes the result replace the list instead of appending to it.
     */
    @Override
    public final void onPullDown() {

        pageIndex = 1;
        loadData();

    }

    /**
     * Uses pageIndex as the last successful load left it, which already points at the next page.
     */
    @Override
    public final void onPullUp() {

        loadData();
    }
}
