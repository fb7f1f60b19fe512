/*
 * Runs the Alipay PayTask on a prepared payInfo string and hands the raw result to
 * OrderInfoActivity's handler as message code 1, the code PayResultHandler acts on.
 */
package com.quavalia.frog.activities.activity;

import com.quavalia.frog.R;
import com.alipay.sdk.app.PayTask;
import com.base.app.util.AppUtils;
import com.quavalia.frog.system.database.AppHelper;

final class AlipayPayRunnable implements Runnable {
    private OrderInfoActivity activity;
    private final String payInfo;

    AlipayPayRunnable(OrderInfoActivity activity, String payInfo) {
        this.activity = activity;
        this.payInfo = payInfo;
    }

    @Override
    public final void run() {
        // PayTask.pay blocks until the payment flow returns, so this runnable must run off the
        // main thread.
        PayTask alipay = new PayTask(activity);
        // 调用支付接口，获取支付结果
        String result = alipay.pay(payInfo);

        if (!com.github.mikephil.charting.charts.g.a(result)) {
            AppUtils.sendMessage(activity.handler, 1, result);
        } else {
            AppHelper.showToast(activity, activity.getString(R.string.request_alipay_error));
            // When g.a rejects the result, paying is cleared here so another payment method can be
            // picked.
            activity.paying = false;
        }
    }
}
