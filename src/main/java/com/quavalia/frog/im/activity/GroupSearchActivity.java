/*
 * Searches groups by a keyword passed in the intent and shows the results in a pull-to-refresh
 * list through a GoodsAdapter. Each load is started by constructing a GroupSearchTask with this
 * activity, first from loadData and then on every pull-up. Pull-down does nothing and does not
 * reset page. A loading view covers the list until removeContent takes it away, and item taps go
 * to GroupSearchItemClickListener.
 */
package com.quavalia.frog.im.activity;

import com.quavalia.frog.R;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.quavalia.frog.im.action.GroupApi;
import com.quavalia.frog.im.adapter.GoodsAdapter;
import com.quavalia.frog.im.bean.GroupBean;
import com.quavalia.frog.system.activity.BaseActivity;
import com.quavalia.frog.system.view.TitleView;
import com.quavalia.frog.system.widget.pullview.OnPullRefreshListener;
import com.quavalia.frog.system.widget.pullview.PullToRefreshListView;

import java.util.ArrayList;

public class GroupSearchActivity extends BaseActivity
  implements OnPullRefreshListener
{
  PullToRefreshListView listView;
  GoodsAdapter adapter;
  ArrayList<GroupBean> results;
  /**
   * Starts at 1 in initListeners; no method here sets it again.
   */
  int page;
  String keyword;
  GroupApi groupApi;
  RelativeLayout container;
  View emptyView;
  int pageCount;
  private TitleView titleView;

  final void showContent(View paramView)
  {
    // -1 is MATCH_PARENT, so the view covers the container. It is added on top of the list, not in
    // place of it.
    RelativeLayout.LayoutParams localLayoutParams = new RelativeLayout.LayoutParams(-1, -1);
    this.container.addView(paramView, localLayoutParams);
  }

  static void removeContent(GroupSearchActivity paramGroupSearchActivity, View paramView)
  {
    paramGroupSearchActivity.container.removeView(paramView);
  }

  static void loadResults(GroupSearchActivity paramGroupSearchActivity)
  {
    new GroupSearchTask(paramGroupSearchActivity);
  }

  @Override
  protected final int getLayoutId()
  {
    return R.layout.activity_group_search;
  }

  @Override
  protected final void initViews()
  {
    Bundle localBundle = getIntent().getExtras();
    if (localBundle != null) {
      // keyword stays null when the activity starts without extras.
      this.keyword = localBundle.getString(getString(R.string.intent_key_name));
    }
  }

  @Override
  protected final void initListeners()
  {
    this.page = 1;
    this.groupApi = new GroupApi();
    this.container = ((RelativeLayout)findViewById(R.id.relative_content));
    this.titleView = ((TitleView)findViewById(R.id.view_title));
    this.listView = ((PullToRefreshListView)findViewById(R.id.association_my_listview));
    this.results = new ArrayList<>();
    // The adapter is built on the results list itself, so it shows whatever that list holds.
    this.adapter = new GoodsAdapter(this, this.results);
    ((ListView)this.listView.getContentView()).setAdapter(this.adapter);
    this.titleView.setTitleText(R.string.association_search);
    this.emptyView = createLoadingView();
    showContent(this.emptyView);
  }

  @Override
  protected final void initData()
  {
    this.titleView.showBackButton();
    this.listView.setRefreshListener(this);
    ((ListView)this.listView.getContentView()).setOnItemClickListener(new GroupSearchItemClickListener(this));
  }

  @Override
  protected final void loadData()
  {
    new GroupSearchTask(this);
  }

  @Override
  public final void onPullDown()
  {
  }

  @Override
  public final void onPullUp()
  {
    new GroupSearchTask(this);
  }
}
