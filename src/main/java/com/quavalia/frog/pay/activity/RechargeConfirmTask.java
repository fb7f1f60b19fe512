/*
 * Sends the paid report for activity.order on the worker thread. On the UI thread it closes the
 * wait dialog and clears the paying flag before reading the reply, so a failed report lets the
 * user tap a pay method again.
 */
package com.quavalia.frog.pay.activity;

import com.github.mikephil.charting.charts.g;
import com.quavalia.frog.R;
import com.quavalia.frog.activities.api.ActivityApi;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.BackgroundWorker;
import com.quavalia.frog.system.image.LoadingDialog;
import com.quavalia.frog.system.interf.TApplication;

/**
 * 上报充值订单已支付("1")。服务器返回新的蛙币余额时更新本地余额，然后关闭充值页。
 */
final class RechargeConfirmTask extends BackgroundWorker {
	private RechargeActivity activity;

	RechargeConfirmTask(RechargeActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	protected final void onPrepare() {
		LoadingDialog.showLoading(activity, activity.getString(R.string.wait));
	}

	@Override
	protected final Object doInBackground() {
		// activity.order must already be set by RechargeOrderTask, or this call throws.
		return new ActivityApi().updatePayInfo(activity.order.getOrderId(), "1");
	}

	@Override
	protected final void onResult(Object result) {
		LoadingDialog.dismissLoading();
		activity.paying = false;
		ResponseBean response = (ResponseBean) result;
		if (response.isSuccess()) {
			// The balance is replaced only when the data is a String accepted by g.b. Otherwise a
			// successful reply still closes the page, leaving the stored balance unchanged.
			if (response.getData() instanceof String && g.b((String) response.getData())) {
				TApplication.dataManager.setWbTotal(Float.valueOf((String) response.getData()));
			}
			AppHelper.showToast(activity, activity.getString(R.string.recharge_success));
			activity.finishRecharge();
		} else {
			AppHelper.showToast(activity, activity.getString(R.string.update_pay_info_fail));
		}
	}
}
