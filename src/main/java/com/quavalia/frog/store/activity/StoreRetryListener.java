/*
 * A tap on the store error view hides the keyboard and replaces the error view with a loading
 * view. It also resets pageIndex to 1, so the next load starts from the first page.
 */
package com.quavalia.frog.store.activity;

import android.view.View;

final class StoreRetryListener implements View.OnClickListener {
  private StoreGoodsLoadTask task;

  StoreRetryListener(StoreGoodsLoadTask task) {
    this.task = task;
  }

  @Override
  public final void onClick(View view) {
	task.activity.titleView.hideKeyboard(false);
    StoreActivity.removeStatusView(task.activity, task.activity.statusView);
    task.activity.statusView = task.activity.createLoadingView();
    task.activity.addStatusView(task.activity.statusView);
    task.activity.pageIndex = 1;
  }
}
