/*
 * Reports a payment to the server through apiClient.updatePayInfo, pairing the local order id with
 * the orderId passed in, behind a non-cancelable loading dialog. On success with data it stores
 * the returned ActivitiesBean on OrderInfoActivity, may deduct the charge from the cached WbTotal,
 * and refreshes the order views. On failure it either reopens the payment choice or clears paying
 * and shows the server message.
 */
package com.quavalia.frog.activities.activity;

import com.quavalia.frog.R;
import com.quavalia.frog.activities.bean.ActivitiesBean;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.BackgroundWorker;
import com.quavalia.frog.system.image.LoadingDialog;
import com.quavalia.frog.system.interf.TApplication;

final class OrderDetailTask extends BackgroundWorker {
    private OrderInfoActivity activity;
    private final String orderId;

    OrderDetailTask(OrderInfoActivity activity, String orderId) {
        this.activity = activity;
        this.orderId = orderId;
    }

    @Override
    protected final void onPrepare() {
        LoadingDialog.showLoadingCancelable(activity, activity.getString(R.string.wait), false);
    }

    @Override
    protected final void onResult(Object result) {
        LoadingDialog.dismissLoading();
        ResponseBean responseBean = (ResponseBean) result;
        if (responseBean.isSuccess()) {
            if (responseBean.getData() != null) {
                activity.activityBean = (ActivitiesBean) responseBean.getData();
                // userId 3 is the value PayMethodSelectListener sets for the frog coin choice. The
                // charge is cost times discount, so a total of 100 with cost 20 and discount 0.8
                // leaves 84.
                if (activity.order.getTotalCost() > 0
                        && "3".equals(activity.order.getUserId())) {
                    float total = TApplication.dataManager.getWbTotal() -
                            (float) (activity.order.getTotalCost() * activity.order.getDiscount());
                    TApplication.dataManager.setWbTotal(total);
                }
                activity.refreshOrderViews();
            } else {
                AppHelper.showLongToast(activity, activity.getString(R.string.update_pay_info_fail));
            }
        } else {
            // userId 0, which is set for the Alipay choice, sends the user back to the payment
            // choice instead of showing the error.
            if ("0".equals(activity.order.getUserId())) {
                activity.showPayChoice();
            } else {
                activity.paying = false;
                AppHelper.showLongToast(activity, responseBean.getInfo());
            }
        }
    }

    @Override
    protected final Object doInBackground() {
        return activity.apiClient.updatePayInfo(
                activity.order.getOrderId(), orderId);
    }
}
