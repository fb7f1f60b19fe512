/*
 * Handles message 1, which carries the raw result string sent by AlipayPayRunnable. paying is
 * cleared first. A success status then queries the order with 1 and sets count to 1, and any other
 * status reopens the payment choice.
 */
package com.quavalia.frog.activities.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.quavalia.frog.activities.util.PayResult;

final class PayResultHandler extends Handler {
    private OrderInfoActivity activity;

    PayResultHandler(OrderInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                activity.paying = false;
                // resultStatus "9000" means the payment succeeded
                if (TextUtils.equals(new PayResult((String) message.obj).resultStatus, "9000")) {
                    activity.sendOrderQuery("1");
                    activity.order.setCount(1);
                } else {
                    activity.showPayChoice();
                }
                break;
            // Other message codes are ignored.
            default:
                break;
        }
    }
}
