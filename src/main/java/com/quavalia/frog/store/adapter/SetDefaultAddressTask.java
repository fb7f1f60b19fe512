/*
 * Sends a default-address change for one address id to the server, with the operation string
 * chosen by DefaultCheckListener, and toasts the outcome. DefaultCheckListener has already updated
 * the local list before this task is created, so nothing here touches the list.
 */
package com.quavalia.frog.store.adapter;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;
import com.quavalia.frog.store.api.StoreService;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.BackgroundWorker;
import com.quavalia.frog.system.image.Logger;
import com.quavalia.frog.system.interf.TApplication;

import java.util.HashMap;

final class SetDefaultAddressTask extends BackgroundWorker {
	private final String addressId;
	private AddressAdapter adapter;
	private final String operation;

	SetDefaultAddressTask(AddressAdapter adapter, String addressId, String operation) {
		super();
		this.adapter = adapter;
		this.addressId = addressId;
		this.operation = operation;
	}

	@Override
	protected final void onPrepare() {
	}

	@Override
	protected final Object doInBackground() {
		new StoreService();
		// The request carries the action name, the user id, the address id and the operation.
		HashMap<String, String> params = AppUtils.createParams("goodsInfoAction.setDefaultGoodsAddress");
		// TApplication.dataManager must already be set, or this throws.
		params.put("n_user_id", TApplication.dataManager.getId());
		params.put("n_address_id", addressId);
		params.put("operation", operation);
		ResponseBean response = AppUtils.request(params);
		Logger.logWithTag("requestSetDefaultAddress====>", response.toString());
		return response;
	}

	@Override
	protected final void onResult(Object result) {
		ResponseBean response = (ResponseBean) result;
		// A failure shows the server's info text; success shows a fixed confirmation toast.
		if (!response.isSuccess()) {
			AppHelper.showToast(adapter.context, response.getInfo());
			return;
		}
		AppHelper.showToast(adapter.context, adapter.context.getString(R.string.toast_set_address_default_success));
	}
}
