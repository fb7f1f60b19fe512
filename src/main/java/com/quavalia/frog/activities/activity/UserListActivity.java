/*
 * Shows a paged, pull-to-refresh list of the users who signed up for one activity. The intent
 * supplies the activity id, a user type and the list title. initListeners sets the first page,
 * connects the list to its adapter and the users list, and adds a loading view below the title.
 * Every load is a new UserListLoadTask that works from the shared pageIndex. Pulling down resets
 * pageIndex to 1, while pulling up and reloadUsers keep it. The two container helpers add a view
 * that fills the container or remove one.
 */
package com.quavalia.frog.activities.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.quavalia.frog.R;
import com.quavalia.frog.activities.adapter.ApplicantListAdapter;
import com.quavalia.frog.system.activity.BaseActivity;
import com.quavalia.frog.system.bean.UserBean;
import com.quavalia.frog.system.view.TitleView;
import com.quavalia.frog.system.widget.pullview.OnPullRefreshListener;
import com.quavalia.frog.system.widget.pullview.PullToRefreshListView;

import java.util.ArrayList;

/**
 * 参加活动报名列表
 */
public class UserListActivity extends BaseActivity implements OnPullRefreshListener {

    View loadingView;
    View emptyView;
    RelativeLayout listContainer;
    private TitleView titleView;
    PullToRefreshListView pullListView;
    ApplicantListAdapter userAdapter;
    String activitiesId;

    /**
     * Page to request next; initListeners starts it at 1, and only onPullDown here resets it.
     */
    int pageIndex;
    String userType;
    String listTitle;
    int listState;

    /**
     * The same instance is handed to ApplicantListAdapter in initListeners.
     */
    ArrayList<UserBean> users = new ArrayList<>();

    final void removeContainerView(View view) {
        listContainer.removeView(view);
    }

    final void addContainerView(View view) {
        // Views are added with MATCH_PARENT in both directions, so they fill the container and,
        // being added last, are drawn over the list.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        listContainer.addView(view, params);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activitylist;
    }

    @Override
    protected final void initViews() {
        Intent intent = getIntent();
        activitiesId = intent.getStringExtra("activitiesID");
        userType = intent.getStringExtra("usertype");
        listTitle = intent.getStringExtra("userlisttitle");
    }

    @Override
    protected final void initListeners() {
        pageIndex = 1;
        listContainer = (RelativeLayout) findViewById(R.id.rl_main_container);
        titleView = (TitleView) findViewById(R.id.view_title);
        pullListView = (PullToRefreshListView) findViewById(R.id.listView);
        titleView.setTitle(listTitle);
        pullListView.setRefreshListener(this);
        userAdapter = new ApplicantListAdapter(UserListActivity.this, users);
        ((ListView) pullListView.getContentView()).setAdapter(userAdapter);
        loadingView = createLoadingView();
        addViewBelow(listContainer, loadingView, R.id.view_title);
    }

    @Override
    protected final void initData() {
        titleView.showBackButton();
        titleView.setRightImageButton(R.drawable.icon_p, new SearchUserClickListener(this));
        ((ListView) pullListView.getContentView()).setOnItemClickListener(new UserItemClickListener(this));
    }

    @Override
    protected final void loadData() {
        new UserListLoadTask(this);
    }

    @Override
    public final void onPullDown() {
        // Refresh from the top: the page goes back to 1 before loading.
        this.pageIndex = 1;
        new UserListLoadTask(this);
    }

    @Override
    public final void onPullUp() {
        // Loads whatever page pageIndex currently points at.
        new UserListLoadTask(this);
    }

    /**
     * Reloads without touching pageIndex, unlike onPullDown.
     */
    public final void reloadUsers() {
        new UserListLoadTask(this);
    }
}
