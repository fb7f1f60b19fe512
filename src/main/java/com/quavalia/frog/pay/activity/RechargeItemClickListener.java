/*
 * Forwards a row tap to selectConfig, which only marks the choice. Nothing is paid until a pay
 * method is tapped and pay reads selectedPosition.
 */
package com.quavalia.frog.pay.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * 点击充值金额行：选中该金额。
 */
final class RechargeItemClickListener implements AdapterView.OnItemClickListener {
	private RechargeActivity activity;

	RechargeItemClickListener(RechargeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.selectConfig(position);
	}
}
