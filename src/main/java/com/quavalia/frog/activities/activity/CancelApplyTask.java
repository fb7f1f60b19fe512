/*
 * Cancels sign-ups for the selected applicants and closes the cancel screen on success.
 * doInBackground takes an id and a joined remark string from the static selectedItems list and
 * sends them with the activity id. onResult dismisses the loading dialog from onPrepare. It then
 * sets the screen's result, finishes it on success, and shows the server message either way.
 */
package com.quavalia.frog.activities.activity;

import android.app.Activity;

import com.github.mikephil.charting.charts.g;
import com.quavalia.frog.R;
import com.quavalia.frog.activities.api.ActivityApi;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.BackgroundWorker;
import com.quavalia.frog.system.image.LoadingDialog;

final class CancelApplyTask extends BackgroundWorker {
  private ActivitiesCanelApplyActivity activity;

  CancelApplyTask(final ActivitiesCanelApplyActivity parentActivity) {
    super();
    activity = parentActivity;
  }

  /**
   * 线程执行时
   */
  @Override
  protected final Object doInBackground() {
    String id = "";
    String name = "";
    for (int i = 0; i < ActivitiesCanelApplyActivity.selectedItems.size(); i++) {
      // Each match overwrites the previous one, so the id of the last selected item whose id
      // passes g.b wins; with no match the empty id is sent.
      if ((ActivitiesCanelApplyActivity.selectedItems.get(i).isSelect()) && (g.b(ActivitiesCanelApplyActivity.selectedItems.get(i).getId()))) {
        id = ActivitiesCanelApplyActivity.selectedItems.get(i).getId();
      }

      // Selected remarks that pass g.b are joined with commas, with no comma after the last one:
      // "A", "B" give "A,B".
      if ((ActivitiesCanelApplyActivity.selectedItems.get(i).isSelect()) && (g.b(ActivitiesCanelApplyActivity.selectedItems.get(i).getRemarkText()))) {
        if (name.length() == 0) {
          name += ActivitiesCanelApplyActivity.selectedItems.get(i).getRemarkText();
        } else {
          name += ("," + ActivitiesCanelApplyActivity.selectedItems.get(i).getRemarkText());
        }
      }
    }
    ActivityApi api = activity.activityApi;
    ResponseBean responseCancel = api.cancelSignup(activity.activityId, id, name);
    return responseCancel;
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
    ResponseBean responseCancel = (ResponseBean) responseData;
    if (responseCancel.isSuccess()) { // 取消成功
      // RESULT_OK is set only when the first list entry is selected; otherwise the screen finishes
      // without setting a result here.
      if ((ActivitiesCanelApplyActivity.selectedItems.size() > 0) && ActivitiesCanelApplyActivity.selectedItems.get(0).isSelect()) {
        activity.setResult(Activity.RESULT_OK);
      }

      activity.finish();
    }

    // Shown on both outcomes, and after finish on success.
    AppHelper.showToast(activity, responseCancel.getInfo());
  }
}
