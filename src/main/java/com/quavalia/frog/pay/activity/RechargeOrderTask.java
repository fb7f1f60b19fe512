/*
 * Sends the top-up request on the worker thread, then on the UI thread stores the returned order
 * in activity.order, where RechargeConfirmTask and RechargeWxSignTask read it. The paying flag set
 * by pay is cleared here only on failure; on success it stays set while the chosen payment runs.
 */
package com.quavalia.frog.pay.activity;

import com.base.app.util.AppUtils;
import com.github.mikephil.charting.charts.g;
import com.quavalia.frog.R;
import com.quavalia.frog.activities.bean.OrderBean;
import com.quavalia.frog.activities.util.SignUtils;
import com.quavalia.frog.pay.model.FrogCoinConfig;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.BackgroundWorker;
import com.quavalia.frog.system.image.LoadingDialog;
import com.quavalia.frog.system.interf.TApplication;

/**
 * 创建充值订单(继续支付时沿用旧订单的支付id与充值对象)，成功后按所选方式调起支付：
 * 支付宝在后台调起 PayTask，微信先请服务器签名。
 */
final class RechargeOrderTask extends BackgroundWorker {
	private RechargeActivity activity;
	private final FrogCoinConfig config;

	RechargeOrderTask(RechargeActivity activity, FrogCoinConfig config) {
		super();
		this.activity = activity;
		this.config = config;
	}

	@Override
	protected final void onPrepare() {
		LoadingDialog.showLoading(activity, activity.getString(R.string.wait));
	}

	@Override
	protected final Object doInBackground() {
		// A new order tops up the logged-in user's phone and sends an empty order id. A pending
		// order instead sends its own recharge phone and order id.
		String topObj = TApplication.dataManager.getPhone();
		String orderId = "";
		if (activity.pendingOrder != null) {
			topObj = activity.pendingOrder.getRechargePhone();
			orderId = activity.pendingOrder.getOrderId();
		}
		return activity.payService.topUpFrogCoin(config.getConfigId(), topObj, activity.payType,
				TApplication.dataManager.getId(), orderId);
	}

	@Override
	protected final void onResult(Object result) {
		LoadingDialog.dismissLoading();
		ResponseBean response = (ResponseBean) result;
		if (!response.isSuccess()) {
			activity.paying = false;
			AppHelper.showToast(activity, response.getInfo());
			return;
		}
		OrderBean order = (OrderBean) response.getData();
		activity.order = order;
		// For Alipay, the order info is built from the reply's partner, seller, price, notify and
		// timeout fields, wrapped by buildPayInfo, and handed to RechargeAlipayRunnable through
		// AppUtils.execute.
		if ("0".equals(activity.payType)) {
			String totalFee = g.a(order.getRechargePrice());
			// The body falls back to the item name when g.b rejects the item info.
			String body = g.b(order.getItemInfo()) ? order.getItemInfo() : order.getItemName();
			String orderInfo = SignUtils.buildOrderInfo(order.getPartnerId(), order.getSellerNo(), order.getOrderId(),
					order.getItemName(), body, totalFee, order.getNotifyUrl(), order.getPayTimeout());
			AppUtils.execute(new RechargeAlipayRunnable(activity, SignUtils.buildPayInfo(orderInfo)));
		} else {
			// The top-up reply carries no WeChat app id; it is the app's own.
			if (g.a(order.getAppId())) {
				order.setAppId(TApplication.wxAppId);
			}
			new RechargeWxSignTask(activity);
		}
	}
}
