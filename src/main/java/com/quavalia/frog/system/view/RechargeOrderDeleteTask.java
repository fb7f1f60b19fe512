/*
 * Deletes the recharge order at owner.selectedPosition via FrogCoinPayService.deleteUserPay. A
 * loading dialog is shown in onPrepare and closed in onResult. doInBackground looks the row up by
 * that index and onResult removes the same index on success, so the items list and
 * selectedPosition must stay unchanged in between. Failures show the server's info text.
 */
package com.quavalia.frog.system.view;

import com.quavalia.frog.R;
import com.quavalia.frog.pay.service.FrogCoinPayService;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.BackgroundWorker;
import com.quavalia.frog.system.image.LoadingDialog;

final class RechargeOrderDeleteTask extends BackgroundWorker {

	private RechargeOrderListView owner;
	
	RechargeOrderDeleteTask(RechargeOrderListView owner) {
		this.owner = owner;
	}

	@Override
	protected final void onPrepare() {
		LoadingDialog.showLoading(owner.context, owner.context.getString(R.string.string_progress_data));
	}

	@Override
	protected final void onResult(Object result) {
		LoadingDialog.dismissLoading();
		ResponseBean response = (ResponseBean) result;
		if (response.isSuccess()) {
			AppHelper.showToast(owner.context, owner.context.getString(R.string.string_delete_success));
			owner.items.remove(owner.selectedPosition);
			owner.adapter.notifyDataSetChanged();
		} else {
			AppHelper.showToast(owner.context, response.getInfo());
		}
	}

	@Override
	protected final Object doInBackground() {
		return FrogCoinPayService.deleteUserPay(owner.items.get(owner.selectedPosition).getOrderId());
	}

}
