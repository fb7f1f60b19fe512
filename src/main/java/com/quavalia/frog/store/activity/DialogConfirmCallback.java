/*
 * Handles the result of the password dialog opened by PaymentDialogClickListener. On true, it
 * shows the empty-address toast when activity.address has a null or empty id, and otherwise calls
 * the activity's loadAddress. A false result does nothing.
 */
package com.quavalia.frog.store.activity;

import android.text.TextUtils;

import com.quavalia.frog.R;
import com.quavalia.frog.store.listener.OnPasswordResultListener;
import com.quavalia.frog.system.database.AppHelper;

final class DialogConfirmCallback implements OnPasswordResultListener {

	private PaymentDialogClickListener owner;

	DialogConfirmCallback(PaymentDialogClickListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onPasswordResult(boolean result) {
		if (result) {
			if (TextUtils.isEmpty(owner.activity.address.getAddressId())) {
				AppHelper.showToast(owner.activity, owner.activity.getString(R.string.store_empty_address));
			} else {
				owner.activity.loadAddress();
			}
		}
	}
}
