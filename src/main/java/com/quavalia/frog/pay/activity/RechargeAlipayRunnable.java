/*
 * Runs the Alipay PayTask with the signed pay info and passes its raw result string, unparsed, to
 * the activity's handler, which is the RechargeResultHandler set in initListeners.
 */
package com.quavalia.frog.pay.activity;

import com.alipay.sdk.app.PayTask;
import com.base.app.util.AppUtils;

/**
 * 在后台调起支付宝，结果(what 1)交给充值页的 handler。
 */
final class RechargeAlipayRunnable implements Runnable {
	private RechargeActivity activity;
	private final String payInfo;

	RechargeAlipayRunnable(RechargeActivity activity, String payInfo) {
		this.activity = activity;
		this.payInfo = payInfo;
	}

	@Override
	public final void run() {
		String result = new PayTask(activity).pay(payInfo);
		AppUtils.sendMessage(activity.handler, 1, result);
	}
}
