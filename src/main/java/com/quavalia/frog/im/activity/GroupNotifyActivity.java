/*
 * Lists group notifications with a RequestAdapter over the notifies list, and keeps that list in
 * step with service broadcasts. The first load runs from initListeners on TApplication.threadPool,
 * while a hint view sits in the top container. A broadcast about new notifications reloads the
 * list; agree and response broadcasts change one entry's notice type and redraw. The title's clear
 * button goes through GroupNotifyMenuClickListener, and clearNotifyRecords runs
 * GroupNotifyClearRunnable through AppUtils.execute.
 */
package com.quavalia.frog.im.activity;

import com.quavalia.frog.R;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.base.app.util.AppUtils;
import com.quavalia.frog.im.adapter.RequestAdapter;
import com.quavalia.frog.im.bean.GroupNotifyBean;
import com.quavalia.frog.im.data.ChatDao;
import com.quavalia.frog.sns.message.ListItemViewFactory;
import com.quavalia.frog.system.activity.BaseActivity;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.LoadingDialog;
import com.quavalia.frog.system.interf.TApplication;
import com.quavalia.frog.system.view.TitleView;

import java.util.ArrayList;

public class GroupNotifyActivity extends BaseActivity
{
  ArrayList<GroupNotifyBean> notifies;
  ListView listView;
  RequestAdapter adapter;
  ChatDao chatDao;
  LinearLayout container;
  private TitleView titleView;
  private View loadingView;

  static void clearNotifyRecords(GroupNotifyActivity paramGroupNotifyActivity)
  {
    AppUtils.execute(new GroupNotifyClearRunnable(paramGroupNotifyActivity));
  }

  private void loadNotifies()
  {
    new GroupNotifyLoadTask(this, TApplication.threadPool);
  }

  @Override
  protected final int getLayoutId()
  {
    return R.layout.activity_newfriends;
  }

  @Override
  protected final void handleBroadcast(Context paramContext, Intent paramIntent)
  {
    if (paramIntent.getAction().equals("com.quavalia.frog.im.service.agreesuccess"))
    {
      LoadingDialog.dismissLoading();
      // The position extra picks the entry to update and defaults to 0, so it must be a valid
      // index into notifies or get throws IndexOutOfBoundsException. After a successful agree, the
      // entry gets type "5", the adapter redraws, and a toast confirms.
      int j = paramIntent.getIntExtra(getString(R.string.intent_message_position), 0);
      ((GroupNotifyBean)this.notifies.get(j)).setNoticeType("5");
      this.adapter.notifyDataSetChanged();
      AppHelper.showToast(this, getString(R.string.activity_newfriend_agreesuccess));
    }
    else if (paramIntent.getAction().equals("com.quavalia.frog.im.service.getnewgroup_notify"))
    {
      loadNotifies();
    }
    else if (paramIntent.getAction().equals("com.quavalia.frog.im.service.receiveresponse"))
    {
      LoadingDialog.dismissLoading();
      // A received response gives the entry at the position extra type "6" and redraws it. Unlike
      // the agree branch, it shows no toast.
      int i = paramIntent.getIntExtra(getString(R.string.intent_message_position), 0);
      ((GroupNotifyBean)this.notifies.get(i)).setNoticeType("6");
      this.adapter.notifyDataSetChanged();
    }
    // The base class still receives every broadcast after this handling.
    super.handleBroadcast(paramContext, paramIntent);
  }

  @Override
  protected final void initViews()
  {
  }

  @Override
  protected final void initListeners()
  {
    new ListItemViewFactory();
    this.loadingView = ListItemViewFactory.createItemView(getApplicationContext(), R.drawable.list_hint_icon, getString(R.string.new_contacts_null_hint_one), getString(R.string.new_notify_null_hint_two), 0, null);
    this.chatDao = new ChatDao();
    this.notifies = new ArrayList<>();
    this.container = ((LinearLayout)findViewById(R.id.linear_hint));
    this.titleView = ((TitleView)findViewById(R.id.view_title));
    this.listView = ((ListView)findViewById(R.id.activity_newfriends_list));
    this.container.addView(this.loadingView);
    this.adapter = new RequestAdapter(this, this.notifies);
    this.listView.setAdapter(this.adapter);
    this.titleView.setTitleText(R.string.group_notify);
    // Loading starts here, not in loadData, which is empty, so it runs only after the list and
    // adapter above exist.
    loadNotifies();
  }

  @Override
  protected final void initData()
  {
    this.titleView.showBackButton();
    this.titleView.setRightButtonWithText(R.string.clear, new GroupNotifyMenuClickListener(this));
  }

  @Override
  protected final void loadData()
  {
  }
}
