/*
 * Deletes the order at owner.selectedPosition through FrogCoinPayService.deleteUserPay and then
 * updates the list. doInBackground and onResult both index owner.orders with selectedPosition, so
 * that field and the list must stay unchanged between the two calls. On success the same row is
 * removed and the adapter is refreshed; on failure the server's info text is shown as a toast.
 */
package com.quavalia.frog.system.view;

import com.quavalia.frog.R;
import com.quavalia.frog.pay.service.FrogCoinPayService;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.BackgroundWorker;
import com.quavalia.frog.system.image.LoadingDialog;

final class ActivityOrderDeleteTask extends BackgroundWorker {

	private ActivityOrderListView owner;
	
	ActivityOrderDeleteTask(ActivityOrderListView owner) {
		this.owner = owner;
	}

	@Override
	protected final void onPrepare() {

	}

	@Override
	protected final void onResult(Object result) {
		// Closes any loading dialog before the outcome is shown, whichever branch follows.
		LoadingDialog.dismissLoading();
		ResponseBean response = (ResponseBean) result;
		if (response.isSuccess()) {
			AppHelper.showToast(owner.context, owner.context.getString(R.string.string_delete_success));
			owner.orders.remove(owner.selectedPosition);
			owner.adapter.notifyDataSetChanged();
		} else {
			AppHelper.showToast(owner.context, response.getInfo());
		}
	}

	@Override
	protected final Object doInBackground() {
		return FrogCoinPayService.deleteUserPay(owner.orders.get(owner.selectedPosition).getOrderId());
	}

}
