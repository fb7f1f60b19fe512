/*
 * The worker thread makes two requests, a pending-order check and then the amount list, and the
 * result is applied on the UI thread. pendingOrder is written from the worker thread and read
 * later by RechargeOrderTask.
 */
package com.quavalia.frog.pay.activity;

import com.quavalia.frog.activities.bean.OrderBean;
import com.quavalia.frog.pay.model.FrogCoinConfig;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.BackgroundWorker;
import com.quavalia.frog.system.interf.TApplication;

import java.util.ArrayList;

/**
 * 查询未支付的充值订单(未带入时)，再加载充值金额列表。继续支付旧订单时选中该订单的金额配置，否则选中第一项。
 */
final class RechargeListTask extends BackgroundWorker {
	private RechargeActivity activity;

	RechargeListTask(RechargeActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	protected final void onPrepare() {
	}

	@Override
	protected final Object doInBackground() {
		if (activity.pendingOrder == null) {
			ResponseBean check = activity.payService.getCheckFrogCoinOrder(TApplication.dataManager.getId());
			// Only a reply with status 60097 supplies a pending order. Any other status leaves
			// pendingOrder null, so a new order is requested later with an empty order id.
			if (check.getStatus() == 60097) {
				activity.pendingOrder = (OrderBean) check.getData();
			}
		}
		return activity.payService.getFrogCoinList();
	}

	@SuppressWarnings("unchecked")
	@Override
	protected final void onResult(Object result) {
		ResponseBean response = (ResponseBean) result;
		if (response.isSuccess()) {
			activity.configs.clear();
			activity.configs.addAll((ArrayList<FrogCoinConfig>) response.getData());
			int selected = 0;
			if (activity.pendingOrder != null) {
				// There is no break, so if several configs share the order's recharge id, the last
				// one wins. If none match, index 0 stays selected.
				for (int i = 0; i < activity.configs.size(); i++) {
					if (activity.configs.get(i).getConfigId() != null
							&& activity.configs.get(i).getConfigId().equals(activity.pendingOrder.getRechargeId())) {
						selected = i;
					}
				}
			}
			activity.selectConfig(selected);
		} else {
			AppHelper.showToast(activity, response.getInfo());
		}
	}
}
