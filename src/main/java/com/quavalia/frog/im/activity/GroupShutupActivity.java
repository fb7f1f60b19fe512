/*
 * Shows the group shut-up screen from activity_group_shutup, with a title and a back button; it
 * loads no data.
 */
package com.quavalia.frog.im.activity;

import com.quavalia.frog.R;
import com.quavalia.frog.system.activity.BaseActivity;
import com.quavalia.frog.system.view.TitleView;

public class GroupShutupActivity extends BaseActivity
{
  private TitleView titleView;

  @Override
  protected final int getLayoutId()
  {
    return R.layout.activity_group_shutup;
  }

  @Override
  protected final void initViews()
  {
  }

  @Override
  protected final void initListeners()
  {
    // initData uses titleView, so initListeners must run first.
    this.titleView = ((TitleView)findViewById(R.id.view_title));
    findViewById(R.id.cb_shutup);
    this.titleView.setTitleText(R.string.group_shutup);
  }

  @Override
  protected final void initData()
  {
    this.titleView.showBackButton();
  }

  @Override
  protected final void loadData()
  {
  }
}
