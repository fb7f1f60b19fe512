/*
 * Sends a new shipping address to the server and closes the add-address screen on success. The
 * background step copies the five form fields from the activity into a request map for the
 * addGoodsAddress action, adds the current user id, and returns the server's response. The result
 * step then shows the server's message as a toast. Only when the call succeeded does it set
 * RESULT_OK and finish.
 */
package com.quavalia.frog.store.activity;

import android.app.Activity;

import com.base.app.util.AppUtils;
import com.quavalia.frog.store.api.StoreService;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.BackgroundWorker;
import com.quavalia.frog.system.image.Logger;
import com.quavalia.frog.system.interf.TApplication;

import java.util.HashMap;

final class AddAddressTask extends BackgroundWorker {
	private ShoppingAddAddressActivity activity;

	AddAddressTask(ShoppingAddAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final void onPrepare() {
	}

	@Override
	protected final void onResult(Object result) {
		ResponseBean response = (ResponseBean) result;
		AppHelper.showToast(activity, response.getInfo());
		// On failure the screen stays open with the entered values, so the user can correct them
		// and save again.
		if (response.isSuccess()) {
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		}
	}

	@Override
	protected final Object doInBackground() {
		new StoreService();
		String consignee = activity.consignee;
		String phone = activity.mobile;
		String zipCode = activity.zip;
		String area = activity.area;
		String detailedAddress = activity.detail;

		HashMap<String, String> map = AppUtils.createParams("goodsInfoAction.addGoodsAddress");
		map.put("n_user_id", TApplication.dataManager.getId());
		map.put("c_consignee", consignee);
		map.put("c_phone", phone);
		map.put("c_zip_code", zipCode);
		map.put("c_area", area);
		map.put("c_detailed_address", detailedAddress);

		ResponseBean response = AppUtils.request(map);
		Logger.logWithTag("requestAddAddress====>", response.toString());
		return response;
	}
}
