/*
 * Fetches the default address through the activity's dataSource. When the reply succeeds, it
 * stores the AddressBean on the activity and refreshes the address view. A failed reply leaves the
 * previous address in place.
 */
package com.quavalia.frog.store.activity;

import com.quavalia.frog.store.bean.AddressBean;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.image.BackgroundWorker;

final class DefaultAddressCallback extends BackgroundWorker {

	private WriteOrderActivity activity;

	DefaultAddressCallback(WriteOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final void onPrepare() {

	}

	@Override
	protected final void onResult(Object result) {
		ResponseBean response = (ResponseBean) result;
		if (response.isSuccess()) {
			activity.address = ((AddressBean) response.getData());
			activity.refreshAddressView();
		}
	}

	@Override
	protected final Object doInBackground() {
		return activity.dataSource.getDefaultAddress();
	}
}
