/*
 * Resubmits a sign-up from the continue-apply screen, using the static allUsers list for the
 * remarks. The steps match ApplyOrderTask: the joined remarks go out with the activity id, and
 * onResult routes on success or on the returned status. The differences lie in what is bundled and
 * how this screen is left. For the comma-list status this screen finishes itself and starts a new
 * instance of itself with the names.
 */
package com.quavalia.frog.activities.activity;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;

import com.base.app.util.AppUtils;
import com.github.mikephil.charting.charts.g;
import com.quavalia.frog.R;
import com.quavalia.frog.activities.bean.OrderBean;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.BackgroundWorker;
import com.quavalia.frog.system.image.JsonUtils;
import com.quavalia.frog.system.image.LoadingDialog;

final class ContinueApplyTask extends BackgroundWorker {
  private ActivitiesContinueApplyActivity activity;

  ContinueApplyTask(final ActivitiesContinueApplyActivity parentActivity) {
    super();
    activity = parentActivity;
  }

  /**
   * 线程执行时
   */
  @Override
  protected final Object doInBackground() {
    // Entries passing g.a are skipped, and commas sit only between joined remarks; remarks "A" and
    // "B" give "A,B".
    String remark = "";
    for (int i = 0; i < ActivitiesContinueApplyActivity.allUsers.size(); i++) {
      if (!g.a(ActivitiesContinueApplyActivity.allUsers.get(i).getRemarkText())) {
        if (remark.length() == 0) {
          remark += ActivitiesContinueApplyActivity.allUsers.get(i).getRemarkText();
        } else {
          remark += ("," + ActivitiesContinueApplyActivity.allUsers.get(i).getRemarkText());
        }
      }
    }
    ResponseBean response = activity.activityApi.addSignup(activity.activityInfo.getId(), remark);
    return response;
  }

  /**
   * 线程执行前的准备工作
   */
  @Override
  protected final void onPrepare() {
    // An earlier loading dialog is dismissed before this one is shown.
    LoadingDialog.dismissLoading();
    LoadingDialog.showLoading(activity, activity.getString(R.string.loading));
  }

  /**
   * 线程执行完毕后需要做的事情
   */
  @Override
  protected final void onResult(Object responseData) {
    LoadingDialog.dismissLoading();
    ResponseBean response = (ResponseBean) responseData;
    if (response.isSuccess()) {  // 申请成功
      OrderBean orderBean = (OrderBean) response.getData();
      if (orderBean.getTotalCost() > 0) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("orderbean", orderBean);
        // The order screen gets allUsers under the activities key, so it sees this screen's
        // applicants rather than ActivitiesApplyActivity's list.
        bundle.putSerializable(activity.getString(R.string.activities), ActivitiesContinueApplyActivity.allUsers);
        AppUtils.startActivityForResult(activity, OrderInfoActivity.class, bundle, 3);
      } else {
        ActivitiesContinueApplyActivity.handleApplyResult(activity, orderBean);
      }

    } else if (response.getStatus() == 60074) {
      // 报名信息验证未通过,需验证用户信息
      try {
        JsonUtils jsonUtil = new JsonUtils();
        HashMap<String, String> vladata = jsonUtil.toMap(response.getInfo());
        int vladationType = -1;
        // Same mapping as ApplyOrderTask. Card and name both passing g.a gives 2 only when size
        // fails, and otherwise no screen opens. If either fails, the result is 3 when size fails
        // and 1 when it passes.
        if (g.a(vladata.get("card")) && g.a(vladata.get("name"))) {
          if (!g.a(vladata.get("size"))) {
            vladationType = 2;
          }
        } else {
          if (!g.a(vladata.get("size"))) {
            vladationType = 3;
          } else {
            vladationType = 1;
          }
        }
        if (vladationType > 0) {
          Bundle bundle = new Bundle();
          bundle.putInt("vaildstate", vladationType);
          AppUtils.startActivityForResult(activity, ValidationUserInfoActivity.class, bundle, 2);
        }
      } catch (JSONException e) {
        // A malformed info string is logged and shown as the server message.
        e.printStackTrace();
        AppHelper.showToast(activity, response.getInfo());
      }

    } else if (response.getStatus() == 60076) {
      OrderBean orderBean = (OrderBean) response.getData();
      if (orderBean.getTotalCost() > 0) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("orderbean", orderBean);
        AppUtils.startActivityForResult(activity, OrderInfoActivity.class, bundle, 3);
      } else {
        // 订单金额为零
        ActivitiesContinueApplyActivity.handleApplyResult(activity, orderBean);
      }
    } else if (response.getStatus() == 60119) {
      String info = response.getInfo();
      // "a,b" gives ["a", "b"]; trailing empty pieces are dropped by split.
      String[] users = info.split(",");
      ArrayList<String> arrList = new ArrayList<String>();
      for (int i = 0; i < users.length; i++) {
        arrList.add(users[i]);
      }
      Bundle bundle = new Bundle();
      bundle.putStringArrayList(activity.getString(R.string.uNames), arrList);
      // finish comes before the new start, so this screen leaves the stack. The new instance gets
      // the names under request code 100 but no activity info.
      activity.finish();
      AppUtils.startActivityForResult(activity, ActivitiesContinueApplyActivity.class, bundle, 100);
      return;

    } else {
      // Any other status only shows the server message.
      AppHelper.showToast(activity, response.getInfo());
    }
  }
}
