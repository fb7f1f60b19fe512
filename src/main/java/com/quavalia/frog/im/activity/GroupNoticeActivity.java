/*
 * Shows a group's notices in a pull-to-refresh list, fetched page by page. The notices list is
 * shared with the MessageListAdapter. Each load is started by constructing a GroupNoticeLoadTask
 * with this activity: on start, on pull, and after a successful return from adding a notice. A
 * loading view fills the container until removeContent takes it away. The add button appears only
 * when the mode extra equals "1".
 */
package com.quavalia.frog.im.activity;

import com.quavalia.frog.R;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.quavalia.frog.im.action.GroupApi;
import com.quavalia.frog.im.adapter.MessageListAdapter;
import com.quavalia.frog.im.bean.MaskedContactBean;
import com.quavalia.frog.system.activity.BaseActivity;
import com.quavalia.frog.system.view.TitleView;
import com.quavalia.frog.system.widget.pullview.OnPullRefreshListener;
import com.quavalia.frog.system.widget.pullview.PullToRefreshListView;

import java.util.ArrayList;

public class GroupNoticeActivity extends BaseActivity
  implements OnPullRefreshListener
{
  PullToRefreshListView listView;
  MessageListAdapter adapter;
  GroupApi groupApi;
  String groupId;
  private String mode;
  /**
   * Page to request next. It is set to 1 before the first load, on pull-down and after a notice is
   * added, and pull-up leaves it unchanged.
   */
  int page;
  ArrayList<MaskedContactBean> notices;
  RelativeLayout container;
  View emptyView;
  int noticeCount;
  private TitleView titleView;

  final void showContent(View paramView)
  {
    // -1 is MATCH_PARENT on both sides, so the added view covers the whole container.
    RelativeLayout.LayoutParams localLayoutParams = new RelativeLayout.LayoutParams(-1, -1);
    this.container.addView(paramView, localLayoutParams);
  }

  static void removeContent(GroupNoticeActivity paramGroupNoticeActivity, View paramView)
  {
    paramGroupNoticeActivity.container.removeView(paramView);
  }

  static void loadNotices(GroupNoticeActivity paramGroupNoticeActivity)
  {
    new GroupNoticeLoadTask(paramGroupNoticeActivity);
  }

  @Override
  protected final int getLayoutId()
  {
    return R.layout.activity_group_notice;
  }

  @Override
  protected final void initViews()
  {
    Bundle localBundle = getIntent().getExtras();
    if (localBundle != null)
    {
      this.groupId = localBundle.getString(getString(R.string.intent_key_group_number));
      this.mode = localBundle.getString(getString(R.string.intent_key_group_isowner));
    }
  }

  @Override
  protected final void initListeners()
  {
    this.groupApi = new GroupApi();
    // The adapter is built on this same list object, so the list shows whatever this object holds.
    this.notices = new ArrayList<>();
    this.page = 1;
    this.titleView = ((TitleView)findViewById(R.id.view_title));
    this.titleView.setTitleText(R.string.group_notice);
    this.listView = ((PullToRefreshListView)findViewById(R.id.group_notice_list));
    this.container = ((RelativeLayout)findViewById(R.id.relative_group_notice_content));
    this.adapter = new MessageListAdapter(this, this.notices);
    ((ListView)this.listView.getContentView()).setAdapter(this.adapter);
    this.emptyView = createLoadingView();
    showContent(this.emptyView);
  }

  @Override
  protected final void initData()
  {
    this.titleView.showBackButton();
    // mode comes from the isowner extra in initViews, and "1" gets the add button. titleView is
    // assigned in initListeners, so that method must run before this one.
    if (this.mode.equals("1")) {
      this.titleView.setRightImageButton(R.drawable.nav_btn_add, new GroupNoticeAddClickListener(this));
    }
    this.listView.setRefreshListener(this);
  }

  @Override
  protected final void loadData()
  {
    new GroupNoticeLoadTask(this);
  }

  @Override
  public final void onPullDown()
  {
    this.page = 1;
    new GroupNoticeLoadTask(this);
  }

  @Override
  public final void onPullUp()
  {
    new GroupNoticeLoadTask(this);
  }

  @Override
  protected void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent)
  {
    super.onActivityResult(paramInt1, paramInt2, paramIntent);
    // Request code 100 with RESULT_OK (-1) reloads from the first page; any other result is
    // ignored.
    if ((100 == paramInt1) && (-1 == paramInt2))
    {
      this.page = 1;
      new GroupNoticeLoadTask(this);
    }
  }
}
