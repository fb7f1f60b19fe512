/*
 * Any click opens AddressAdminActivity, using the held WriteOrderActivity as the launching
 * context.
 */
package com.quavalia.frog.store.activity;

import android.view.View;

import com.base.app.util.AppUtils;

final class AddressAdminClickListener implements View.OnClickListener {

	private WriteOrderActivity activity;

	AddressAdminClickListener(WriteOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		AppUtils.startActivity(activity, AddressAdminActivity.class);
	}

}
