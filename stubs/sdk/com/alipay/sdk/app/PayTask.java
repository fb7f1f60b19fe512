// Stand-in for the Alipay SDK's PayTask: no payment is made. pay() keeps the order string and
// answers, in Alipay's result format, that the user cancelled:
// resultStatus={6001};memo={用户取消};result={}
package com.alipay.sdk.app;

import android.app.Activity;

public final class PayTask {
    /** The order string passed to the last pay call, or null. */
    public static volatile String lastPayInfo;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    public String pay(String payInfo) {
        lastPayInfo = payInfo;
        return "resultStatus={6001};memo={用户取消};result={}";
    }
}
