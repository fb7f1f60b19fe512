/*
 * Loads one page of the user's orders through ActivityApi.findOrderList using MyOrderActivity.page
 * and merges it into the activity's orders list. Page 1 replaces the list and every success
 * advances page, so repeated runs page forward. The empty view is always removed first, and
 * listView is told refreshing is complete unless the early-return case below applies.
 */
package com.quavalia.frog.activities.activity;

import com.quavalia.frog.R;
import android.widget.ListView;

import com.quavalia.frog.activities.api.ActivityApi;
import com.quavalia.frog.activities.bean.OrderBean;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.BackgroundWorker;

import java.util.ArrayList;

final class OrderListTask extends BackgroundWorker {
    final MyOrderActivity activity;

    OrderListTask(MyOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final void onPrepare() {
    }

    @Override
    @SuppressWarnings("unchecked")
    protected final void onResult(Object result) {
        ResponseBean responseBean = (ResponseBean) result;
        activity.removeViewSafely(activity.headerLayout, activity.emptyView);
        if (responseBean.isSuccess()) {
            if (1 == activity.page) {
                activity.orders.clear();
            }
            activity.orders.addAll((ArrayList<OrderBean>) responseBean.getData());
            // Removing the footer after a load undoes the one DeleteOrderTask adds when the list
            // empties.
            if (activity.footerView != null) {
                ((ListView) activity.listView.getContentView()).removeFooterView(activity.footerView);
            }
            activity.orderAdapter.notifyDataSetChanged();
            activity.page++;
        } else if (responseBean.isStatus60039()) {
            if (activity.orders.size() != 0) {
                activity.listView.onRefreshCompleteAndFinish();
                return;
            }
        } else {
            if (1 == activity.page) {
                activity.loadingView = activity.createErrorView();
                activity.loadingView.setOnClickListener(new OrderListRetryClickListener(this));
                activity.addViewBelow(activity.headerLayout, activity.loadingView, R.id.view_title);
            } else {
                AppHelper.showToast(activity, responseBean.getInfo());
            }
        }
        activity.listView.onRefreshComplete();
    }

    @Override
    protected final Object doInBackground() {
        return new ActivityApi().findOrderList(String.valueOf(activity.page), "0");
    }

}
