/*
 * Runs on the main thread and acts only on what 1, whose obj is the raw Alipay result string. A
 * "9000" status starts RechargeConfirmTask with the activity; any other status clears paying and
 * shows the Alipay error toast.
 */
package com.quavalia.frog.pay.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.quavalia.frog.R;
import com.quavalia.frog.activities.util.PayResult;
import com.quavalia.frog.system.database.AppHelper;

/**
 * 支付宝支付结果："9000" 为成功，随后上报支付；其他结果提示失败，可重新选择支付。
 */
final class RechargeResultHandler extends Handler {
	private RechargeActivity activity;

	RechargeResultHandler(RechargeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message) {
		// Messages with any other what are ignored.
		if (1 == message.what) {
			if (TextUtils.equals(new PayResult((String) message.obj).resultStatus, "9000")) {
				new RechargeConfirmTask(activity);
			} else {
				activity.paying = false;
				AppHelper.showToast(activity, activity.getString(R.string.request_alipay_error));
			}
		}
	}
}
