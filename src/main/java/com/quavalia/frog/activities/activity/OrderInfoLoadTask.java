/*
 * Fetches merchant details for the current order with apiClient.getMerchantsInfo and the given
 * payType, under a non-cancelable loading dialog. On success it copies eight fields of the
 * returned OrderBean onto OrderInfoActivity.order, then branches on payType and cost. On failure
 * it shows a load error and clears paying so another attempt can start.
 */
package com.quavalia.frog.activities.activity;

import com.quavalia.frog.R;
import com.quavalia.frog.activities.bean.OrderBean;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.AsyncHelper;
import com.quavalia.frog.system.image.BackgroundWorker;
import com.quavalia.frog.system.image.LoadingDialog;

final class OrderInfoLoadTask extends BackgroundWorker {
    private OrderInfoActivity activity;
    private final String payType;

    OrderInfoLoadTask(OrderInfoActivity activity, String payType) {
        this.activity = activity;
        this.payType = payType;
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
            OrderBean orderBean = (OrderBean) responseBean.getData();
            activity.order.setPayType(orderBean.getPayType());
            activity.order.setCreateTime(orderBean.getCreateTime());
            activity.order.setActivitiesId(orderBean.getActivitiesId());
            activity.order.setNotifyUrl(orderBean.getNotifyUrl());
            activity.order.setPayTimeout(orderBean.getPayTimeout());
            activity.order.setValidState(orderBean.getValidState());
            activity.order.setUserId(orderBean.getUserId());
            activity.order.setPartnerId(orderBean.getPartnerId());
            // payType 0 with a positive cost opens the pay dialog, and payType 1 with a positive
            // cost requests a payment directly. Anything else, including a zero cost, sets count
            // to 1 and sends order query 0.
            if ("0".equals(payType) && activity.order.getTotalCost() > 0) {
                activity.showPayDialog();
            } else if ("1".equals(payType)
                    && activity.order.getTotalCost() > 0) {
                // The fee is cost times discount times 100, truncated by the int cast. Cost 10
                // with discount 0.5 gives 500, and a product of 9.999 would give 999.
                activity.requestPay(activity.order.getItemName(), activity.order.getOrderId(),
                        String.valueOf((int) (activity.order.getTotalCost() * activity.order.getDiscount() * 100)),
                        AsyncHelper.createOutTradeNo(), activity.order.getNotifyUrl());
            } else {
                activity.order.setCount(1);
                activity.sendOrderQuery("0");
            }
        } else {
            AppHelper.showToast(activity, activity.getString(R.string.load_fail));
            activity.paying = false;
        }
    }

    @Override
    protected final Object doInBackground() {
        return activity.apiClient
                .getMerchantsInfo(activity.order.getOrderId(), payType);
    }
}
