/*
 * Shows a loading dialog while the selected order's id is sent to
 * FrogCoinPayService.deleteUserPay, then dismisses it and either drops the row or toasts the
 * server's message.
 */
package com.quavalia.frog.system.view;

import com.quavalia.frog.R;
import com.quavalia.frog.pay.service.FrogCoinPayService;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.BackgroundWorker;
import com.quavalia.frog.system.image.LoadingDialog;

/**
 * GoodsOrderListView's delete: removes the order at owner.selectedPosition on the server, then drops
 * that row from the list.
 */
final class GoodsOrderDeleteTask extends BackgroundWorker {

	private GoodsOrderListView owner;

	GoodsOrderDeleteTask(GoodsOrderListView owner) {
		this.owner = owner;
	}

	@Override
	protected final void onPrepare() {
		LoadingDialog.showLoading(owner.context, owner.context.getString(R.string.string_progress_data));
	}

	@Override
	protected final void onResult(Object result) {
		// The loading dialog is dismissed before the response is checked, so it closes on success
		// and failure alike.
		LoadingDialog.dismissLoading();
		ResponseBean response = (ResponseBean) result;
		if (response.isSuccess()) {
			AppHelper.showToast(owner.context, owner.context.getString(R.string.string_delete_success));
			// Removal is by index, so selectedPosition must still name the row whose id was sent.
			owner.list.remove(owner.selectedPosition);
			owner.adapter.notifyDataSetChanged();
		} else {
			AppHelper.showToast(owner.context, response.getInfo());
		}
	}

	@Override
	protected final Object doInBackground() {
		// selectedPosition is read here, when the worker runs, not when the task was created.
		return FrogCoinPayService.deleteUserPay(owner.list.get(owner.selectedPosition).getOrderId());
	}

}
