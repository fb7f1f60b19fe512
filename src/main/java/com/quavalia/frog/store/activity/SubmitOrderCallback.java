/*
 * Submits an order with the activity's address, count, goods and totalPrice through
 * dataSource.addOrder. The reply's info is toasted whether or not it succeeds. On success, the
 * goods, address, pay number and quantity are bundled, ShoppingSucceedActivity is started and the
 * order screen finishes.
 */
package com.quavalia.frog.store.activity;

import android.os.Bundle;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.BackgroundWorker;

final class SubmitOrderCallback extends BackgroundWorker {

	private WriteOrderActivity activity;

	SubmitOrderCallback(WriteOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final void onPrepare() {
	}

	@Override
	protected final void onResult(Object result) {
		ResponseBean response = (ResponseBean) result;
		AppHelper.showToast(activity, response.getInfo());
		if (response.isSuccess()) {
			String paymentNumber = (String) response.getData();
			Bundle bundle = new Bundle();
			bundle.putSerializable(activity.getString(R.string.store_goods_key), activity.goods);
			bundle.putSerializable(activity.getString(R.string.store_address_key), activity.address);
			bundle.putString(activity.getString(R.string.store_payment_key), paymentNumber);
			bundle.putInt(activity.getString(R.string.store_quantity_key), activity.count);
			AppUtils.startActivity(activity, ShoppingSucceedActivity.class, bundle);
			activity.finish();
		}
	}

	@Override
	protected final Object doInBackground() {
		// The count is sent as decimal text, so 3 becomes "3", and the goods' frogPrice is used as
		// the unit price. The address must already be set, or getAddressId() throws.
		return activity.dataSource.addOrder(activity.address.getAddressId(), String.valueOf(activity.count), activity.goods.getGoodsId(), activity.goods.getFrogPrice(), activity.totalPrice);
	}
}
