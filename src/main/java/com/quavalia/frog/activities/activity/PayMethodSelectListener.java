/*
 * Reacts to the chosen payment icon: progress indexes OrderInfoActivity.iconIds, and the drawable
 * found there picks the channel. Each branch returns early while paying is true. Otherwise it
 * records a channel code in order.userId, starts the payment and sets paying, which the payment
 * tasks clear on failure.
 */
package com.quavalia.frog.activities.activity;

import com.quavalia.frog.R;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.interf.ProgressListener;

final class PayMethodSelectListener implements ProgressListener {
    private OrderInfoActivity activity;

    PayMethodSelectListener(OrderInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgress(int progress) {
        // progress must be a valid index into iconIds, or the array access throws.
        switch (activity.iconIds[progress]) {
            case R.drawable.pay_icon_alipay:// 支付宝
                if (activity.paying) {
                    return;
                } else {
                    activity.order.setUserId("0");
                    activity.payByChannel("0");
                    activity.paying = true;
                }
                break;
            case R.drawable.pay_icon_wechat:// 微信
                // If the WeChat app is not installed, only a toast is shown and paying is left
                // untouched.
                if (OrderInfoActivity.wxApi.isWXAppInstalled()) {
                    if (activity.paying) {
                        return;
                    }
                    activity.order.setUserId("1");
                    activity.payByChannel("1");
                    activity.paying = true;
                } else {
                    AppHelper.showToast(activity, activity.getString(R.string.toast_not_install_wx));
                }
                break;
            case R.drawable.pay_icon_frog_coin:// 蛙快币
                if (activity.paying) {
                    return;
                } else {
                    activity.order.setUserId("3");
                    activity.sendOrderQuery("2");
                    activity.paying = true;
                }
                break;
            default:
                break;
        }
    }
}
