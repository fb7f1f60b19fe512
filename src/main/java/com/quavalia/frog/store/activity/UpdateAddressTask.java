/*
 * Saves edits to an existing shipping address and hands the updated record back to the caller. The
 * background step sends the address id, the user id and the five form fields to the
 * updateGoodsAddress action. The result step shows the server message as a toast. Only on success
 * does it copy those form fields into the activity's address object, return it as the address_info
 * extra with RESULT_OK, and finish.
 */
package com.quavalia.frog.store.activity;

import android.app.Activity;
import android.content.Intent;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;
import com.quavalia.frog.store.api.StoreService;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.BackgroundWorker;
import com.quavalia.frog.system.image.Logger;
import com.quavalia.frog.system.interf.TApplication;

import java.util.HashMap;

final class UpdateAddressTask extends BackgroundWorker {
	private ShoppingAddAddressActivity activity;

	UpdateAddressTask(ShoppingAddAddressActivity activity) {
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
			Intent intent = new Intent();
			// The local record is changed only after the server accepted the update; on failure
			// this task leaves it untouched.
			activity.address.setArea(activity.area);
			activity.address.setConsignee(activity.consignee);
			activity.address.setDetailedAddress(activity.detail);
			activity.address.setPhone(activity.mobile);
			activity.address.setZipCode(activity.zip);
			intent.putExtra(activity.getString(R.string.address_info), activity.address);
			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();
		}
	}

	@Override
	protected final Object doInBackground() {
		new StoreService();
		// activity.address must be set, because its id names the record to update.
		String addressId = activity.address.getAddressId();
		String consignee = activity.consignee;
		String phone = activity.mobile;
		String zipCode = activity.zip;
		String area = activity.area;
		String detailedAddress = activity.detail;

		HashMap<String, String> map = AppUtils.createParams("goodsInfoAction.updateGoodsAddress");
		map.put("n_user_id", TApplication.dataManager.getId());
		map.put("n_address_id", addressId);
		map.put("c_consignee", consignee);
		map.put("c_phone", phone);
		map.put("c_zip_code", zipCode);
		map.put("c_area", area);
		map.put("c_detailed_address", detailedAddress);
		ResponseBean response = AppUtils.request(map);

		Logger.logWithTag("requestUpdateAddress====>", response.toString());
		return response;
	}
}
