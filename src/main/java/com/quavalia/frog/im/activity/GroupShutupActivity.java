package com.quavalia.frog.im.activity;

import com.quavalia.frog.system.activity.BaseActivity;
import com.quavalia.frog.system.view.TitleView;

/**
 * This screen only sets its title and back button. Nothing is loaded.
 */
public class GroupShutupActivity extends BaseActivity
{
  private TitleView titleView;

  @Override
  protected final int getLayoutId()
  {
    return 2130903088;
  }

  @Override
  protected final void initViews()
  {
  }

  @Override
  protected final void initListeners()
  {
    this.titleView = ((TitleView)findViewById(2131165212));
    findViewById(2131165560);
    this.titleView.setTitleText(2131231625);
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
