/*
 * Asks the server, off the UI thread and behind a loading dialog, to sign the activity's current
 * order for WeChat Pay, then launches the WeChat payment with the returned id. On failure it shows
 * the server's info text. Both outcomes dismiss the dialog and clear the activity's paying flag.
 */
package com.quavalia.frog.pay.activity;

import com.quavalia.frog.R;
import com.quavalia.frog.activities.bean.OrderBean;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.AsyncHelper;
import com.quavalia.frog.system.image.BackgroundWorker;
import com.quavalia.frog.system.image.LoadingDialog;

/**
 * 微信支付：服务器按充值金额(分)签名，返回的 prepay_id 在 mchId 中，随后调起微信。
 */
final class RechargeWxSignTask extends BackgroundWorker {
	private RechargeActivity activity;

	RechargeWxSignTask(RechargeActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	protected final void onPrepare() {
		LoadingDialog.showLoading(activity, activity.getString(R.string.wait));
	}

	@Override
	protected final Object doInBackground() {
		OrderBean order = activity.order;
		// The price is sent in whole fen as a decimal string. For example, 12.5 becomes "1250";
		// Math.round also absorbs a floating point product that lands just below a whole number.
		return activity.payService.requestTenpaySignStr(order.getItemName(), order.getOrderId(),
				String.valueOf(Math.round(order.getRechargePrice() * 100)), AsyncHelper.getIpAddress(),
				order.getNotifyUrl());
	}

	@Override
	protected final void onResult(Object result) {
		LoadingDialog.dismissLoading();
		ResponseBean response = (ResponseBean) result;
		if (response.isSuccess()) {
			OrderBean signed = (OrderBean) response.getData();
			// The signed order only supplies the prepay id, while the activity's own order
			// supplies the remaining payment details.
			AppHelper.sendWeChatPay(activity, signed.getMchId(), activity.order);
			// WeChat's answer goes to wxapi.WXPayEntryActivity, not to this screen.
			activity.paying = false;
		} else {
			activity.paying = false;
			AppHelper.showToast(activity, response.getInfo());
		}
	}
}
