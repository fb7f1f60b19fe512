/*
 * Acts on the quantity dialog's confirm and records the amount on the goods screen. When payment
 * is needed it opens the recharge screen with request code 100. Otherwise it passes the amount and
 * the goods record to WriteOrderActivity under the goods_count and goods_info keys, which that
 * screen reads back. It dismisses the dialog in both cases.
 */
package com.quavalia.frog.store.activity;

import android.app.Dialog;
import android.os.Bundle;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;
import com.quavalia.frog.pay.activity.RechargeActivity;
import com.quavalia.frog.store.listener.OnConfirmListener;

final class PurchaseDialogListener implements OnConfirmListener {
	private BuyClickListener buyListener;

	PurchaseDialogListener(BuyClickListener buyListener) {
		this.buyListener = buyListener;
	}

	@Override
	public final void onConfirm(Dialog dialog, int amount, boolean isPay) {
		buyListener.activity.buyCount = amount;
		if (isPay) {
			AppUtils.startActivityForResult(buyListener.activity, RechargeActivity.class, 100);
		} else {
			Bundle bundle = new Bundle();
			bundle.putInt(buyListener.activity.getString(R.string.goods_count), amount);
			bundle.putSerializable(buyListener.activity.getString(R.string.goods_info), buyListener.activity.goods);
			AppUtils.startActivity(buyListener.activity, WriteOrderActivity.class, bundle);
		}
		dialog.dismiss();
	}
}
