/*
 * Handles the buy button on the goods detail screen. Nothing happens until goods are loaded, or
 * when their status is "0". A logged-out user is sent to login, and a logged-in user gets a
 * quantity dialog whose confirmation goes to PurchaseDialogListener.
 */
package com.quavalia.frog.store.activity;

import android.text.TextUtils;
import android.view.View;

import com.base.app.util.AppUtils;
import com.quavalia.frog.store.view.AmountDialog;
import com.quavalia.frog.system.activity.LoginActivity;
import com.quavalia.frog.system.interf.TApplication;

final class BuyClickListener implements View.OnClickListener {
	GoodsInfoActivity activity;

	BuyClickListener(GoodsInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (activity.goods == null || "0".equals(activity.goods.getGoodsStatus())) {
			return;
		}
		if (TApplication.dataManager.isLogin()) {
			AmountDialog dialog = new AmountDialog(activity, activity.priceFormat.format(Double.valueOf(activity.goods.getFrogPrice())));
			dialog.show();
			// The inventory string must hold a whole number; an empty one falls back to an amount
			// of 1.
			if (TextUtils.isEmpty(activity.goods.getInventoryNum())) {
				dialog.setAmount(1);
			} else {
				dialog.setAmount(Integer.valueOf(activity.goods.getInventoryNum()).intValue());
			}
			dialog.setOnConfirmListener(new PurchaseDialogListener(this));
		} else {
			AppUtils.startActivity(activity, LoginActivity.class);
		}
	}
}
