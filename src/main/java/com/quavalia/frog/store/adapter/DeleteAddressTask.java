/*
 * Deletes one address on the server, then removes it from the shared list by index and redraws the
 * adapter. doInBackground builds the request and returns its ResponseBean, which onResult casts
 * back and checks.
 */
package com.quavalia.frog.store.adapter;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;
import com.quavalia.frog.store.activity.AddressAdminActivity;
import com.quavalia.frog.store.api.StoreService;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.BackgroundWorker;
import com.quavalia.frog.system.image.Logger;
import com.quavalia.frog.system.interf.TApplication;

import java.util.HashMap;

final class DeleteAddressTask extends BackgroundWorker {
	private final String addressId;
	private AddressAdapter adapter;
	private final int position;

	DeleteAddressTask(AddressAdapter adapter, int position, String addressId) {
		super();
		this.adapter = adapter;
		this.position = position;
		this.addressId = addressId;
	}

	@Override
	protected final void onPrepare() {
	}

	@Override
	protected final Object doInBackground() {
		new StoreService();
		// The request carries the action name, the user id and the address id.
		HashMap<String, String> params = AppUtils.createParams("goodsInfoAction.delGoodsAddress");
		// TApplication.dataManager must already be set, or this throws.
		params.put("n_user_id", TApplication.dataManager.getId());
		params.put("n_address_id", addressId);
		ResponseBean response = AppUtils.request(params);
		Logger.logWithTag("requestDeleteAddress====>", response.toString());
		return response;
	}

	@Override
	protected final void onResult(Object result) {
		ResponseBean response = (ResponseBean) result;
		// On failure the server's info text is toasted and the list stays untouched.
		if (!response.isSuccess()) {
			AppHelper.showToast(adapter.context, response.getInfo());
			return;
		}
		// Removal uses the position captured when the row was bound, so it must still point at the
		// deleted address when the reply arrives.
		AddressAdminActivity.addresses.remove(position);
		adapter.notifyDataSetChanged();
		AppHelper.showToast(adapter.context, adapter.context.getString(R.string.toast_delete_address_success));
	}
}
