/*
 * Loads the applicant list for the cancel screen and puts it into the static selectedItems list
 * behind the adapter. The loading view held in headerView is removed on both outcomes. On failure
 * an error view takes its place, and a click on it brings a new loading view back.
 */
package com.quavalia.frog.activities.activity;

import java.util.ArrayList;

import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.image.BackgroundWorker;

final class CancelListLoadTask extends BackgroundWorker {
  final ActivitiesCanelApplyActivity activity;

  CancelListLoadTask(final ActivitiesCanelApplyActivity parentActivity) {
    super();
    activity = parentActivity;
  }

  /**
   * 线程执行时
   */
  @Override
  protected final Object doInBackground() {
    ResponseBean response = activity.activityDetail.findContactList(activity.activityId, "1");
    return response;
  }

  /**
   * 线程执行前的准备工作
   */
  @Override
  protected final void onPrepare() {

  }

  /**
   * 线程执行完毕后需要做的事情
   */
  @Override
  protected final void onResult(Object responseData) {
    ResponseBean response = (ResponseBean) responseData;
    if (response.isSuccess()) { // 加载成功
      ActivitiesCanelApplyActivity.removeHeaderView(activity, activity.headerView);
      activity.selectedItems.clear();
      // Cleared and refilled in place, so the same list object is kept and notifyDataSetChanged
      // redraws from it. The raw cast takes the response data to be a list.
      activity.selectedItems.addAll((ArrayList) response.getData());
      activity.cancelAdapter.notifyDataSetChanged();

    } else { // 加载失败
      ActivitiesCanelApplyActivity.removeHeaderView(activity, activity.headerView);
      // 加载失败，添加错误视图
      activity.footerView = activity.createErrorView();
      activity.footerView.setOnClickListener(new RetryCancelListClickListener(this));
      ActivitiesCanelApplyActivity.showHeaderView(activity, activity.footerView);
    }
  }
}
