/*
 * Sends an order's pay info to the server and, when the server returns the updated activity,
 * passes it back to the caller of ActivitiesApplyActivity and closes that screen. A loading dialog
 * is shown in onPrepare and dismissed first thing in onResult.
 */
package com.quavalia.frog.activities.activity;

import android.app.Activity;
import android.content.Intent;

import com.quavalia.frog.R;
import com.quavalia.frog.activities.bean.ActivitiesBean;
import com.quavalia.frog.activities.bean.OrderBean;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.BackgroundWorker;
import com.quavalia.frog.system.image.LoadingDialog;

final class ApplyResultTask extends BackgroundWorker {
  private ActivitiesApplyActivity activity;
  private final OrderBean order;

  ApplyResultTask(final ActivitiesApplyActivity parentActivity, final OrderBean orderObject) {
    super();
    activity = parentActivity;
    order = orderObject;
  }

  /**
   * 线程执行时
   */
  @Override
  protected final Object doInBackground() {
    // Sends "0" as the pay info along with the id of the order given to the constructor.
    ResponseBean responseApply = activity.activityApi.updatePayInfo(order.getOrderId(), "0");
    return responseApply;
  }

  /**
   * 线程执行前的准备工作
   */
  @Override
  protected final void onPrepare() {
    LoadingDialog.showLoading(activity, activity.getString(R.string.loading));
  }

  /**
   * 线程执行完毕后需要做的事情
   */
  @Override
  protected final void onResult(Object responseData) {
    LoadingDialog.dismissLoading();
    ResponseBean responseApply = (ResponseBean) responseData;
    if (responseApply.isSuccess()) {
      // A success without data is treated like a failure and only shows the server message as a
      // long toast.
      if (responseApply.getData() != null) {
        ActivitiesBean info = (ActivitiesBean) responseApply.getData();
        Intent intent = new Intent();
        intent.putExtra("activitiesBean", info);
        intent.putExtra("applyNum", order.getApplyNum());
        // The result carries the activity bean, the order's applicant count under applyNum and the
        // static applicant list.
        intent.putExtra(activity.getString(R.string.activities), ActivitiesApplyActivity.activities);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
      } else {
        AppHelper.showLongToast(activity, responseApply.getInfo());
      }
    } else {
      AppHelper.showLongToast(activity, responseApply.getInfo());
    }
  }
}
